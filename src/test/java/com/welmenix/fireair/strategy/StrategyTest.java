/*
 * Exercises MainActivity's four buttons and the flip book in FireStrategyActivity under
 * Robolectric, with each ad observed as a toast. Every test gets its own set-up MainActivity
 * through the main field. click presses a child of its content root by index and returns the next
 * intent that activity started. flip sends one down/up touch pair per page to the flip view, and
 * image reports which drawable the page on show was created from.
 */
package com.welmenix.fireair.strategy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrelio.cooll.DA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StrategyTest {
	/**
	 * JUnit makes a new instance per test, so no test sees another's activity.
	 */
	private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

	private static ViewGroup content(Activity activity) {
		// The first child of android.R.id.content is the layout root the activity set.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private Intent click(int button) {
		content(main.get()).getChildAt(button).performClick();
		// Gives null when nothing was started, which the store test relies on once checkActivities
		// is on.
		return shadowOf(main.get()).getNextStartedActivity();
	}

	/** Drags the flip book up (to the next page) or, for negative counts, down; gives the flip view. */
	private static ViewGroup flip(FireStrategyActivity book, int pages) {
		ViewGroup flip = content(book);
		for (int n = 0; n < Math.abs(pages); n++) {
			// Forward (signum 1) puts the down event at y 400 and the up at 100, and backward
			// swaps them; the 300-pixel drag is well past the touch slop.
			flip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 99, 250 + 150 * Integer.signum(pages), 0));
			flip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 99, 250 - 150 * Integer.signum(pages), 0));
		}
		return flip;
	}

	private static int image(ViewGroup flip) {
		// Each page is an ImageView at child 0, and getCreatedFromResId names the drawable it was
		// built from.
		return shadowOf(((ImageView) flip.getChildAt(0)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startShowsFourButtonsAndSpotAd() {
		assertEquals(4, content(main.get()).getChildCount());
		// Merely opening the main screen is expected to have shown the spot ad.
		assertEquals("插屏广告", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goStrategyOpensFlipBook() {
		assertEquals(FireStrategyActivity.class.getName(), click(0).getComponent().getClassName());
	}

	@Test
	public void goodOpensStorePage() {
		Intent store = click(1);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.welmenix.fireair.strategy", store.getDataString());
		// With checkActivities(true), an intent that nothing resolves cannot start, so the second
		// market click is expected to start nothing.
		shadowOf(main.get().getApplication()).checkActivities(true);
		assertNull(click(1));
	}

	@Test
	public void shareOpensChooserForText() {
		Intent chooser = click(2);
		// The chooser carries the plain-text send intent as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.get().getString(R.string.share_tofriend), chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("text/plain", send.getType());
		assertEquals(main.get().getString(R.string.share), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.get().getString(R.string.share_content), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void exitFinishesAndShowsSpriteAd() {
		click(3);
		assertTrue(main.get().isFinishing());
		// The sprite ad is expected only once the activity has been torn down through destroy.
		main.pause().stop().destroy();
		assertEquals("精灵广告", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bothActivitiesInflateOptionsMenu() {
		FireStrategyActivity book = Robolectric.setupActivity(FireStrategyActivity.class);
		// Both must return true, or their menus are not shown.
		assertTrue(main.get().onCreateOptionsMenu(new RoboMenu(main.get())));
		assertTrue(book.onCreateOptionsMenu(new RoboMenu(book)));
	}

	@Test
	public void dragFlipsThroughFourteenPages() {
		FireStrategyActivity book = Robolectric.setupActivity(FireStrategyActivity.class);
		// From page 0 one flip reaches page 1 (gl02); of two flips back only the first succeeds,
		// since there is no page before 0 (gl01); twelve flips forward reach page 12 (gl13).
		assertEquals(R.drawable.gl02, image(flip(book, 1)));
		assertEquals(R.drawable.gl01, image(flip(book, -2)));
		assertEquals(R.drawable.gl13, image(flip(book, 12)));
		// Two more flips from page 12 stop at page 13, the last, whose layout holds the WeChat
		// entry.
		assertNotNull(flip(book, 2).findViewById(R.id.wechat_ll));
	}

	@Test
	public void spotAdShowsOnTheTwoAdPagesOnly() {
		FireStrategyActivity book = Robolectric.setupActivity(FireStrategyActivity.class);
		// The ad indices must fall in 0 to 5 and 6 to 12; fixing them at 4 and 9 makes the
		// expected pages known.
		assertTrue(book.adIndexFirst >= 0 && book.adIndexFirst < 6 && book.adIndexSecond >= 6 && book.adIndexSecond < 13);
		book.adIndexFirst = 4;
		book.adIndexSecond = 9;
		List<Integer> adPages = new ArrayList<>();
		for (int page = 1; page < 14; page++) {
			// A page counts as an ad page when flipping onto it raises the toast count.
			int shown = ShadowToast.shownToastCount();
			flip(book, 1);
			if (ShadowToast.shownToastCount() > shown) {
				adPages.add(page);
			}
		}
		assertEquals(Arrays.asList(4, 9), adPages);
	}

	@Test
	public void wechatOpensWhenInstalledElseToast() throws Exception {
		FireStrategyActivity book = Robolectric.setupActivity(FireStrategyActivity.class);
		// Thirteen flips from page 0 reach the last page.
		View wechat = flip(book, 13).findViewById(R.id.wechat_ll);
		wechat.performClick();
		assertEquals("未检测到你手机上安装了微信，请检查是否安装了微信", ShadowToast.getTextOfLatestToast());
		ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering a launcher activity for com.tencent.mm makes WeChat look installed, so the
		// second click starts it instead of showing a toast.
		shadowOf(book.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(book.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		wechat.performClick();
		assertEquals(launcher, shadowOf(book).getNextStartedActivity().getComponent());
	}

	@Test
	public void otherAppsOpensAppWall() {
		// Thirteen flips reach the last page, whose other-apps entry must be visible.
		View other = flip(Robolectric.setupActivity(FireStrategyActivity.class), 13).findViewById(R.id.other_ll);
		assertEquals(View.VISIBLE, other.getVisibility());
		other.performClick();
		assertEquals(DA.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
