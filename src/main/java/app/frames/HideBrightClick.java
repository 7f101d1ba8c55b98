/*
 * Hides SecondActivity's brightLayout panel before asking the activity to show its photo selection
 * dialog, so the panel is closed whenever that dialog opens.
 */
package app.frames;

import android.view.View;
import android.widget.LinearLayout;

import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.SecondActivity;

public final class HideBrightClick implements View.OnClickListener {
    public final SecondActivity activity;

    public HideBrightClick(final SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        ((LinearLayout)activity.findCachedView(R.id.brightLayout)).setVisibility(View.GONE);
        activity.showPhotoSelectionDialog();
    }
}
