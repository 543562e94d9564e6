// Stand-in for the Tapjoy SDK: TJPlacement. Written from the calls of the game's own wrapper mytapjoy;
// no network. A request always gets content; every report reaches the listener later (posted).
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
	private final TJPlacementListener mListener;
	private boolean mContentReady;

	public TJPlacement(Context context, String placementName, TJPlacementListener listener) {
		mListener = listener;
	}

	public void requestContent() {
		post(() -> {
			mListener.onRequestSuccess(this);
			mContentReady = true;
			mListener.onContentReady(this);
		});
	}

	public boolean isContentReady() {
		return mContentReady;
	}

	/** Shows the content once, then it is dismissed; without ready content nothing happens. */
	public void showContent() {
		if (!mContentReady) {
			return;
		}
		mContentReady = false;
		post(() -> {
			mListener.onContentShow(this);
			mListener.onContentDismiss(this);
		});
	}

	private static void post(Runnable report) {
		new Handler(Looper.getMainLooper()).post(report);
	}
}
