/*
 * Measures the text's widest line with textPaint and builds a StaticLayout of that width; the
 * layout then gives the sticker's size and draws the text.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A sticker showing text. Set text, textPaint and alignment, then resizeText() fits the sticker to
 * the text; each line of the text is a line of the sticker.
 */
public class TextSticker extends Sticker {
    public String text = "";
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public StaticLayout layout;

    public TextSticker(Context context) {
        // Converts 32 sp to pixels with the display's scaling.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics()));
        // Builds the layout at once, so getWidth and getHeight work before any text is set.
        resizeText();
    }

    public final void resizeText() {
        // Starts at 1, so empty text still gives a layout of positive width.
        float width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, textPaint.measureText(line));
        }
        // Rounding up keeps the widest line from wrapping: 92.3 px becomes 93. Line spacing is
        // plain and the extra padding is off.
        layout = new StaticLayout(text, textPaint, (int) Math.ceil(width), alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public void drawContent(Canvas canvas) {
        layout.draw(canvas);
    }
}
