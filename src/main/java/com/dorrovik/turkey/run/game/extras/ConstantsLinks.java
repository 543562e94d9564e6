/*
 * Holds outbound page addresses as static strings; only the store address is non-final, so code
 * may replace it at run time.
 */
package com.dorrovik.turkey.run.game.extras;

public class ConstantsLinks 
{
	public static String PLAYSTORE_LINK="https://play.google.com/store/apps/details?id=com.dorrovik.turkey.run.game";
	public static final String FACEBOOK_LINK="https://www.facebook.example/examplegamepage";
	public static final String TWITTER_LINK="https://twitter.example/ExampleGamePage";
	public static final String GOOGLE_PLUS_LINK="https://plus.example/u/0/000000000000000000000";
}
