/*
 * Stand-in for the ad SDK, which is not rebuilt here: the banner view shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.BannerAdBase;

public final class AdView extends BannerAdBase {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
