// Stand-in for the flip-view library (an OpenGL page-flip renderer): it shows one adapter page at
// a time, and a vertical drag flips to the next (upwards) or previous (downwards) page.
package com.aphidmobile.flip;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class FlipViewController extends FrameLayout {
	private Adapter adapter;
	private i listener;
	private int page;
	private float downY;

	public FlipViewController(Context context) {
		super(context);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		show(0);
	}

	public void a(i listener) {
		this.listener = listener;
	}

	/**
	 * Empty in this stub, unlike the library's FlipViewController, which pauses its OpenGL surface
	 * here; onResume is likewise empty.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float drag = downY - event.getY();
			int next = page + (drag > 0 ? 1 : -1);
			if (Math.abs(drag) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& next >= 0 && next < adapter.getCount()) {
				show(next);
				if (listener != null) {
					listener.a(next);
				}
			}
		}
		return true;
	}

	private void show(int position) {
		page = position;
		removeAllViews();
		addView(adapter.getView(position, null, this));
	}
}
