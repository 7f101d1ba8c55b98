/*
 * Stand-in for the ad SDK, which is not rebuilt here: nothing is initialised.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing, whereas the SDK starts itself up here.
     */
    public static void initialize(Context context) {
    }
}
