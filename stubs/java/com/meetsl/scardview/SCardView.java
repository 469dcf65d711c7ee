// Stand-in for SCardView (com.meetsl.scardview), which is not served on Maven Central: a plain FrameLayout, as the code only shows, hides and clicks it.
package com.meetsl.scardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SCardView extends FrameLayout {

    public SCardView(Context context) {
        super(context);
    }

    public SCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float cardElevation;
    private int shadowStartColor;
    private int shadowEndColor;

    /** Elevation of the card (kept; also set as the view's elevation). */
    public void setCardElevation(float elevation) {
        cardElevation = elevation;
        setElevation(elevation);
    }

    public float getCardElevation() {
        return cardElevation;
    }

    /** Start and end colours of the card's shadow (kept; read back by the getters). */
    public void setCardShadowColor(int startColor, int endColor) {
        shadowStartColor = startColor;
        shadowEndColor = endColor;
    }

    public int getShadowStartColor() {
        return shadowStartColor;
    }

    public int getShadowEndColor() {
        return shadowEndColor;
    }
}
