// Stand-in for the Chartboost SDK: CBError. Written from the game's calls; the game only takes its
// nested types as parameters.
package com.chartboost.sdk.Model;

public final class CBError {
	/** Why an ad was not shown. */
	public enum CBImpressionError {
		/** Nothing was cached for the location. */
		NO_AD_FOUND
	}

	/** Why a click was not recorded; nothing is clicked here, so none is ever given. */
	public enum CBClickError {
	}
}
