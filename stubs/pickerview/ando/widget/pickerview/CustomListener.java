// Stand-in for the ando wheel/picker views (not served): lets the app bind its own top bar layout of a picker.
package ando.widget.pickerview;

import android.view.View;

public interface CustomListener {
    void customLayout(View view);
}
