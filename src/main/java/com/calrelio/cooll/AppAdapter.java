/*
 * Shows an AppList's names as one-line list rows; setData replaces every row with the list's
 * current names.
 */
package com.calrelio.cooll;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 显示一个列表中各应用的名称
 */
final class AppAdapter extends ArrayAdapter<String> {
	AppAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	void setData(AppList list) {
		clear();
		addAll(list.getApps());
	}
}
