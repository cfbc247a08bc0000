/*
 * Floor sort strings "1" to "3", declared out of numeric order.
 */
package app.home.keys

class SortOrder {
    companion object accessor {
        // 二楼
        var orderTwo = "2";

        // 一楼
        var orderOne : String= "1";

        // 三楼
        var orderThree : String= "3";
    }
}
