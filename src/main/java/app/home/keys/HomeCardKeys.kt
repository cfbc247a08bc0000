/*
 * Key strings for home page cards. Five equal CardTypes values exactly, while the air and media
 * keys have no counterpart there.
 */
package app.home.keys

/**
 * 主页卡片Key
 */
class HomeCardKeys {
    companion object accessor {
        // 环境卡片Key。
        var cardEnv: String = "ai_home_card_env";

        // 灯光卡片Key。
        var cardLight: String = "ai_home_card_light";

        // 大健康卡片Key。
        var cardHealth: String = "ai_home_card_health";

        // 安防卡片Key。
        var cardSafe : String= "ai_home_card_safe";

        // 使用卡片Key。
        var cardUsage: String = "ai_home_card_usage";

        // 空气、影音卡片Key（卡片管理页的分支）。
        var cardAir: String = "ai_home_card_air";
        /**
         * Reassigning any of these vars changes the key for all readers.
         */
        var cardMedia: String = "ai_home_card_media";
    }
}
