/*
 * Binds the static list AppData.apps into app cards. Each card gets an icon sized from screen
 * width, an animation, a Glide-loaded image, a label, and a click listener that forwards its
 * AppInfo to MainActivity's AppClickListener. The adapter keeps no list of its own, so
 * AppData.apps must be filled before the RecyclerView queries it, and changes appear only after
 * the adapter is notified. Exceptions inside the bind's try block go to ErrorReportTask.
 */
package app.frames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritro.villagephotoframes.MainActivity;
import com.ixritro.villagephotoframes.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final MainActivity.AppClickListener navigateCallback;

    public AppsAdapter(final Context context, final MainActivity.AppClickListener navigateToNextScreen) {
        super();
        Intrinsics.checkNotNullParameter(navigateToNextScreen, "navigateToNextScreen");
        this.context = context;
        this.navigateCallback = navigateToNextScreen;
    }

    @Override
    public final int getItemCount() {
        // Reads the shared static list on every call rather than a snapshot taken at construction.
        return AppData.apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "v");
        return new AppViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final AppViewHolder appViewHolder = (AppViewHolder)viewHolder;
        final AppInfo value = AppData.apps.get(n);
        // This check sits outside the try. A null entry in AppData.apps therefore throws from
        // onBindViewHolder instead of being reported.
        Intrinsics.checkNotNullParameter(value, "app");
        final AppInfo appInfo = value;
        try {
            // The icon is a square of screenWidth / 4.5, and the card is 1.8 times as tall. For
            // example, 1080 / 4.5 = 240 px gives a 432 px card. Each bind also creates a new
            // animation from AppData, so icons do not share one animation instance.
            final int n2 = (int)(AppData.screenWidth / 4.5);
            ((RelativeLayout)appViewHolder.itemView.findViewById(R.id.appitem)).getLayoutParams().width = n2;
            ((RelativeLayout)appViewHolder.itemView.findViewById(R.id.appitem)).getLayoutParams().height = (int)(n2 * 1.8);
            ((ImageView)appViewHolder.itemView.findViewById(R.id.appicon)).getLayoutParams().width = n2;
            ((ImageView)appViewHolder.itemView.findViewById(R.id.appicon)).getLayoutParams().height = n2;
            ((ImageView)appViewHolder.itemView.findViewById(R.id.appicon)).setAnimation(new AppData().createAnimation());
            final Context context = this.context;
            Intrinsics.checkNotNull(context);
            Glide.with(context.getApplicationContext()).load(appInfo.iconUrl).into((ImageView)appViewHolder.itemView.findViewById(R.id.appicon));
            ((TextView)appViewHolder.itemView.findViewById(R.id.appname)).setText((CharSequence)appInfo.label);
            appViewHolder.itemView.setOnClickListener((View.OnClickListener)new AppSelectClick(this, appInfo));
        }
        catch (final Exception ex) {
            new ErrorReportTask().execute(new String[] { "Apps1Adapter - MyViewHolder", ex.getLocalizedMessage() });
        }
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder
    {
        public AppViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
