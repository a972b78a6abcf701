// Stand-in for the flip-view library's logger: writes a debug log line.
package com.aphidmobile.a;

import android.util.Log;

public final class e {
	public static void b(String format, Object... args) {
		Log.d("FlipView", String.format(format, args));
	}
}
