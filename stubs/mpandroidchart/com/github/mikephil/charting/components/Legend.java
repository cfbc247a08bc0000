// Stand-in for MPAndroidChart (not served): chart parts that hold what the app sets; nothing is drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
