/*
 * Shows a fixed set of fifty sticker drawables as square tiles sized from screen height. Each
 * drawable is decoded at half resolution, and its resource id is handed to a StickerSelectClick
 * built with this adapter. Tiles reuse the frame_item layout, so binding depends on that layout's
 * frameitem and frame views. Exceptions inside the bind's try block are reported through
 * ErrorReportTask.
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

import kotlin.jvm.internal.Intrinsics;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ThirdActivity.OptionSelectListener changeImageCallback;
    /**
     * The array order is the display order: position n shows stickerIds[n]. The ids are boxed and
     * unboxed when bound.
     */
    public final Integer[] stickerIds;

    public StickerAdapter(final Context context, final ThirdActivity.OptionSelectListener changeImage) {
        super();
        Intrinsics.checkNotNullParameter(changeImage, "changeImage");
        this.context = context;
        this.changeImageCallback = changeImage;
        this.stickerIds = new Integer[] { R.drawable.sticker_animals1, R.drawable.sticker_animals2, R.drawable.sticker_animals3, R.drawable.sticker_animals4, R.drawable.sticker_animals5, R.drawable.sticker_animals6, R.drawable.sticker_animals7, R.drawable.sticker_animals8, R.drawable.sticker_animals9, R.drawable.sticker_animals10, R.drawable.sticker_barbie1, R.drawable.sticker_barbie2, R.drawable.sticker_barbie3, R.drawable.sticker_barbie4, R.drawable.sticker_barbie5, R.drawable.sticker_barbie6, R.drawable.sticker_barbie7, R.drawable.sticker_barbie8, R.drawable.sticker_barbie9, R.drawable.sticker_barbie10, R.drawable.sticker_barbie11, R.drawable.sticker_barbie12, R.drawable.sticker_barbie13, R.drawable.sticker_barbie14, R.drawable.sticker_barbie15, R.drawable.sticker_barbie16, R.drawable.sticker_barbie17, R.drawable.sticker_barbie18, R.drawable.sticker_barbie19, R.drawable.sticker_barbie20, R.drawable.sticker_birthday1, R.drawable.sticker_birthday2, R.drawable.sticker_birthday3, R.drawable.sticker_birthday4, R.drawable.sticker_birthday5, R.drawable.sticker_birthday6, R.drawable.sticker_birthday7, R.drawable.sticker_birthday8, R.drawable.sticker_birthday9, R.drawable.sticker_birthday10, R.drawable.sticker_love1, R.drawable.sticker_love2, R.drawable.sticker_love3, R.drawable.sticker_love4, R.drawable.sticker_love5, R.drawable.sticker_love6, R.drawable.sticker_love7, R.drawable.sticker_love8, R.drawable.sticker_love9, R.drawable.sticker_love10 };
    }

    @Override
    public final int getItemCount() {
        return this.stickerIds.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Reuses the frame tile layout rather than a sticker-specific one.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "v");
        return new StickerViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final StickerViewHolder stickerViewHolder = (StickerViewHolder)viewHolder;
        // The click handler receives the drawable id, not the position.
        final int index = this.stickerIds[n];
        try {
            // Tiles are square at one fifth of the screen height. For example, a screenHeight of
            // 1920 gives 384 px.
            final int n2 = AppData.screenHeight / 5;
            ((RelativeLayout)stickerViewHolder.itemView.findViewById(R.id.frameitem)).getLayoutParams().width = n2;
            ((RelativeLayout)stickerViewHolder.itemView.findViewById(R.id.frameitem)).getLayoutParams().height = n2;
            ((ImageView)stickerViewHolder.itemView.findViewById(R.id.frame)).getLayoutParams().width = n2;
            ((ImageView)stickerViewHolder.itemView.findViewById(R.id.frame)).getLayoutParams().height = n2;
            final BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            // inSampleSize 2 halves both dimensions, so a 512x512 drawable decodes to 256x256, a
            // quarter of the pixels. The decode runs synchronously during each bind on the main
            // thread.
            bitmapFactoryOptions.inSampleSize = 2;
            final Context context = this.context;
            // A null context throws here and is reported, leaving the tile without an image or
            // listener.
            Intrinsics.checkNotNull(context);
            ((ImageView)stickerViewHolder.itemView.findViewById(R.id.frame)).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), index, bitmapFactoryOptions));
            // The listener is replaced on every bind, so a recycled tile always sends its current
            // sticker id.
            stickerViewHolder.itemView.setOnClickListener(new StickerSelectClick(this, index));
        }
        catch (final Exception ex) {
            // The report carries a fixed tag plus the exception's localized message, which can be
            // null.
            new ErrorReportTask().execute(new String[] { "StickerAdapter - MyViewHolder", ex.getLocalizedMessage() });
        }
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder
    {
        public StickerViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
