/*
 * Stand-in for the ad SDK, which is not rebuilt here: an ad that did not load.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
