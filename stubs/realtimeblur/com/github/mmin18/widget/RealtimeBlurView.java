// Stand-in for RealtimeBlurView (not served; a renderer, not rebuilt): hands subclasses a plain overlay-coloured bitmap instead of a blurred snapshot.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private final int overlayColor = 0xAAFFFFFF;
    private final Bitmap blurredBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurredBitmap.eraseColor(overlayColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBlurredBitmap(canvas, blurredBitmap, overlayColor);
    }

    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor) {
        canvas.drawColor(overlayColor);
    }
}
