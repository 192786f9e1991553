package com.mivorio.dev224085.app208620;

/**
 * Asked before a chosen activity is started; true keeps it from starting.
 */
interface OnChooseListener {
	boolean isShareable();
}
