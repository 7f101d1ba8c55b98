/*
 * Toggles SecondActivity's brightLayout panel on each click, looking the panel up through the
 * activity's findCachedView every time rather than holding a reference.
 */
package app.frames;

import android.view.View;
import android.widget.LinearLayout;

import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.SecondActivity;

public final class BrightToggleClick implements View.OnClickListener {
    public final SecondActivity activity;

    public BrightToggleClick(final SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        // A visible panel becomes GONE, and a GONE or INVISIBLE panel becomes visible.
        final int visibility = ((LinearLayout)activity.findCachedView(R.id.brightLayout)).getVisibility();
        ((LinearLayout)activity.findCachedView(R.id.brightLayout)).setVisibility((visibility == View.VISIBLE) ? View.GONE : View.VISIBLE);
    }
}
