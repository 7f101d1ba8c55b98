/*
 * Groups layout types under one abstract holder that cannot itself be instantiated: a margin-aware
 * LayoutParams subclass that adds a gravity value, and two one-method callback types.
 */
package app.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.R;

public abstract class GravityLayout {

    public static class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity;

        public GravityLayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
            // Defaults to start and vertically centered, while both size dimensions wrap content.
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public GravityLayoutParams(GravityLayoutParams gravityLayoutParams) {
            // Margins come from the MarginLayoutParams copy constructor, and gravity is copied
            // alongside.
            super(gravityLayoutParams);
            this.gravity = gravityLayoutParams.gravity;
        }

        public GravityLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            // Plain LayoutParams carry no gravity, so it starts at 0, which Gravity treats as no
            // gravity.
            this.gravity = 0;
        }

        public GravityLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.gravity = 0;
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ActionBarLayout);
            // Index 0 of ActionBarLayout holds android:layout_gravity, with 0 when the attribute is
            // absent. The TypedArray must be recycled after reading.
            this.gravity = obtainStyledAttributes.getInt(0, 0);
            obtainStyledAttributes.recycle();
        }
    }

    public interface ActionListener {
        void apply();
    }

    @Deprecated
    public static abstract class LegacyCallback {
        public abstract void perform();
    }
}
