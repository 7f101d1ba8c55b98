/*
 * Stand-in for the ad SDK, which is not rebuilt here: a banner is an empty view.
 */
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerAdBase extends View {
    public BannerAdBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shows nothing, so it takes no room unless the layout gives it some
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    public void load(AdRequestParams request) {
    }
}
