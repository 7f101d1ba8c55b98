/*
 * Calls reset on ThirdActivity's StickerView, found through findCachedView. What reset clears is
 * decided by the StickerView class.
 */
package app.frames;

import android.view.View;

import com.ixritro.stickerview.StickerView;
import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.ThirdActivity;

public final class ResetStickerClick implements View.OnClickListener {
    public final ThirdActivity activity;

    public ResetStickerClick(final ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        ((StickerView)activity.findCachedView(R.id.stickerview)).reset();
    }
}
