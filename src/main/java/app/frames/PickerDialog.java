/*
 * A mutable holder for one Dialog, passed with the activity to the picker's button listeners.
 */
package app.frames;

import android.app.Dialog;

/**
 * Holds the photo picker dialog that SecondActivity builds, so its camera and gallery buttons can
 * dismiss it.
 */
public final class PickerDialog {
    public Dialog dialog;

    public PickerDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
