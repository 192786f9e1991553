package com.mivorio.dev224085.app208620;

/**
 * Declares no members beyond those inherited from BaseCallback.
 */
public interface RefreshableView extends BaseCallback
{
}
