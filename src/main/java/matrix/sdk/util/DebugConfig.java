/*
 * Holds a global switch that turns diagnostic console output on or off.
 */
package matrix.sdk.util;

public class DebugConfig {
    /**
     * Set by ManagerCenter.setPlatformInfo: on for the test and dev platforms.
     */
    public static boolean DEBUG = false;
}
