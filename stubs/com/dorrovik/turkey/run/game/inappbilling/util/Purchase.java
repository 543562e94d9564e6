// Stand-in for Google's in-app billing v3 helper (the game's own package, not in the first commit).
// Purchase: one bought item and the developer payload it was bought with.
package com.dorrovik.turkey.run.game.inappbilling.util;

public class Purchase {
	private final String mSku;
	private final String mDeveloperPayload;

	Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
