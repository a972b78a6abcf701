/*
 * Click handler that shows the loading view, then calls checkData before loadData on the DA it was
 * given.
 */
package com.calrelio.cooll;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private DA page;

    RefreshClickListener(DA activity) {
        page = activity;
    }

    @Override
    final public void onClick(View v) {
        page.loadingView.setVisibility(View.VISIBLE);
        page.checkData();
        page.loadData();
    }
}
