/*
 * Installs window-insets listeners on views and turns the insets they receive into padding.
 * addPaddingListener wraps a padding strategy in an insets listener and hands it to
 * setInsetsListener, which wraps it again in a platform listener. Below API R, that wrapper also
 * forwards the raw insets to any callback stored under the animation-callback tag, caches the last
 * insets and result, and asks for a fresh insets pass after a changed dispatch.
 * computeAdjustedPadding drops the padding on sides a view is not anchored to, so wrapped content
 * pads only the edges it touches. The applyFitPadding methods all end in addPaddingListener with
 * the layout-adjusted strategy and animation off.
 */
package app.insets;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.qmuiteam.qmui.R;

public class WindowInsetsHelper {

    public static void dispatchWindowInsets(android.view.WindowInsets windowInsets, View targetView) {
        dispatchInsetsAnimation(windowInsets, targetView);
    }

    /**
     * For a ConstraintLayout child whose width is wrap_content, the side away from the
     * parent-anchored edge is zeroed: padding (10,20,10,30) with leftToLeft on the parent gives
     * (10,20,0,30). Height is handled the same way with top and bottom. Other layout params fall
     * back to gravity.
     */
    public static Insets computeAdjustedPadding(View view, Insets layoutPadding) {
        int left = layoutPadding.left;
        int top = layoutPadding.top;
        int right = layoutPadding.right;
        int bottom = layoutPadding.bottom;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams clp) {
            if (clp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (clp.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID) {
                    right = 0;
                } else if (clp.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
                    left = 0;
                }
            }
            if (clp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (clp.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) {
                    bottom = 0;
                } else if (clp.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
                    top = 0;
                }
            }
        } else {
            int gravity;
            if (lp instanceof FrameLayout.LayoutParams flp) {
                gravity = flp.gravity;
            } else {
                gravity = -1;
            }
            // FrameLayout's unspecified gravity is also -1, so a FrameLayout child with no gravity
            // and any non-FrameLayout child both end up treated as top-left.
            if (gravity == -1) {
                gravity = Gravity.TOP | Gravity.LEFT;
            }
            // Only sizes other than match_parent are trimmed, and centred gravity matches no case,
            // so it keeps both sides. For example, BOTTOM|RIGHT with wrap_content both ways turns
            // (10,20,10,30) into (0,0,10,30).
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.LEFT -> right = 0;
                    case Gravity.RIGHT -> left = 0;
                }
            }
            if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                    case Gravity.TOP -> bottom = 0;
                    case Gravity.BOTTOM -> top = 0;
                }
            }
        }
        return Insets.of(left, top, right, bottom);
    }

    /**
     * Passes the insets to the listener stored in the view's insets animation callback tag, if any.
     */
    public static void dispatchInsetsAnimation(android.view.WindowInsets windowInsets, View targetView) {
        // The tag is expected to hold a platform listener, and the cast fails if it holds anything
        // else.
        View.OnApplyWindowInsetsListener callback = (View.OnApplyWindowInsetsListener) targetView.getTag(R.id.tag_window_insets_animation_callback);
        if (callback != null) {
            callback.onApplyWindowInsets(targetView, windowInsets);
        }
    }

    /**
     * Apply padding for the target sides, adjusted to the view's position in its parent.
     *
     * @param targetView the target view
     * @param sides      the inset types, alone or combined in bitwise OR manner.
     */
    public static void applyFitPadding(View targetView, int sides) {
        applyFitPaddingConsumed(targetView, sides, false);
    }

    /**
     * Strategy that writes computed insets into a view's padding; the constants below choose which
     * sides are kept.
     */
    public interface PaddingApplier {
        void applyPadding(View targetView, Insets padding);
    }

    public static final PaddingApplier paddingAll = new PaddingApplier() {
        @Override
        public void applyPadding(View targetView, Insets padding) {
            targetView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    };

    /**
     * The bottom is set to zero rather than left as it was, so any existing bottom padding is
     * lost.
     */
    public static final PaddingApplier paddingNoBottom = new PaddingApplier() {
        @Override
        public void applyPadding(View targetView, Insets padding) {
            targetView.setPadding(padding.left, padding.top, padding.right, 0);
        }
    };

    public static final PaddingApplier paddingNoTop = new PaddingApplier() {
        @Override
        public void applyPadding(View targetView, Insets padding) {
            targetView.setPadding(padding.left, 0, padding.right, padding.bottom);
        }
    };

    /**
     * Passes the insets through computeAdjustedPadding first, so only the sides facing an anchored
     * parent edge get padding.
     */
    public static final PaddingApplier paddingLayoutAdjusted = new PaddingApplier() {
        @Override
        public void applyPadding(View targetView, Insets padding) {
            Insets adjustedPadding = computeAdjustedPadding(targetView, padding);
            targetView.setPadding(adjustedPadding.left, adjustedPadding.top, adjustedPadding.right, adjustedPadding.bottom);
        }
    };

    /**
     * The listener acts only while the view has fitsSystemWindows set; otherwise it leaves the
     * padding alone and passes the insets on. sides is an inset-type mask. With consumed true,
     * children receive CONSUMED insets once padding has been applied.
     */
    public static void addPaddingListener(View targetView, int sides, PaddingApplier applier, boolean animated, boolean ignoreInvisible, boolean consumed) {
        setInsetsListener(targetView, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                if (v.getFitsSystemWindows()) {
                    // The ignoring-visibility variant reports bar sizes even while the bars are
                    // hidden, so the padding does not jump when they show or hide.
                    Insets padding = ignoreInvisible ? insets.getInsetsIgnoringVisibility(sides) :
                            insets.getInsets(sides);
                    applier.applyPadding(v, padding);
                    if (consumed) {
                        return WindowInsetsCompat.CONSUMED;
                    }
                }
                return insets;
            }
        }, animated);
    }

    /**
     * Same as applyFitPadding, but lets the caller stop the insets from reaching children.
     */
    public static void applyFitPaddingConsumed(View targetView, int sides, boolean consumed) {
        applyFitPaddingWithFlags(targetView, sides, consumed, false);
    }

    public static void applyFitPaddingWithFlags(View targetView, int sides, boolean consumed, boolean ignoreInvisible) {
        addPaddingListener(targetView, sides, paddingLayoutAdjusted, false, ignoreInvisible, consumed);
    }

    /**
     * Replace the insets listener bound to the target View with one that passes the insets on unchanged.
     *
     * @param targetView the target view
     */
    public static void clearInsetsListener(View targetView) {
        // Goes through setInsetsListener, so below R the tag and caching wrapper are still set up,
        // just around a pass-through listener.
        setInsetsListener(targetView, keepInsets, false);
    }

    /**
     * Consume the window insets so they are not passed further down.
     */
    public static final OnApplyWindowInsetsListener consumeInsets = new OnApplyWindowInsetsListener() {
        @Override
        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            return WindowInsetsCompat.CONSUMED;
        }
    };

    /**
     * Pass-through listener: leaves the insets unchanged for children.
     */
    public static final OnApplyWindowInsetsListener keepInsets = new OnApplyWindowInsetsListener() {
        @Override
        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            return insets;
        }
    };

    /**
     * Below R, the listener is also kept under the on-apply tag. A null listener installs whatever
     * animation callback sits in its tag as the view's plain listener; a null tag removes the
     * listener.
     */
    public static void setInsetsListener(final View targetView, final OnApplyWindowInsetsListener listener, final boolean animated) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            targetView.setTag(R.id.tag_on_apply_window_listener, listener);
        }
        if (listener == null) {
            targetView.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) targetView.getTag(R.id.tag_window_insets_animation_callback));
            return;
        }
        // Each call creates a wrapper with its own cache. Below R, an unchanged inset set either
        // returns the cached result (animated) or still runs the listener but skips ViewCompat.requestApplyInsets.
        targetView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            // Last converted insets seen and last platform result returned; both are used only
            // below R.
            public WindowInsetsCompat lastWindowInsets = null;
            public android.view.WindowInsets lastInsets = null;

            @Override
            public android.view.WindowInsets onApplyWindowInsets(View v, android.view.WindowInsets insets) {
                WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
                boolean dispatch = true;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Forwarded before the equality check, so the animation callback sees every
                    // dispatch, repeats included.
                    dispatchWindowInsets(insets, targetView);
                    if (insetsCompat.equals(lastWindowInsets)) {
                        if (animated) {
                            return lastInsets;
                        } else {
                            // A repeat of the same insets still reaches the listener, but no new
                            // pass is requested, so the request at the end does not keep
                            // scheduling identical dispatches.
                            dispatch = false;
                        }
                    }
                    lastWindowInsets = insetsCompat;
                }
                WindowInsetsCompat result = listener.onApplyWindowInsets(v, insetsCompat);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // From R on, the result is returned directly with no caching and no extra
                    // request.
                    return result.toWindowInsets();
                } else {
                    if (dispatch) {
                        ViewCompat.requestApplyInsets(v);
                    }
                    lastInsets = result.toWindowInsets();
                    return lastInsets;
                }
            }
        });
    }
}
