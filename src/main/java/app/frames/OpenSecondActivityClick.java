/*
 * Starts SecondActivity from the stored MainActivity on click; the activity serves as the Context
 * both for building the explicit intent and for launching it, and nothing is passed along.
 */
package app.frames;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixritro.villagephotoframes.MainActivity;
import com.ixritro.villagephotoframes.SecondActivity;

public final class OpenSecondActivityClick implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSecondActivityClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.activity;
        context.startActivity(new Intent(context, SecondActivity.class));
    }
}
