/*
 * Drives DA under Robolectric against the local AppServer, which is started before each test and
 * stopped after it. Each step clicks a view, then repeatedly sleeps and drains the main looper
 * until pendingRequests is empty. The tests cover tab switching, paging through the error view to
 * the end of a list, a failed first load, a missing network, and LoadResultHandler fed directly
 * with hand-made messages.
 */
package com.calrelio.cooll;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest {
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = AppServer.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Clicks the view, then waits until every request of the wall has been answered and handled. */
	private static DA click(DA wall, View view) throws InterruptedException {
		if (view != null) {
			view.performClick();
		}
		// Gives up after 500 rounds of 10 ms, about five seconds, so a request that never clears
		// returns here rather than hanging the test.
		for (int n = 0; n < 500 && !wall.pendingRequests.isEmpty(); n++) {
			Thread.sleep(10);
			// Replies are queued on the main looper; idle() runs them, and without it no result
			// would ever be handled.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return wall;
	}

	private static DA open() throws InterruptedException {
		// A null view clicks nothing, so this only waits for the load that onCreate started.
		return click(Robolectric.setupActivity(DA.class), null);
	}

	private static View tab(DA wall, int type) {
		// The tab bar is the first child of the list view's parent, and each tab sits at its
		// type's index.
		return ((ViewGroup) ((ViewGroup) wall.listView.getParent()).getChildAt(0)).getChildAt(type);
	}

	private static Message message(List<String> apps, int total) {
		// A what of 1 routes the message to the hot list, just as loadData keys its messages by
		// type.
		Message msg = Message.obtain(null, 1, apps);
		msg.getData().putInt("total", total);
		return msg;
	}

	@Test
	public void tabsShowTheirListsAPageAtATime() throws Exception {
		DA wall = open();
		// The first page of list 0 holds ten names.
		assertEquals(10, wall.adapter.getCount());
		assertEquals(3, click(wall, tab(wall, 2)).adapter.getCount());
		// List 2 has only three names, so once it is fully loaded the footer is expected to be
		// gone.
		assertEquals(0, wall.listView.getFooterViewsCount());
		assertEquals(11, click(wall, tab(wall, 1)).hotList.getTotal());
		assertEquals(wall.hotList.getApps().get(0), wall.adapter.getItem(0));
		// Hot shows 10 of 11, so loadPage puts the footer back.
		assertEquals(1, wall.listView.getFooterViewsCount());
	}

	@Test
	public void errorViewRetriesAndLoadsNextPagesUntilFooterGoes() throws Exception {
		DA wall = open();
		server.stop(0);
		// With the server down the retry fails, so the count stays at the first page's ten and the
		// error view stays visible.
		assertEquals(10, click(wall, wall.errorView).adapter.getCount());
		assertEquals(View.VISIBLE, wall.errorView.getVisibility());
		server = AppServer.start();
		// After the restart each retry loads the next page: 20 names, then the 21st and last,
		// after which no footer remains.
		assertEquals(20, click(wall, wall.errorView).adapter.getCount());
		assertEquals(21, click(wall, wall.errorView).adapter.getCount());
		assertEquals(0, wall.listView.getFooterViewsCount());
	}

	@Test
	public void failedLoadKeepsEmptyTextThatRefreshes() throws Exception {
		// Stopping the server before opening makes the very first load fail, which leaves the list
		// empty.
		server.stop(0);
		DA wall = open();
		assertEquals(View.VISIBLE, wall.emptyText.getVisibility());
		assertEquals(View.VISIBLE, wall.errorView.getVisibility());
		assertEquals("加载失败,点击刷新", wall.emptyText.getText().toString());
		server = AppServer.start();
		assertEquals(10, click(wall, wall.emptyText).adapter.getCount());
		assertEquals(View.GONE, wall.emptyText.getVisibility());
	}

	@Test
	public void noConnectionShowsRefreshViewThatReloads() throws Exception {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// A null active network makes isConnected false, so onCreate shows the refresh view and
		// sends no request; the saved info is restored before the click.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		DA wall = open();
		assertEquals(View.VISIBLE, wall.refreshView.getVisibility());
		assertEquals(View.GONE, wall.loadingView.getVisibility());
		assertEquals(0, wall.adapter.getCount());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		assertEquals(10, click(wall, wall.refreshView).adapter.getCount());
		assertEquals(View.GONE, wall.refreshView.getVisibility());
	}

	@Test
	public void handlerSortsKeepsFirstTotalAndSetsEmptyText() throws Exception {
		DA wall = open();
		LoadResultHandler handler = new LoadResultHandler(wall);
		// Calling handleMessage directly skips loadData, so no page is pending; an empty result is
		// expected to set the no-data text.
		handler.handleMessage(message(Arrays.<String>asList(), 0));
		assertEquals("暂无数据,点击刷新", wall.emptyText.getText().toString());
		handler.handleMessage(message(Arrays.asList("Birch", "Aspen"), 3));
		// The test expects this total of 99 to be ignored in favour of the first one, 3, and the
		// merged names to come out sorted.
		handler.handleMessage(message(Arrays.asList("Alder"), 99));
		assertEquals(3, wall.hotList.getTotal());
		assertEquals(Arrays.asList("Alder", "Aspen", "Birch"), wall.hotList.getApps());
		// Three of three names are loaded, so the footer is expected to be gone.
		assertEquals(0, wall.listView.getFooterViewsCount());
	}
}
