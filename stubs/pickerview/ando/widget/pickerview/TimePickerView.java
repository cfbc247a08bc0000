// Stand-in for the ando wheel/picker views (not served): a bottom panel over the activity with the app's top bar and one wheel per shown field; returnData() hands the picked date to the listener.
package ando.widget.pickerview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ando.widget.wheelview.WheelAdapter;
import ando.widget.wheelview.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int FIRST_YEAR = 1900;

    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final WheelView[] wheels = new WheelView[6];

    TimePickerView(TimePickerBuilder options) {
        this.options = options;
        root = new FrameLayout(options.context);
        root.setBackgroundColor(0x60000000);
        if (options.cancelable) root.setOnClickListener(v -> dismiss());
        LinearLayout panel = new LinearLayout(options.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColor);
        panel.setClickable(true);
        if (options.layoutRes != 0) {
            View bar = LayoutInflater.from(options.context).inflate(options.layoutRes, panel, false);
            bar.setBackgroundColor(options.titleBgColor);
            panel.addView(bar);
            if (options.customListener != null) options.customListener.customLayout(bar);
        }
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = newWheel(i);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The day wheel follows the month and year picked.
        wheels[0].setOnItemSelectedListener(index -> clampDay());
        wheels[1].setOnItemSelectedListener(index -> clampDay());
        panel.addView(row);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private WheelView newWheel(int field) {
        WheelView wheel = new WheelView(options.context, null);
        String label = options.labels[field];
        wheel.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemCount() {
                return count(field);
            }

            @Override
            public String getItem(int index) {
                int value = field == 0 ? FIRST_YEAR + index : field == 1 || field == 2 ? index + 1 : index;
                return (field == 0 ? String.valueOf(value) : String.format("%02d", value)) + label;
            }
        });
        int value = options.date.get(FIELDS[field]);
        wheel.setCurrentItem(field == 0 ? value - FIRST_YEAR : field == 2 ? value - 1 : value);
        wheel.setCyclic(options.cyclic);
        wheel.setTextSize(options.textSize);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        wheel.setDividerType(options.dividerType);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setItemsVisibleCount(options.itemVisibleCount);
        wheel.setAlphaGradient(options.alphaGradient);
        return wheel;
    }

    private int count(int field) {
        switch (field) {
            case 0: return 201;
            case 1: return 12;
            case 2: return daysIn(wheels[0].getCurrentItem() + FIRST_YEAR, wheels[1].getCurrentItem());
            case 3: return 24;
            default: return 60;
        }
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void clampDay() {
        wheels[2].setCurrentItem(Math.min(wheels[2].getCurrentItem(), count(2) - 1));
    }

    /**
     * The panel appears at once over the activity's content, without the picker library's slide-in
     * animation. With any context other than an Activity, nothing is shown.
     */
    public void show() {
        if (root.getParent() == null && options.context instanceof Activity) {
            ViewGroup content = ((Activity) options.context).findViewById(android.R.id.content);
            content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** Hands the date set on the wheels to the listener. */
    public void returnData() {
        Calendar picked = (Calendar) options.date.clone();
        picked.set(Calendar.MILLISECOND, 0);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, wheels[0].getCurrentItem() + FIRST_YEAR);
        picked.set(Calendar.MONTH, wheels[1].getCurrentItem());
        picked.set(Calendar.DAY_OF_MONTH, wheels[2].getCurrentItem() + 1);
        picked.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
        picked.set(Calendar.MINUTE, wheels[4].getCurrentItem());
        picked.set(Calendar.SECOND, wheels[5].getCurrentItem());
        options.listener.onTimeSelect(picked.getTime(), null);
    }
}
