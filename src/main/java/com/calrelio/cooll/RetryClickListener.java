/*
 * Click handler that calls loadPage with the DA's currentType first, then swaps the error view for
 * the progress view and calls loadData.
 */
package com.calrelio.cooll;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private DA page;

    RetryClickListener(DA activity) {
        page = activity;
    }

    @Override
    final public void onClick(View v) {
        page.loadPage(page.currentType);
        page.errorView.setVisibility(View.GONE);
        page.progressView.setVisibility(View.VISIBLE);
        page.loadData();
    }
}
