package app.frames;

import android.content.Intent;

import com.ixritro.villagephotoframes.MainActivity;
import com.ixritro.villagephotoframes.WelcomeActivity;

/**
 * Runnable for starting First activity for the next step
 *
 * @param activity type WelcomeActivity
 */
public final class StartMainRunnable implements Runnable {

    public final WelcomeActivity activity;

    public StartMainRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Finishing after the start keeps Back in MainActivity from returning to the welcome
        // screen.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
