// Stand-in for the ando wheel/picker views (not served): told the index a WheelView was turned to.
package ando.widget.wheelview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
