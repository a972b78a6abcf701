/*
 * When the int passed to a equals either of the activity's two ad indexes, shows spot ads through
 * the PopManager instance for the application context; any other value does nothing.
 */
package com.welmenix.fireair.strategy;

import com.aphidmobile.flip.i;
import com.calrelio.cool.PopManager;

final class FlipPageListener implements i {
    private FireStrategyActivity activity;

    FlipPageListener(FireStrategyActivity pageActivity) {
        activity = pageActivity;
    }

    @Override
    public final void a(int curPage) {
        if (activity.adIndexFirst == curPage || activity.adIndexSecond == curPage) {
            PopManager.getInstance(activity.getApplicationContext()).showSpotAds(activity.getApplicationContext());
        }
    }
}
