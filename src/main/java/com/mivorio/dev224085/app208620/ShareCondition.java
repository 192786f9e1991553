/*
 * Declares one boolean check, canShare, which ShareEnabledPredicate reads through the provider.
 */
package com.mivorio.dev224085.app208620;

public interface ShareCondition {
    boolean canShare();
}
