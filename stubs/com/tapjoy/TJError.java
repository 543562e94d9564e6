// Stand-in for the Tapjoy SDK: TJError. Written from the calls of the game's own wrapper mytapjoy;
// a placement request never fails here, so none is made.
package com.tapjoy;

public class TJError {
	public int code;
	public String message;
}
