/*
 * RecyclerView adapter that shows 29 fixed background drawables as thumbnails. Each bound row
 * sizes itself from AppData.screenWidth and decodes its drawable at half resolution. It attaches a
 * BgClickListener carrying the drawable id, which forwards that id to the BgActivity listener.
 */
package app.frames;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.villagephotoframes.BgActivity;
import com.ixritro.villagephotoframes.R;

/**
 * Custom adapter for the RecyclerView - background selection
 *
 * @param context type Context - Context
 * @param navigateToNextScreen type BgListener - passes the selected background
 */
public final class BgAdapter extends RecyclerView.Adapter<BgAdapter.MyViewHolder> {

    public final Context context;
    public final BgActivity.BgListener listener;
    /**
     * Drawable ids in display order. getItemCount returns its length and onBindViewHolder indexes
     * it by position.
     */
    public final Integer[] backgroundIds;

    public BgAdapter(Context context, BgActivity.BgListener navigateToNextScreen) {
        this.context = context;
        listener = navigateToNextScreen;
        backgroundIds = new Integer[]{
            R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4,
            R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8,
            R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12,
            R.drawable.b13, R.drawable.b14, R.drawable.b15, R.drawable.b16,
            R.drawable.b17, R.drawable.b18, R.drawable.b19, R.drawable.b20,
            R.drawable.b21, R.drawable.b22, R.drawable.b23, R.drawable.b24,
            R.drawable.b25, R.drawable.b26, R.drawable.b27, R.drawable.b28,
            R.drawable.b29};
    }

    // Custom ViewHolder class
    public final class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View v) {
            super(v);
        }
    }

    // Returns the size of the data set
    @Override
    public final int getItemCount() {
        return backgroundIds.length;
    }

    // Called when RecyclerView needs a new RecyclerView.ViewHolder to represent an item.
    @Override
    public final MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);

        return new MyViewHolder(v);
    }

    // Called by RecyclerView to display the data at the specified position.
    @Override
    public final void onBindViewHolder(MyViewHolder holder, int position) {

        int pos = backgroundIds[position];

        try {
            // Dividing by 3.1 fits about three thumbnails across with a little to spare, and the
            // height is 60% of the width. For example, screenWidth 1080 gives width (int)348.38 =
            // 348 and height (int)208.8 = 208.
            int viewwidth = (int) (AppData.screenWidth / 3.1);
            int viewheight = (int) (viewwidth * 0.6);

            // The container and the image get the same size. The layout params are edited in
            // place, before the row is laid out.
            holder.itemView.<RelativeLayout>findViewById(R.id.bgitem).getLayoutParams().width = viewwidth;
            holder.itemView.<RelativeLayout>findViewById(R.id.bgitem).getLayoutParams().height = viewheight;
            holder.itemView.<ImageView>findViewById(R.id.bg).getLayoutParams().width = viewwidth;
            holder.itemView.<ImageView>findViewById(R.id.bg).getLayoutParams().height = viewheight;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves both dimensions, so a 1000x600 drawable decodes to 500x300.
            options.inSampleSize = 2;

            holder.itemView.<ImageView>findViewById(R.id.bg)
                .setImageBitmap(BitmapFactory.decodeResource(context.getResources(), pos, options));

            // The listener receives the drawable id itself rather than the adapter position.
            holder.itemView.setOnClickListener(new BgClickListener(this, pos));
        } catch (Exception ex) {
            // The error is reported and the row keeps whatever it showed before.
            new ErrorReportTask().execute("BgAdapter - MyViewHolder", ex.getLocalizedMessage());
        }
    }
}
