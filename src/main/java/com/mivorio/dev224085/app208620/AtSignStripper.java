/*
 * Removes any run of leading at signs from a trimmed name, then trims again. Example: "  @@bob "
 * becomes "bob"; null and empty input come back unchanged.
 */
package com.mivorio.dev224085.app208620;

public final class AtSignStripper {

	public static String stripLeadingAt(String screen_name) {
		String trimmed;
		// strip leading at signs
		if ((screen_name != null) && (!screen_name.equals(""))) { 
			trimmed = screen_name.trim();
			if (trimmed != null) {
				int i = 0;
				int j = 0;
				for (;;) { 
					i = j;
					if (j < trimmed.length() && trimmed.charAt(j) == '@') {
						j++;
					}
					else {
						break;
					}
				}
				trimmed = trimmed.substring(i).trim();
				screen_name = trimmed;
			}
		}
		return screen_name;
	}
}
