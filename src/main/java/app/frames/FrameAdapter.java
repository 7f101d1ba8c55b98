package app.frames;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.villagephotoframes.FrameActivity;
import com.ixritro.villagephotoframes.R;

/**
 * Custom adapter for the RecyclerView - frame selection
 *
 * @param context type Context - Context
 * @param navigateToNextScreen type FrameListener - passes the selected frame
 */
public final class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    public final Context context;
    public final FrameActivity.FrameListener listener;
    /**
     * frameIds and maskIds pair by index and must stay the same length, because getItemCount
     * uses frameIds only.
     */
    public final Integer[] frameIds;
    public final Integer[] maskIds;

    public FrameAdapter(Context context, FrameActivity.FrameListener navigateToNextScreen) {
        this.context = context;
        listener = navigateToNextScreen;
        frameIds = new Integer[]{
            R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4,
            R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8,
            R.drawable.f9, R.drawable.f10};
        maskIds = new Integer[]{
            R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4,
            R.drawable.m5, R.drawable.m6, R.drawable.m7, R.drawable.m8,
            R.drawable.m9, R.drawable.m10};
    }

    // Custom ViewHolder class
    public final class FrameViewHolder extends RecyclerView.ViewHolder {
        public FrameViewHolder(View v) {
            super(v);
        }
    }

    // Returns the size of the data set
    @Override
    public final int getItemCount() {
        return frameIds.length;
    }

    // Called when RecyclerView needs a new RecyclerView.ViewHolder to represent an item.
    @Override
    public final FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);

        return new FrameViewHolder(v);
    }

    // Called by RecyclerView to display the data at the specified position.
    @Override
    public final void onBindViewHolder(FrameViewHolder holder, int position) {

        // The thumbnail decodes the frame drawable, not the mask drawable.
        int pos = frameIds[position];

        try {
            // Same sizing as the background tiles: a width of 1080 gives 348 x 208 px.
            int viewwidth = (int) (AppData.screenWidth / 3.1);
            int viewheight = (int) (viewwidth * 0.6);

            holder.itemView.<RelativeLayout>findViewById(R.id.frameitem).getLayoutParams().width = viewwidth;
            holder.itemView.<RelativeLayout>findViewById(R.id.frameitem).getLayoutParams().height = viewheight;
            holder.itemView.<ImageView>findViewById(R.id.frame).getLayoutParams().width = viewwidth;
            holder.itemView.<ImageView>findViewById(R.id.frame).getLayoutParams().height = viewheight;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Half width and half height, about a quarter of the pixels, to keep thumbnails small.
            options.inSampleSize = 2;

            holder.itemView.<ImageView>findViewById(R.id.frame)
                .setImageBitmap(BitmapFactory.decodeResource(context.getResources(), pos, options));

            // Passes the position, not the drawable id, because the listener looks up both arrays.
            holder.itemView.setOnClickListener(new FrameClickListener(this, position));
        } catch (Exception ex) {
            // A failure here can leave this tile without an image or a click listener.
            new ErrorReportTask().execute("FramesAdapter - MyViewHolder", ex.getLocalizedMessage());
        }
    }
}
