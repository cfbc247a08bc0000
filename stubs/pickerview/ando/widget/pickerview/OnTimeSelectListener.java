// Stand-in for the ando wheel/picker views (not served): told the date a TimePickerView returns.
package ando.widget.pickerview;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View view);
}
