/*
 * One listener per home screen button, told apart by the index it was built with. Only index 1
 * does anything: it sends a plain-text share naming the app's store page.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ixritro.villagephotoframes.MainActivity;

import app.frames.ErrorReportTask;

/**
 * Click listener for the home screen's buttons by index. Index 1, the share button, sends the
 * app's store link through a chooser.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public IndexedClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (index == 1) {
                // The text is built from the running package name, so it always names the
                // installed app's own page. createChooser asks for the target app each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
                intent.setType("text/plain");
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
        } catch (Exception e) {
            // Any failure is reported under a fixed tag, and the click is otherwise dropped.
            new ErrorReportTask().execute("MainActivity - shareitBtnClick", e.getLocalizedMessage());
        }
    }
}
