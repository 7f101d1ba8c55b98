/*
 * Feeds a RecyclerView with overlay thumbnails taken from a fixed array of drawable ids.
 * onCreateViewHolder inflates frame_item for each row, and onBindViewHolder sizes it from
 * AppData.screenWidth, decodes the drawable for that position and attaches an OverlaySelectClick
 * carrying the position, this adapter and the id. The context passed in is used only to reach
 * resources for decoding.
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

import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.ThirdActivity;

/**
 * Lists the overlay thumbnails and reports the chosen drawable id to changeListener. The array
 * order sets the positions, and position 0 must stay the "no overlay" entry because
 * OverlaySelectClick treats index 0 specially.
 */
public final class OverlayAdapter extends RecyclerView.Adapter {
    public final ThirdActivity.OptionSelectListener changeListener;
    public final Context context;
    /**
     * Nine ids; getItemCount returns this length, so adding or removing an id changes the item
     * count directly.
     */
    public final Integer[] overlays;

    public OverlayAdapter(Context context, ThirdActivity.OptionSelectListener optionSelectListener) {
        super();
        this.context = context;
        this.changeListener = optionSelectListener;
        this.overlays = new Integer[]{R.drawable.nooverlay, R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4, R.drawable.o5, R.drawable.o6, R.drawable.o7, R.drawable.o8};
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.overlays.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_item, viewGroup, false);
        return new OverlayViewHolder(inflate);
    }

    /**
     * Holds no view references of its own, so views are looked up with findViewById on each bind.
     */
    public final class OverlayViewHolder extends RecyclerView.ViewHolder {
        public OverlayViewHolder(View view) {
            super(view);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder overlayViewHolder, int i) {
        OverlayViewHolder overlayViewHolder2 = (OverlayViewHolder) overlayViewHolder;
        final int intValue = this.overlays[i].intValue();
        try {
            // Each cell is a fifth of the screen width with a 0.66 height ratio, e.g. 1080 / 5 =
            // 216 wide and (int)(216 * 0.66) = 142 tall, the cast truncating.
            int screenWidth = AppData.screenWidth / 5;
            ((RelativeLayout) overlayViewHolder2.itemView.findViewById(R.id.frameitem)).getLayoutParams().width = screenWidth;
            ((RelativeLayout) overlayViewHolder2.itemView.findViewById(R.id.frameitem)).getLayoutParams().height = (int) (screenWidth * 0.66d);
            ((ImageView) overlayViewHolder2.itemView.findViewById(R.id.frame)).getLayoutParams().width = screenWidth;
            ((ImageView) overlayViewHolder2.itemView.findViewById(R.id.frame)).getLayoutParams().height = (int) (screenWidth * 0.66d);
            // Overlay thumbnails are decoded downsampled, the first item at full size
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (i == 0) {
                options.inSampleSize = 1;
            } else {
                // A sample size of 3 decodes a third of each dimension, so a 900 x 600 drawable
                // becomes 300 x 200, one ninth of the pixels.
                options.inSampleSize = 3;
            }
            ((ImageView) overlayViewHolder2.itemView.findViewById(R.id.frame)).setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), intValue, options));
            overlayViewHolder2.itemView.setOnClickListener(new OverlaySelectClick(i, this, intValue));
        } catch (Exception e) {
            // A failure for one row is reported with its localized message, which may be null, and
            // the exception does not leave onBindViewHolder.
            new ErrorReportTask().execute("OverlayAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
