/*
 * Adds nothing to AdModuleBase, so all behavior is inherited unchanged.
 */
package com.mivorio.dev224085.app208620;

public final class DefaultAdView extends AdModuleBase {
	
}
