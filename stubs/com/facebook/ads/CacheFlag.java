// A stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched or shown.
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
