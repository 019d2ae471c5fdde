package net.youmi.android;

/**
 * Stand-in for the ad SDK's AdManager: the real SDK is not served by any package registry and
 * ad services are not rebuilt here. init takes the app's settings and serves no ads.
 */
public class AdManager {
	
	public static void init(String appId, String appSecret, int refreshSeconds, boolean testMode, String appInfo) {
	}
}
