/*
 * Handles full-screen ad events for SecondActivity. Once the ad shows, it clears the activity's
 * interstitialAd. Whether the ad fails to show or is dismissed, it closes the loading dialog and
 * opens ThirdActivity, so the user reaches the next screen either way.
 */
package app.frames;

import android.app.Dialog;
import android.content.Intent;

import com.ixritro.villagephotoframes.SecondActivity;
import com.ixritro.villagephotoframes.ThirdActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SecondActivityCallback extends FullScreenContentCallback {
    public final SecondActivity activity;

    public SecondActivityCallback(final SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Clearing the reference keeps this already shown ad object from being shown again.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        final Dialog loadingDialog = this.activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            this.activity.startActivity(new Intent(this.activity, ThirdActivity.class));
            return;
        }
        // The branch is reached only when loadingDialog was never assigned. It throws
        // UninitializedPropertyAccessException, and ThirdActivity is not opened.
        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        throw null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        final Dialog loadingDialog = this.activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            this.activity.startActivity(new Intent(this.activity, ThirdActivity.class));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        throw null;
    }
}
