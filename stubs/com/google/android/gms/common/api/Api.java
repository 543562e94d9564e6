// Stand-in for Google Play services: Api. Written from the game's calls; only a token handed to
// GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
