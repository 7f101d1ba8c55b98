/*
 * Click listener that toggles a ThirdActivity's sticker panel between visible and gone, first
 * hiding the overlay panel so the two are not shown together after the click.
 */
package app.frames;

import android.view.View;

import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.ThirdActivity;

/**
 * Click listener - Shows stickers
 *
 * @param activity type ThirdActivity - the calling activity
 */
public final class StickerToggleListener implements View.OnClickListener {

    public final ThirdActivity activity;

    public StickerToggleListener(ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.findCachedView(R.id.overlayLayout).setVisibility(View.GONE);

        // Any state other than VISIBLE, including INVISIBLE, makes the panel visible.
        if (activity.findCachedView(R.id.stickerLayout).getVisibility() == View.VISIBLE)
            activity.findCachedView(R.id.stickerLayout).setVisibility(View.GONE);
        else
            activity.findCachedView(R.id.stickerLayout).setVisibility(View.VISIBLE);
    }
}
