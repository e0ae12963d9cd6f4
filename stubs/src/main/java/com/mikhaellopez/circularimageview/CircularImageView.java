// Stand-in for CircularImageView (not served here): a plain ImageView that keeps its border and
// shadow settings but draws the image unclipped.
package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImageView extends ImageView {
    private float borderWidth;
    private int borderColor;
    private float shadowRadius;

    public CircularImageView(Context context) {
        super(context);
    }

    /**
     * Reads no border or shadow attributes from the layout, unlike the library; all three start at
     * zero.
     */
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        invalidate();
    }
}
