// A stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched or shown.
package com.facebook.ads;

/**
 * An ad; listeners get the ad that reported.
 */
public interface Ad {
}
