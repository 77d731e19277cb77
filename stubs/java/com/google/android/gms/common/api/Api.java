package com.google.android.gms.common.api;

/**
 * Stand-in for play-services-base's API key (its client connects only through Google Play
 * services on a device): names an API that a GoogleApiClient is built with.
 */
public final class Api<O> {
}
