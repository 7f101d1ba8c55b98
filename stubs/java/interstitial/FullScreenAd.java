/*
 * Stand-in for the ad SDK, which is not rebuilt here: an interstitial loads on the next turn of the main
 * thread, as a real one arrives later, and when shown it reports shown and then dismissed.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequestParams;
import ads.ContentCallback;

public final class FullScreenAd {
    public ContentCallback contentCallback;

    public static void load(Context context, String adUnitId, AdRequestParams request, final FullScreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(new FullScreenAd());
            }
        });
    }

    public void setContentCallback(ContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onShown();
            contentCallback.onDismissed();
        }
    }
}
