// Stand-in for the spot-ad SDK: it shows a plain toast where the SDK shows its ad.
package com.calrelio.cool;

import android.content.Context;
import android.widget.Toast;

public final class PopManager {
	private static final PopManager INSTANCE = new PopManager();
	static int downloadModel;
	static boolean downloadListApp;
	static boolean autoCleanNotifi;

	public static PopManager getInstance(Context context, String appKey) {
		return INSTANCE;
	}

	public static PopManager getInstance(Context context) {
		return INSTANCE;
	}

	public void loadSpotAds(Context context) {
	}

	public void showSpotAds(Context context) {
		Toast.makeText(context, "插屏广告", Toast.LENGTH_SHORT).show();
	}

	public static void setDownloadModel(Context context, int model) {
		downloadModel = model;
	}

	public static void showDownloadListApp(Context context, boolean show) {
		downloadListApp = show;
	}

	public static void setAutoCleanNotifi(Context context, boolean clean) {
		autoCleanNotifi = clean;
	}
}
