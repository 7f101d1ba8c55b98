/*
 * Binds a list of photo path strings into album cards. Each card is sized from AppData.screenWidth
 * at bind time, its photo is loaded with Glide, and four click listeners carry the card's path to
 * the activity's AlbumListener. The photos list is shared with DeletePhotoClick, which removes
 * entries from it and calls notifyDataSetChanged, so the adapter always reflects that list
 * directly. Any exception thrown while sizing or binding a card is sent through ErrorReportTask
 * instead of propagating.
 */
package app.frames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritro.villagephotoframes.AlbumActivity;
import com.ixritro.villagephotoframes.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final AlbumActivity.AlbumListener navigateCallback;
    /**
     * Read afresh by getItemCount on each call and mutated by DeletePhotoClick, so removing an
     * entry here changes the visible count once the adapter is notified.
     */
    public final ArrayList<String> photos;

    /**
     * Only the callback is null-checked. A null context is caught later in onBindViewHolder, where
     * the check throws inside the try and is reported rather than crashing.
     */
    public AlbumAdapter(final Context context, final AlbumActivity.AlbumListener navigateToNextScreen, final ArrayList<String> photos) {
        super();
        Intrinsics.checkNotNullParameter(navigateToNextScreen, "navigateToNextScreen");
        this.context = context;
        this.navigateCallback = navigateToNextScreen;
        this.photos = photos;
    }

    @Override
    public final int getItemCount() {
        return this.photos.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing the parent with attachToRoot false lets the XML layout params resolve against
        // the RecyclerView, while leaving the RecyclerView to attach the view itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "v");
        return new AlbumViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final AlbumViewHolder albumViewHolder = (AlbumViewHolder)viewHolder;
        final Object value = this.photos.get(n);
        Intrinsics.checkNotNullExpressionValue(value, "photosList.get(position)");
        final String s = (String)value;
        try {
            // Each of the three buttons becomes a square one eighth of the screen width. For
            // example, a screenWidth of 1080 gives 135 px.
            final int screenWidth = AppData.screenWidth;
            ((ImageButton)albumViewHolder.itemView.findViewById(R.id.delete_img)).getLayoutParams().width = screenWidth / 8;
            ((ImageButton)albumViewHolder.itemView.findViewById(R.id.delete_img)).getLayoutParams().height = screenWidth / 8;
            ((ImageButton)albumViewHolder.itemView.findViewById(R.id.share_img)).getLayoutParams().width = screenWidth / 8;
            ((ImageButton)albumViewHolder.itemView.findViewById(R.id.share_img)).getLayoutParams().height = screenWidth / 8;
            ((ImageButton)albumViewHolder.itemView.findViewById(R.id.setwall_img)).getLayoutParams().width = screenWidth / 8;
            ((ImageButton)albumViewHolder.itemView.findViewById(R.id.setwall_img)).getLayoutParams().height = screenWidth / 8;
            // The photo width is the screen width divided by 2.1, and its height is three fifths
            // of that. For example, 1080 / 2.1 = 514.28 truncates to 514, and the height becomes
            // (int) 308.4 = 308. The card height adds the button size and 10 px: 135 + 308.4 + 10
            // = 453.4, cast once to 453.
            final int n2 = (int)(AppData.screenWidth / 2.1);
            ((ImageView)albumViewHolder.itemView.findViewById(R.id.photo_img)).getLayoutParams().width = n2;
            ((ImageView)albumViewHolder.itemView.findViewById(R.id.photo_img)).getLayoutParams().height = (int)(n2 * 3 / (double)5);
            ((RelativeLayout)albumViewHolder.itemView.findViewById(R.id.mainlayout)).getLayoutParams().width = n2;
            ((RelativeLayout)albumViewHolder.itemView.findViewById(R.id.mainlayout)).getLayoutParams().height = (int)(screenWidth / 8 + n2 * 3 / (double)5 + 10);
            final Context context = this.context;
            // A null context throws here; the catch below reports it, and the card is left without
            // a photo or listeners.
            Intrinsics.checkNotNull(context);
            // The application context ties the Glide request to the application's lifecycle rather
            // than to an activity's.
            Glide.with(context.getApplicationContext()).load(s).into((ImageView)albumViewHolder.itemView.findViewById(R.id.photo_img));
            // Listeners are recreated on every bind, so a recycled card always carries the path of
            // its current position.
            albumViewHolder.itemView.setOnClickListener((View.OnClickListener)new OpenPhotoClick(this, s));
            ((ImageButton)albumViewHolder.itemView.findViewById(R.id.delete_img)).setOnClickListener((View.OnClickListener)new DeletePhotoClick(s, this));
            ((ImageButton)albumViewHolder.itemView.findViewById(R.id.share_img)).setOnClickListener((View.OnClickListener)new SharePhotoClick(this, s));
            ((ImageButton)albumViewHolder.itemView.findViewById(R.id.setwall_img)).setOnClickListener((View.OnClickListener)new SetWallpaperClick(this, s));
        }
        catch (final Exception ex) {
            // The report carries a fixed tag plus the exception's localized message, which can be
            // null for some exceptions.
            new ErrorReportTask().execute(new String[] { "AlbumAdapter - MyViewHolder", ex.getLocalizedMessage() });
        }
    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder
    {
        public AlbumViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
