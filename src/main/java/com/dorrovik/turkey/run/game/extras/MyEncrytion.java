package com.dorrovik.turkey.run.game.extras;

/**
 * Where the code hides a string. Nothing is decoded here.
 */
public class MyEncrytion
{
	/**
	 * Hands its argument back unchanged: the argument stays the database's passphrase.
	 */
	public static String decryptIt(String value)
	{
		return value;
	}
}
