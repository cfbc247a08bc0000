/*
 * On and off are the strings "1" and "0", not booleans.
 */
package app.home.keys

/**
 * 开关状态
 */
class SwitchStates {
    companion object Accessor {
        // 开
        var stateOn : String= "1";

        // 关
        var stateOff : String= "0";
    }
}
