/*
 * Opens the system picker for any image type and then closes the picker dialog. The chosen image
 * returns to SecondActivity under its requestGallery code.
 */
package app.frames;

import android.content.Intent;
import android.view.View;

import com.ixritro.villagephotoframes.SecondActivity;

public final class GalleryPickClick implements View.OnClickListener {
    public final SecondActivity activity;
    public final PickerDialog dialog;

    public GalleryPickClick(final SecondActivity activity, final PickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View it) {
        try {
            final Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            activity.startActivityForResult(intent, activity.requestGallery);
            // This is reached only if startActivityForResult did not throw. When no app handles
            // PICK, the dialog stays open and the error is reported.
            dialog.dialog.dismiss();
        }
        catch (final Exception ex) {
            new ErrorReportTask().execute(new String[] { "SecondActivity - galleryBtn click", ex.getLocalizedMessage() });
        }
    }
}
