/*
 * Holds two static int fields starting at 0 and an isEnabled check that always returns false.
 */
package com.mivorio.dev224085.app208620;

public final class SharedFlags {
	public static int primaryState = 0;
	public static int secondaryState = 0;
    public static boolean isEnabled() {
        return false;
    }
}
