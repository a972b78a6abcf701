/*
 * Click handler with the same steps as the refresh one: show the loading view, then checkData,
 * then loadData.
 */
package com.calrelio.cooll;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    private DA page;

    ReloadClickListener(DA activity) {
        page = activity;
    }

    @Override
    final public void onClick(View v) {
        page.loadingView.setVisibility(View.VISIBLE);
        page.checkData();
        page.loadData();
    }

}
