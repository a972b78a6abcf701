// Stand-in for the flip-view library's view helper: gives a page's ImageView (the page itself).
package com.aphidmobile.a;

import android.view.View;

public final class c {
	public static View a(View page) {
		return page;
	}
}
