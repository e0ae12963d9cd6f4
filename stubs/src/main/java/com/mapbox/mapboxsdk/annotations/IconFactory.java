// Stand-in for the Mapbox maps SDK icon factory (the native renderer cannot load here): icons hold
// the bitmap drawn from the resource or given.
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class IconFactory {
    private static IconFactory instance;

    private final Context context;

    private IconFactory(Context context) {
        this.context = context;
    }

    public static synchronized IconFactory getInstance(Context context) {
        if (instance == null) instance = new IconFactory(context.getApplicationContext());
        return instance;
    }

    public Icon fromResource(int resourceId) {
        Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return fromBitmap(bitmap);
    }

    public Icon fromBitmap(Bitmap bitmap) {
        return new Icon(bitmap);
    }
}
