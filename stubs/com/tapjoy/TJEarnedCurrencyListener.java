// Stand-in for the Tapjoy SDK: TJEarnedCurrencyListener. Written from the calls of the game's own wrapper mytapjoy.
package com.tapjoy;

public interface TJEarnedCurrencyListener {
	void onEarnedCurrency(String currencyName, int amount);
}
