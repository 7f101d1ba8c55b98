/*
 * Stand-in for the ad SDK, which is not rebuilt here: what an interstitial load reports.
 */
package interstitial;

import ads.LoadFailure;

public abstract class FullScreenAdLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailed(LoadFailure error);
}
