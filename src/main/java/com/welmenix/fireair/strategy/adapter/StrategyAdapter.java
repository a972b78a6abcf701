/*
 * Supplies one page per image id plus one extra closing page for a flip view. Image pages reuse
 * convertView when one is given, and set the drawable on the view returned by c.a cast to
 * ImageView. The closing page is inflated fresh each time and sends clicks on its two entries back
 * to this adapter's onClick.
 */
package com.welmenix.fireair.strategy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.aphidmobile.a.c;
import com.aphidmobile.a.e;
import com.calrelio.cooll.DkManager;
import com.welmenix.fireair.strategy.R;

public final class StrategyAdapter extends BaseAdapter implements View.OnClickListener{
	private int[] imageIds;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Adds the closing page, so getCount is imageIds.length + 1; 13 images give 14 pages, with the
	 * closing one at position 13.
	 */
	private int extraItemCount = 1;
	
	public StrategyAdapter(Context context,int[] imageIds) {
		this.imageIds = imageIds;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return this.imageIds.length + this.extraItemCount;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View pageView = convertView;
		if (position == this.imageIds.length) { // this is the last position
			pageView = inflater.inflate(R.layout.gotoplay, null);
			// show the other-apps entry only once four days have passed after a fixed time
			if(System.currentTimeMillis() - 1376754774311L>345600000L){
				pageView.findViewById(R.id.other_ll).setVisibility(View.VISIBLE);
			}
			pageView.findViewById(R.id.wechat_ll).setOnClickListener(this);
			pageView.findViewById(R.id.other_ll).setOnClickListener(this);
		}else{
			if (convertView == null) {
				pageView = inflater.inflate(R.layout.strategy, null);
				e.b("created new view from adapter: %d", position);
			}

			final ImageView imageview = (ImageView) c.a(pageView);
			imageview.setImageResource(this.imageIds[position]);
		}
		
		return pageView;
	}

	@Override
	public final void onClick(View view) {
		if(view.getId() == R.id.wechat_ll){
			PackageManager packageManager = context.getPackageManager();
			Intent intent = new Intent();
			try {
				intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
			} catch (Exception e) {
				Toast.makeText(context, "未检测到你手机上安装了微信，请检查是否安装了微信", Toast.LENGTH_LONG).show();
			}
			// getLaunchIntentForPackage returns null when the package has no launchable activity,
			// which this check turns into a toast and an early return.
			if (intent == null) {
				Toast.makeText(context, "未检测到你手机上安装了微信，请检查是否安装了微信", Toast.LENGTH_LONG).show();
				return;
			}
			context.startActivity(intent);
		}else{
			// Any clicked view other than wechat_ll, which here means other_ll, opens
			// showAppsActivity.
			DkManager.getInstance(context).showAppsActivity();
		}
		
	}
	
}
