package app.home.keys

/**
 * 优先级级别
 * map.put("priority",5)    5是默认通知类级别
 * map.put("priority",4)    4是广告类
 * map.put("priority",3)    3是异常红色预警信息
 * map.put("priority",0)    0是桌面到背景音乐在播放的情况
 * */
class PriorityLevels {
    /**
     * defaultLevel holds 0; levels 3, 4 and 5 carry the meanings above.
     */
    companion object Accessor {
        var defaultLevel : Int= 0;
        var levelFive : Int= 5;
        var levelFour : Int= 4;
        var levelThree : Int= 3;
    }
}
