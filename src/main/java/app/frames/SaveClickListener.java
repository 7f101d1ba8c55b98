/*
 * Renders the editing layout to a JPEG and opens it in PhotoActivity. It hides the overlay and
 * sticker panels and calls removeAll(true) and deselectAll on the StickerView. It draws
 * layoutforsaving onto a bitmap of the same size and writes it into the app's external pictures
 * directory. Its absolute path goes to PhotoActivity as the "path" extra. Any exception is
 * reported and no activity is started.
 */
package app.frames;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.ixritro.stickerview.StickerView;
import com.ixritro.villagephotoframes.PhotoActivity;
import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.ThirdActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Save image click listener class
 *
 * @param activity type ThirdActivity - the calling activity
 */
public final class SaveClickListener implements View.OnClickListener {

    public final ThirdActivity activity;

    public SaveClickListener(ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.findCachedView(R.id.overlayLayout).setVisibility(View.GONE);
        activity.findCachedView(R.id.stickerLayout).setVisibility(View.GONE);

        try {
            ((StickerView) activity.findCachedView(R.id.stickerview)).removeAll(true);
            ((StickerView) activity.findCachedView(R.id.stickerview)).deselectAll();

            // A width or height of 0, as before layout, makes createBitmap throw, and that ends in
            // the catch.
            Bitmap b =
                Bitmap.createBitmap(
                    activity.findCachedView(R.id.layoutforsaving).getWidth(),
                    activity.findCachedView(R.id.layoutforsaving).getHeight(),
                    Bitmap.Config.ARGB_8888
                );
            Canvas c = new Canvas(b);
            activity.findCachedView(R.id.layoutforsaving).draw(c);

            File imgFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "");
            if (!imgFile.exists()) {
                // The directory is created if absent before a file is opened inside it.
                imgFile.mkdirs();
            }
            // The pattern gives a 14-digit name. Two saves within the same second produce the same
            // name, and the second overwrites the first.
            String imgName =
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            File fileName = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imgName);
            FileOutputStream fos = new FileOutputStream(fileName);
            try {
                // The image is written as JPEG at quality 75, and finally closes the stream even
                // when compress or flush throws.
                b.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            Intent i = new Intent(activity, PhotoActivity.class);
            i.putExtra("path", fileName.getAbsolutePath());
            activity.startActivity(i);
        } catch (Exception ex) {
            new ErrorReportTask().execute("ThirdActivity - save", ex.getLocalizedMessage());
        }
    }
}
