/*
 * Turns the seek bar's progress into a colour filter on the photo image, rebuilt on every change.
 * The touch start and stop callbacks do nothing.
 */
package app.frames;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.SecondActivity;

/**
 * Brightness control of the photo screen: progress 100 leaves the photo as it is, lower darkens
 * it and higher brightens it, by up to 100 of 255 in each colour.
 */
public final class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SecondActivity activity;

    public BrightnessChangeListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset is measured from 100: progress 40 gives -60, so a red of 200 becomes 140, and
        // progress 150 gives +50.
        float shift = progress - 100;
        // In this row-major 4x5 matrix the fifth column is added to red, green and blue. Alpha
        // keeps a zero offset, so transparency is untouched.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
            1, 0, 0, 0, shift,
            0, 1, 0, 0, shift,
            0, 0, 1, 0, shift,
            0, 0, 0, 1, 0});
        ((ImageView) activity.findCachedView(R.id.photoImage)).setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
