/*
 * Holds the service endpoints as public, non-final statics: short HTTP API, long-lived gateway,
 * analytics and gateway-list addresses plus the push host, with parallel test entries and dev
 * entries. Short-API, analytics and list entries carry the http scheme; gateway and push entries
 * are bare host names.
 */
package matrix.sdk;

public class WeimiInfo {
	public static String serverIpShort = "http://api.chatsdk.example";
	static int port = 80;
	public static String serverIpLong = "gw.chatsdk.example";
	public static String sdkVersionMajor = "1";
	public static String sdkVersionMinor = "1";
	public static String countlyServerURL = "http://analysis.chatsdk.example";
	public static String hostsTab = "http://ls.chatsdk.example/gwIpList";
	
	public static String testServerIpShort = "http://test.api.chatsdk.example";
	public static String testServerIpLong = "test.gw.chatsdk.example";
	public static String testCountlyServerURL = "http://test.analysis.chatsdk.example";
	public static String testHostsTab = "http://test.ls.chatsdk.example/gwIpList";
	
	public static String devServerIpShort = "http://dev.api.chatsdk.example";
	public static String devtServerIpLong = "dev.gw.chatsdk.example";

	public static String pushServerIp = "wpns.chatsdk.example";
	public static String testPushServerIp = "test.wpns.chatsdk.example";
}
