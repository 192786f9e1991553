package com.mivorio.dev224085.app208620;

/**
 * Where an ad module may place its view in a screen's content layout.
 */
public enum AdPlacement {
	NONE
}
