/*
 * Stand-in for the ad SDK, which is not rebuilt here: an ad that could not be shown.
 */
package c3;

import ads.ShowFailure;

public final class AdDisplayError extends ShowFailure {
}
