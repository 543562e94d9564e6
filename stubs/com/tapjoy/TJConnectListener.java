// Stand-in for the Tapjoy SDK: TJConnectListener. Written from the calls of the game's own wrapper mytapjoy.
package com.tapjoy;

public interface TJConnectListener {
	void onConnectSuccess();

	void onConnectFailure();
}
