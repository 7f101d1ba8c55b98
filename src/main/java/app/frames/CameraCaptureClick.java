/*
 * Launches the camera app to write its capture into a cache file exposed through a FileProvider
 * URI, then closes the picker dialog. The result returns to SecondActivity under its requestCamera
 * code.
 */
package app.frames;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.SecondActivity;

import java.io.File;

public final class CameraCaptureClick implements View.OnClickListener {
    public final SecondActivity activity;
    public final PickerDialog dialog;

    public CameraCaptureClick(final SecondActivity activity, final PickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View it) {
        try {
            // The path is fixed, so every capture targets the same temp.jpg in the cache
            // directory.
            final File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp.jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            // The authority string must match a provider declared in the manifest. Otherwise
            // getUriForFile throws, the error is reported, and no camera is started.
            final Uri uriForFile = FileProvider.getUriForFile(activity, activity.getString(R.string.fileprovider_authorities), file);
            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", uriForFile);
            activity.startActivityForResult(intent, activity.requestCamera);
            // The dialog is dismissed only after the activity starts without throwing. Any failure
            // above leaves it open.
            dialog.dialog.dismiss();
        }
        catch (final Exception ex) {
            new ErrorReportTask().execute(new String[] { "SecondActivity - cameraBtn click", ex.getLocalizedMessage() });
            ex.printStackTrace();
        }
    }
}
