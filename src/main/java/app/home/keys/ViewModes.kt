/*
 * String codes "1" to "3" that switch among three fresh-air device screens.
 */
package app.home.keys

/**
 * 新风设备三个界面切换的码
 */
class ViewModes {
    companion object accessor {
        var viewOne : String= "1";
        var viewTwo : String= "2";
        var viewThree : String= "3";
    }
}
