package app.home.keys

/**
 * 一户一档key 值
 */
class ReportKeys {
    /**
     * Each key is a field name. The comments below list the values each field may carry, including
     * null and empty.
     */
    companion object Accessor {
        // 无门禁、无监控、无定时相关时返回该key 值；work 有返回该key值；undefined表示未确认状态
        var accessKey : String= "access";

        // status null表示获取服务器数据失败，id null表示身份未获取到，name 为null 表示用户未命名
        var userKey : String= "user";

        // count0,表示个数，source，表示定时设置来源；""表示未设置；work表示设置了定时
        var timerKey : String= "timer";

        // 表示设备相关的key ，global表示关联了全局设备，partition表示关联了部件设备，none表示无设备相关
        var deviceKey : String= "device"

        // 室外温度key值
        var outEnvTempKey : String= "out_environment_temp";

        // 室外空气质量指数key
        var outEnvAqiKey : String= "out_environment_aqi";
    }
}
