/*
 * Closes both the overlay and sticker panels of ThirdActivity, then starts TextActivity for a
 * result. The result returns to ThirdActivity under its requestCode.
 */
package app.frames;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.TextActivity;
import com.ixritro.villagephotoframes.ThirdActivity;

public final class OpenTextActivityClick implements View.OnClickListener {
    public final ThirdActivity activity;

    public OpenTextActivityClick(final ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        ((LinearLayout)activity.findCachedView(R.id.overlayLayout)).setVisibility(View.GONE);
        ((LinearLayout)activity.findCachedView(R.id.stickerLayout)).setVisibility(View.GONE);
        activity.startActivityForResult(new Intent(activity, TextActivity.class), activity.requestCode);
    }
}
