// A stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched or shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner; loading fetches nothing, so it stays empty.
 */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
