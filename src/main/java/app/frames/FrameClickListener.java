package app.frames;

import android.view.View;

/**
 * Click listener - select the frames
 *
 * @param adapter type FrameAdapter - the calling adapter
 * @param position type Int - the position of the frame
 */
public final class FrameClickListener implements View.OnClickListener {

    public final FrameAdapter adapter;
    /**
     * Adapter position, used to index both frameIds and maskIds.
     */
    public final int position;

    public FrameClickListener(FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Passes the frame and its mask from the same index together.
        adapter.listener.onFrameSelected(adapter.frameIds[position], adapter.maskIds[position]);
    }
}
