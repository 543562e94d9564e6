package com.dorrovik.turkey.run.game.inappbilling.util;

/**
 * For tests only: switches the billing stand-in between unpaid (as in the game) and paid, where a
 * purchase succeeds with the developer payload given and can be consumed.
 */
public final class PaidBilling {
	private PaidBilling() {
	}

	public static void setPaid(final boolean pPaid) {
		IabHelper.sPaid = pPaid;
	}
}
