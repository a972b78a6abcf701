/*
 * Home screen whose public methods taking a View match the android:onClick signature. exit
 * finishes, goStrategy opens FireStrategyActivity, good opens this app's store page and share
 * opens a text-share chooser. onCreate configures PopManager and DkManager, and onDestroy calls
 * showDankeSprite on the DkManager kept from onCreate.
 */
package com.welmenix.fireair.strategy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.calrelio.cool.PopManager;
import com.calrelio.cooll.DkManager;

public class MainActivity extends Activity {
	
	private DkManager dkManager;
	public void exit(View view){
		finish();
	}
	public void goStrategy(View view){
		Intent intent = new Intent(this, FireStrategyActivity.class);
		startActivity(intent);
	}
	public void good(View view){
		Uri uri = Uri.parse("market://details?id=com.welmenix.fireair.strategy");  
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		// If no app handles the market: URI, the exception is swallowed and the click does
		// nothing.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The instance is created here with the key; FlipPageListener later calls getInstance with
		// only a context.
		PopManager popManager = PopManager.getInstance(getApplicationContext(), "YOUR_APP_KEY");
		popManager.loadSpotAds(getApplicationContext());
		//显示曝光
		popManager.showSpotAds(getApplicationContext());
		//设置下载模式
		PopManager.setDownloadModel(getApplicationContext(), 3);		
		PopManager.showDownloadListApp(getApplicationContext(), true);
		//设置自动清理推荐通知
		PopManager.setAutoCleanNotifi(getApplicationContext(), false);
		
		// The theme style is set before getInstance; the returned dkManager is read again in
		// onDestroy.
		DkManager.setThemeStyle(3, getApplicationContext());
		dkManager = DkManager.getInstance(getApplicationContext(), "YOUR_APP_KEY");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dkManager.showDankeSprite();
	}
	public void share(View view){
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share));
	    intent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.share_content));
	    // The flag goes on the inner intent, while the chooser built from it is what actually gets
	    // started.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_tofriend)));
	}

}
