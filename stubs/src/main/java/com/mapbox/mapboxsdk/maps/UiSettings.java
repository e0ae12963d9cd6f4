// Stand-in for the Mapbox maps SDK UI settings (the native renderer cannot load here): values are
// only kept.
package com.mapbox.mapboxsdk.maps;

import android.view.Gravity;

/**
 * Only stores what it is given, whereas in the Mapbox SDK these setters also show, hide or move
 * the logo, attribution and compass views and switch the tilt gesture.
 */
public final class UiSettings {
    private boolean tiltGesturesEnabled = true;
    private boolean logoEnabled = true;
    private boolean attributionEnabled = true;
    private int attributionGravity = Gravity.BOTTOM | Gravity.START;
    private int attributionTintColor;
    private final int[] attributionMargins = new int[4];
    private final int[] compassMargins = new int[4];

    UiSettings() {
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public boolean isLogoEnabled() {
        return logoEnabled;
    }

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
    }

    public boolean isAttributionEnabled() {
        return attributionEnabled;
    }

    public void setAttributionEnabled(boolean enabled) {
        attributionEnabled = enabled;
    }

    public int getAttributionGravity() {
        return attributionGravity;
    }

    public void setAttributionGravity(int gravity) {
        attributionGravity = gravity;
    }

    public void setAttributionTintColor(int tintColor) {
        attributionTintColor = tintColor;
    }

    public void setAttributionMargins(int left, int top, int right, int bottom) {
        set(attributionMargins, left, top, right, bottom);
    }

    public void setCompassMargins(int left, int top, int right, int bottom) {
        set(compassMargins, left, top, right, bottom);
    }

    public int getCompassMarginLeft() {
        return compassMargins[0];
    }

    public int getCompassMarginBottom() {
        return compassMargins[3];
    }

    private static void set(int[] margins, int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }
}
