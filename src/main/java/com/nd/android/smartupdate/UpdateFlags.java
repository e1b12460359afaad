/*
 * Holds two process-wide notification switches, both on by default. ProgressHandler reads A for
 * download progress and B for update progress.
 */
package com.nd.android.smartupdate;

final class UpdateFlags {
	private static boolean enabledA = true;
	private static boolean enabledB = true;

	public static void setEnabledA(boolean _enabled) {
		enabledA = _enabled;
	}
	
	public static boolean getEnabledA() {
		return enabledA;
	}
	
	public static void setEnabledB(boolean _enabled) {
		enabledB = _enabled;
	}
	
	public static boolean getEnabledB() {
		return enabledB;
	}
}
