/*
 * Result state strings: "1" success, "2" failure, "3" in development.
 */
package app.home.keys

class StateCodes {
    companion object Accessor {
        // 成功
       var stateOne: String = "1";

        // 未成功
        var stateTwo : String= "2";

        // 开发中
        var stateThree : String= "3";
    }
}
