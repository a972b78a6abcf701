/*
 * Applies the result of an asynchronous list load to the DA screen it holds, choosing the list by
 * msg.what. It reads "total" and "error" from the message bundle and the new rows from msg.obj. It
 * appends the rows, re-sorts, pushes the list to the adapter and decides whether more pages
 * remain. It then clears the request from pendingRequests.
 */
package com.calrelio.cooll;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * 异步加载Handler
 */
final class LoadResultHandler extends Handler {
    /**
     * The DA whose fields and methods every message reads and updates.
     */
    private DA page;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
     * built on the UI thread because handleMessage touches views.
     */
    LoadResultHandler(DA activity) {
        page = activity;
    }

    @Override
    final public void handleMessage(Message msg) {
        // Cleared on every message; the end-of-list branch below sets it back to true, so it stays
        // true once the last page has arrived.
        page.loading = false;
        Bundle bundle = msg.getData();
        int total = bundle.getInt("total", 0);
        boolean isError = bundle.getBoolean("error", false);
        switch (msg.what) {
        // Cases 0, 1 and 2 run the same steps on topList/topPage, hotList/hotPage and
        // latestList/latestPage respectively.
        case 0:
            page.loadingView.setVisibility(View.GONE);
            if (page.refreshView != null) {
                page.refreshView.setVisibility(View.GONE);
            }
            List tops = (List) msg.obj;
            if (tops != null && !tops.isEmpty()) {
                // Total is taken only from the first non-empty batch and later totals are ignored;
                // if that total is 0 it stays 0, so any non-empty list then counts as complete.
                if (page.topList.getTotal() == 0) {

                    page.topList.setTotal(total);
                }

                page.topList.addApps(tops);

                // The page counter advances only for non-empty batches, so an empty or null reply
                // leaves the next request on the same page.
                page.topPage++;
            }

            // Sorts the whole accumulated list, not just the new batch, before handing it to the
            // adapter.
            Collections.sort(page.topList.getApps(), new NameComparator(page));
            page.adapter.setData(page.topList);
            page.adapter.notifyDataSetChanged();

            // Example: total 50 and batches of 20 give 40 < 50 after the second batch, so onLoadAd
            // runs; after the third, 60 >= 50 keeps loading true and drops the footer. An empty
            // list never counts as complete.
            if (page.topList.getApps().size() != 0 && page.topList.getApps().size() >= page.topList.getTotal()) {
                page.loading = true;
                if (page.listView != null)
                    page.listView.removeFooterView(page.footerView);
            } else {
                page.onLoadAd();
            }
            if (isError) {
                page.onLoadAd();
            } else {
                page.emptyText.setText("暂无数据,点击刷新");
            }
            break;

        case 1:
            if (page.refreshView != null) {
                page.refreshView.setVisibility(View.GONE);
            }
            page.loadingView.setVisibility(View.GONE);
            List hots = (List) msg.obj;
            if (hots != null && !hots.isEmpty()) {
                if (page.hotList.getTotal() == 0) {
                    page.hotList.setTotal(total);
                }
                page.hotList.addApps(hots);
                page.hotPage++;
            }
            Collections.sort(page.hotList.getApps(), new NameComparator(page));
            page.adapter.setData(page.hotList);
            page.adapter.notifyDataSetChanged();

            if (page.hotList.getApps().size() != 0 && page.hotList.getApps().size() >= page.hotList.getTotal()) {
                page.loading = true;
                if (page.listView != null)
                    page.listView.removeFooterView(page.footerView);
            } else {
                page.onLoadAd();
            }
            if (isError) {
                page.onLoadAd();
            } else {
                page.emptyText.setText("暂无数据,点击刷新");
            }
            break;

        case 2:

            if (page.refreshView != null) {
                page.refreshView.setVisibility(View.GONE);
            }

            page.loadingView.setVisibility(View.GONE);
            List latests = (List) msg.obj;

            if (latests != null && !latests.isEmpty()) {
                if (page.latestList.getTotal() == 0) {
                    page.latestList.setTotal(total);
                }

                page.latestList.addApps(latests);

                page.latestPage++;
            }
            Collections.sort(page.latestList.getApps(), new NameComparator(page));
            page.adapter.setData(page.latestList);
            page.adapter.notifyDataSetChanged();
            if (page.latestList.getApps().size() != 0 && page.latestList.getApps().size() >= page.latestList.getTotal()) {
                page.loading = true;
                if (page.listView != null)
                    page.listView.removeFooterView(page.footerView);
            } else {
                page.onLoadAd();
            }
            if (isError) {
                page.onLoadAd();
            } else {
                page.emptyText.setText("暂无数据,点击刷新");
            }
            break;
        default:
            break;
        }

        // The key is msg.what boxed to Integer, so codes outside 0 to 2 are removed too.
        if (page.pendingRequests.containsKey(msg.what)) {
            page.pendingRequests.remove(msg.what);
        }
    }

}
