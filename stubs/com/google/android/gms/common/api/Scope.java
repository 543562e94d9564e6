// Stand-in for Google Play services: Scope. Written from the game's calls; only a token handed to
// GoogleApiClient.Builder.addScope.
package com.google.android.gms.common.api;

public final class Scope {
}
