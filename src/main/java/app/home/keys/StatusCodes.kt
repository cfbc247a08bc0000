package app.home.keys

/**
 * 设备状态码 - 标注状态
 */
class StatusCodes {
    /**
     * Codes are held as strings and compared as text; the set skips "5".
     */
    companion object Accessor {
        // 未激活
        var first: String = "1";

        // 已激活
        var second: String = "2";

        // 已过期
        var third: String = "3";

        // 已离线
        var fourth: String = "4";

        // 已超限
        var sixth: String = "6";

        // 已关联其他用户
        var seventh: String = "7";

    }
}
