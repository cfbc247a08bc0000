/*
 * Holds the string identifiers for home page card kinds. Five of them (light, env, health, usage,
 * safe) repeat HomeCardKeys values, so changing one side alone breaks matching. Each is a var, so
 * reassigning it changes the value for every reader.
 */
package app.home.keys

/**
 * 主页卡片类型
 */
class CardTypes {
    companion object accessor {
        // 房间卡片
        var houseCard : String= "house";

        // 传感器卡片
        var sensorCard : String= "sensor";

        // 灯光卡片
        var lightCard : String= "ai_home_card_light";

        // 环境卡片
        var envCard : String= "ai_home_card_env";

        // 大健康卡片
        var healthCard : String= "ai_home_card_health";

        // 使用卡片
        var usageCard : String= "ai_home_card_usage";

        // 安防卡片
        var safeCard : String= "ai_home_card_safe";

        // 影音卡片
        var entertainmentCard : String= "entertainment";

        // 添加卡片
        var setupCard : String= "setup";

        // 窗帘卡片
        var curtainCard : String= "curtain";

        // 邀请卡片
        var invitationCard : String= "invitation";
    }
}
