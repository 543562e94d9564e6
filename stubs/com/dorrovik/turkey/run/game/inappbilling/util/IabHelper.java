// Stand-in for Google's in-app billing v3 helper (the game's own package, not in the first commit).
// IabHelper: no store is reached. It answers unpaid: setup succeeds, the inventory holds no purchase
// and a purchase flow ends cancelled, granting nothing. Every answer reaches its listener later
// (posted to the main looper), never inside the call. Only test code may switch it to paid (sPaid).
package com.dorrovik.turkey.run.game.inappbilling.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	static final int IABHELPER_USER_CANCELLED = -1005;
	/** No store here tells a price. */
	static final String PRICE_UNKNOWN = "n/a";

	/**
	 * While false (always, in the game) a purchase flow ends cancelled. Only a test in this package
	 * sets it: then a purchase succeeds with the developer payload given, and can be consumed.
	 */
	static boolean sPaid;

	/** Items bought and not yet consumed. */
	private final Map<String, Purchase> mOwned = new HashMap<String, Purchase>();
	private String mAsyncOperation;
	private int mPurchaseRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;
	private boolean mDisposed;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		answer(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		queryInventoryAsync(false, null, listener);
	}

	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		flagStartAsync("refresh inventory");
		answer(() -> {
			Inventory inventory = new Inventory();
			inventory.mPurchaseMap.putAll(mOwned);
			if (querySkuDetails) {
				for (String sku : mOwned.keySet()) {
					inventory.mSkuMap.put(sku, new SkuDetails(PRICE_UNKNOWN));
				}
				if (moreSkus != null) {
					for (String sku : moreSkus) {
						inventory.mSkuMap.put(sku, new SkuDetails(PRICE_UNKNOWN));
					}
				}
			}
			flagEndAsync();
			listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
		});
	}

	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, final String extraData) {
		flagStartAsync("launchPurchaseFlow");
		final boolean paid = sPaid;
		mPurchaseRequestCode = requestCode;
		mPurchaseListener = listener;
		answer(() -> {
			mPurchaseListener = null;
			flagEndAsync();
			if (paid) {
				Purchase purchase = new Purchase(sku, extraData);
				mOwned.put(sku, purchase);
				listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
			} else {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
			}
		});
	}

	/** True while a purchase flow started with this request code has not answered yet. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return mPurchaseListener != null && requestCode == mPurchaseRequestCode;
	}

	/** Succeeds only for an item bought and not yet consumed. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		flagStartAsync("consume");
		answer(() -> {
			boolean owned = mOwned.values().remove(purchase);
			flagEndAsync();
			listener.onConsumeFinished(purchase, owned
					? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume.")
					: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned."));
		});
	}

	/** Ends the asynchronous operation in progress, so that another may start. */
	public void flagEndAsync() {
		mAsyncOperation = null;
	}

	/** Answers still pending are dropped. */
	public void dispose() {
		mDisposed = true;
		mPurchaseListener = null;
	}

	private void flagStartAsync(String operation) {
		if (mAsyncOperation != null) {
			throw new IllegalStateException("Can't start async operation (" + operation
					+ ") because another async operation (" + mAsyncOperation + ") is in progress.");
		}
		mAsyncOperation = operation;
	}

	private void answer(final Runnable answer) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!mDisposed) {
				answer.run();
			}
		});
	}
}
