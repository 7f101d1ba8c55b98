/*
 * Sends a click on Next to SecondActivity.openEditor, which does the composing and the move on;
 * the listener holds nothing but the activity.
 */
package app.frames;

import android.view.View;

import com.ixritro.villagephotoframes.SecondActivity;

/**
 * Next on the photo screen: composes the picture, then opens ThirdActivity.
 */
public final class OpenThirdActivityClick implements View.OnClickListener {
    public final SecondActivity activity;

    public OpenThirdActivityClick(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openEditor();
    }
}
