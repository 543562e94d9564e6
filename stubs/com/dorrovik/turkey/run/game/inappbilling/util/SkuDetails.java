// Stand-in for Google's in-app billing v3 helper (the game's own package, not in the first commit).
// SkuDetails: the store's details of one item.
package com.dorrovik.turkey.run.game.inappbilling.util;

public class SkuDetails {
	private final String mPrice;

	SkuDetails(String price) {
		mPrice = price;
	}

	public String getPrice() {
		return mPrice;
	}
}
