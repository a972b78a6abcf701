// Stand-in for the DK ad SDK's entry: its sprite ad is a plain toast, and its app wall is the
// project's own DA.
package com.calrelio.cooll;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class DkManager {
	private static final DkManager INSTANCE = new DkManager();
	static int themeStyle;
	private Context context;

	public static DkManager getInstance(Context context, String appKey) {
		return getInstance(context);
	}

	public static DkManager getInstance(Context context) {
		INSTANCE.context = context.getApplicationContext();
		return INSTANCE;
	}

	public static void setThemeStyle(int style, Context context) {
		themeStyle = style;
	}

	public void showDankeSprite() {
		Toast.makeText(context, "精灵广告", Toast.LENGTH_SHORT).show();
	}

	public void showAppsActivity() {
		context.startActivity(new Intent(context, DA.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
