// Stand-in for Google Play services: ConnectionResult. Written from the game's calls, which only
// pass it on; the client here always connects, so none is made.
package com.google.android.gms.common;

public class ConnectionResult {
}
