/*
 * Click listener that calls finish on the MainActivity given to its constructor.
 */
package app.frames;

import android.view.View;

import com.ixritro.villagephotoframes.MainActivity;

// Listener for finish app
public final class FinishClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
