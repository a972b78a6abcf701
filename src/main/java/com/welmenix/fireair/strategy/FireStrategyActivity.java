/*
 * Shows a flip-through guide of thirteen drawables in a FlipViewController backed by
 * StrategyAdapter. It picks two random page indexes at which FlipPageListener shows spot ads. The
 * indexes are package-private so the listener can read them, and flipView's pause and resume
 * follow the activity's.
 */
package com.welmenix.fireair.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.aphidmobile.flip.FlipViewController;
import com.welmenix.fireair.strategy.adapter.StrategyAdapter;
import com.welmenix.fireair.strategy.util.RandomUtil;

public class FireStrategyActivity extends Activity {
	private FlipViewController flipView;
	int adIndexFirst ;
	int adIndexSecond ;
   private int[] pageImages = { R.drawable.gl01, R.drawable.gl02,
            R.drawable.gl03, R.drawable.gl04, R.drawable.gl05, R.drawable.gl06,R.drawable.gl07,R.drawable.gl08,R.drawable.gl09,R.drawable.gl10,R.drawable.gl11,R.drawable.gl12,R.drawable.gl13};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // The results are 0 to 5 and 6 to 12, since randomInt excludes its upper bound. The two
         // indexes therefore never match, and both fall on image pages rather than the extra
         // closing page at 13.
         adIndexFirst = RandomUtil.randomInt(0, 6);
         adIndexSecond = RandomUtil.randomInt(6, 13);
        flipView = new FlipViewController(this);
        flipView.setAdapter(new StrategyAdapter(this,pageImages));
        flipView.a(new FlipPageListener(this));
        setContentView(flipView);
    }
    @Override
    protected void onPause() {
    	super.onPause();
    	flipView.onPause();
    	
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	flipView.onResume();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}
