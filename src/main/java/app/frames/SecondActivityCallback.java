package app.frames;

import android.app.Dialog;
import android.content.Intent;

import com.ixritro.villagephotoframes.SecondActivity;
import com.ixritro.villagephotoframes.ThirdActivity;

import c3.AdDisplayCallback;
import c3.AdDisplayError;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ad callback for SecondActivity. Once the ad is dismissed or fails to show, it closes the loading
 * dialog and opens ThirdActivity.
 */
public final class SecondActivityCallback extends AdDisplayCallback {
    public final SecondActivity activity;

    public SecondActivityCallback(final SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowed() {
        // Drops the ad reference once the ad has shown.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShow(final AdDisplayError adError) {
        final Dialog loadingDialog = this.activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            this.activity.startActivity(new Intent(this.activity, ThirdActivity.class));
            return;
        }
        // loadingDialog must be set before this callback runs. Otherwise this throws and no
        // navigation happens.
        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        throw null;
    }

    @Override
    public final void onAdDismissed() {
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
