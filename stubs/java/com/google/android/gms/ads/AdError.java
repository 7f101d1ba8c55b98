/*
 * Stand-in for the ad SDK, which is not rebuilt here: an ad that could not be shown.
 */
package com.google.android.gms.ads;

public class AdError {
}
