package app.frames;

import android.view.View;

import com.ixritro.villagephotoframes.R;

/**
 * Click handler for one overlay thumbnail. Position 0 sends the transparent drawable instead of
 * its own resource id, so only positions 1 and up pass their overlay through.
 */
public final class FrameSelectClick2 implements View.OnClickListener {
    public final int position;
    public final OverlayAdapter this$0;
    public final int other;

    public FrameSelectClick2(int position, OverlayAdapter adapter, int other) {
        this.position = position;
        this.this$0 = adapter;
        this.other = other;
    }

    @Override
    public final void onClick(View v) {
        int i = this.position;
        OverlayAdapter overlayAdapter = this.this$0;
        int i2 = this.other;
        // The first item stands for "no overlay"
        if (i == 0) {
            overlayAdapter.changeListener.onOverlaySelected(R.drawable.transparent25x25);
        } else {
            overlayAdapter.changeListener.onOverlaySelected(i2);
        }
    }
}
