// Stand-in for Google's in-app billing v3 helper (the game's own package, not in the first commit).
// Base64: real Base64 through java.util.Base64.
package com.dorrovik.turkey.run.game.inappbilling.util;

public class Base64 {
	public static String encode(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}
}
