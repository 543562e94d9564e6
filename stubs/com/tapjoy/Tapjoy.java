// Stand-in for the Tapjoy SDK: Tapjoy. Written from the game's calls and those of its own wrapper
// mytapjoy; no network. Connecting succeeds, told later (posted to the main looper); no currency is
// ever earned, so the earned-currency listener is kept and never called.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {
	private static boolean sConnected;
	private static TJEarnedCurrencyListener sEarnedCurrencyListener;

	private Tapjoy() {
	}

	public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, final TJConnectListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			sConnected = true;
			if (listener != null) {
				listener.onConnectSuccess();
			}
		});
	}

	public static boolean isConnected() {
		return sConnected;
	}

	public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
		sEarnedCurrencyListener = listener;
	}

	public static void onActivityStart(Activity activity) {
	}

	public static void onActivityStop(Activity activity) {
	}
}
