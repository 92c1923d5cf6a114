// A stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched or shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. Loading reports the ad as loaded on the main looper; showing it shows nothing.
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * Unlike the real SDK, which fetches an ad and may report onError, this stub requests nothing
     * and always reports loaded on a later main-looper turn.
     */
    public void loadAd(final InterstitialLoadAdConfig config) {
        this.handler.post(new Runnable() {
            public void run() {
                InterstitialAd.this.loaded = true;
                if (config.listener != null) {
                    config.listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Returns false and shows nothing here.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
        this.handler.removeCallbacksAndMessages(null);
        this.loaded = false;
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoadConfigBuilder withCacheFlags(CacheFlag cacheFlags) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(this.listener);
        }
    }
}
