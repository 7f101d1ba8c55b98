/*
 * Stand-in for the ad SDK, which is not rebuilt here: the same reports as ads.ContentCallback under the names SecondActivity's callback uses.
 */
package c3;

import ads.ContentCallback;
import ads.ShowFailure;

public abstract class AdDisplayCallback extends ContentCallback {
    public abstract void onAdShowed();

    public abstract void onAdFailedToShow(AdDisplayError error);

    public abstract void onAdDismissed();

    @Override
    public final void onShown() {
        onAdShowed();
    }

    @Override
    public final void onShowFailed(ShowFailure error) {
        onAdFailedToShow(new AdDisplayError());
    }

    @Override
    public final void onDismissed() {
        onAdDismissed();
    }
}
