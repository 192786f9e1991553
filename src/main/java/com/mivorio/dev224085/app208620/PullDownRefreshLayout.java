/*
 * Final subclass of AdModuleBase that declares no members of its own.
 */
package com.mivorio.dev224085.app208620;

public final class PullDownRefreshLayout extends AdModuleBase
{
}
