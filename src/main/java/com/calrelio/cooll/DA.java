/*
 * Shows three app-name lists behind tabs 0, 1 and 2, and fills the selected one a page at a time
 * from a server. loadPage points the shared adapter at a list and decides whether the footer is
 * added. loadData takes the current type and its page, marks the type as pending and fetches on a
 * background thread. The result comes back to LoadResultHandler on the main thread as a Message
 * whose what is the type, carrying the names, a total and, on failure, an error flag.
 */
package com.calrelio.cooll;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.fireair.strategy.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用墙: 排行(0)、热门(1)、最新(2)三个列表, 每次从服务器加载一页
 */
public class DA extends Activity {
	boolean loading;
	int currentType;
	/**
	 * The page loadData requests for each type; all start at 0.
	 */
	int topPage, hotPage, latestPage;
	AppList topList = new AppList(), hotList = new AppList(), latestList = new AppList();
	/** 各类型正在请求的页 */
	Map<Integer, Integer> pendingRequests = new HashMap<>();
	AppAdapter adapter;
	ListView listView;
	View footerView, progressView, errorView, loadingView, refreshView;
	TextView emptyText;
	private LoadResultHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.da);
		listView = (ListView) findViewById(R.id.listView);
		loadingView = findViewById(R.id.loadingView);
		refreshView = findViewById(R.id.refreshView);
		emptyText = (TextView) findViewById(R.id.emptyText);
		footerView = getLayoutInflater().inflate(R.layout.da_footer, listView, false);
		progressView = footerView.findViewById(R.id.progressView);
		errorView = footerView.findViewById(R.id.errorView);
		adapter = new AppAdapter(this);
		// Runs before the adapter is attached, so the footer for the empty first list is already
		// in place when the list view gets its adapter.
		loadPage(0);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyText);
		emptyText.setOnClickListener(new RefreshClickListener(this));
		refreshView.setOnClickListener(new ReloadClickListener(this));
		errorView.setOnClickListener(new RetryClickListener(this));
		handler = new LoadResultHandler(this);
		checkData();
		loadData();
	}

	public void onTab(View tab) {
		// The tab's position among its siblings is the list type, so the third tab gives 2, the
		// latest list.
		int type = ((ViewGroup) tab.getParent()).indexOfChild(tab);
		loadPage(type);
		// Only an empty list fetches on switching; a partly loaded one keeps its names and fetches
		// nothing here.
		if (list(type).getApps().isEmpty()) {
			loadData();
		}
	}

	private AppList list(int type) {
		// Any type other than 0 or 1 falls to the latest list.
		return type == 0 ? topList : type == 1 ? hotList : latestList;
	}

	void loadPage(int type) {
		currentType = type;
		AppList apps = list(type);
		adapter.setData(apps);
		// Added only when no footer is present, and never removed here; with 10 of 11 names
		// loaded, 10 < 11 adds it, and an empty list gets it even when its total is 0.
		if (listView.getFooterViewsCount() == 0
				&& (apps.getApps().isEmpty() || apps.getApps().size() < apps.getTotal())) {
			listView.addFooterView(footerView);
		}
	}

	void checkData() {
		if (isConnected()) {
			refreshView.setVisibility(View.GONE);
		} else {
			// Offline, the spinner is hidden so only the refresh view shows; online, the loading
			// view is left as it is.
			refreshView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}
	}

	private boolean isConnected() {
		NetworkInfo network = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return network != null && network.isConnected();
	}

	void loadData() {
		final int type = currentType;
		// One request per type at a time: a type already in pendingRequests is skipped, as is
		// every call while offline.
		if (!isConnected() || pendingRequests.containsKey(type)) {
			return;
		}
		int page = type == 0 ? topPage : type == 1 ? hotPage : latestPage;
		pendingRequests.put(type, page);
		// For type 1 on page 0 this appends "?type=1&page=0" to the app_server string.
		final String url = getString(R.string.app_server) + "?type=" + type + "&page=" + page;
		new Thread(() -> {
			List<String> apps = new ArrayList<>();
			// Obtained before reading so the catch block can flag this same message.
			Message msg = handler.obtainMessage(type, apps);
			try (BufferedReader in = new BufferedReader(
					new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
				// The first line is the total; a missing or non-numeric line throws and lands in
				// the catch.
				msg.getData().putInt("total", Integer.parseInt(in.readLine()));
				for (String name = in.readLine(); name != null; name = in.readLine()) {
					apps.add(name);
				}
			} catch (Exception e) {
				// A failure mid-read drops names already read, so the handler gets an empty list
				// with error set, while a total parsed before the failure stays in the data.
				apps.clear();
				msg.getData().putBoolean("error", true);
			}
			// Sent on success and failure alike, so every request that started gets exactly one
			// reply.
			handler.sendMessage(msg);
		}).start();
	}

	void onLoadAd() {
		// Swaps the footer's spinner for its error view, which retries on click.
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
}
