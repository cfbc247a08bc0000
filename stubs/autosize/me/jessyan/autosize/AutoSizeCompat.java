// Stand-in for AndroidAutoSize (not served): scales the display density so the screen's width or height spans the design size in dp.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSizeCompat {
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenPixels = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = screenPixels / sizeInDp;
        // Keeps the user's font scale.
        metrics.scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
