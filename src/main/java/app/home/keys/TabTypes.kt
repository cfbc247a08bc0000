package app.home.keys

/**
 * TAB页面类型
 */
class TabTypes {
    /**
     * Upper-case tab names; the case must match exactly when compared.
     */
    companion object Accessor {
        // 拉取 TAB 面板信息：我的
        var tabMine : String= "MINE";

        // 拉取 TAB 面板信息：推荐
        var tabRecommend : String= "RECOMMEND";
    }
}
