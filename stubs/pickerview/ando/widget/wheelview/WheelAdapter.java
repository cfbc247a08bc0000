// Stand-in for the ando wheel/picker views (not served): the items a WheelView shows.
package ando.widget.wheelview;

public interface WheelAdapter<T> {
    int getItemCount();

    T getItem(int index);
}
