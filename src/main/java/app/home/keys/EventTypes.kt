/*
 * Two mutable string tags, one for launch and one for action events.
 */
package app.home.keys

class EventTypes {
    companion object Accessor {
        // 启动事件。
        var launchEvent : String= "LAUNCH";

        // 动作事件。
        var actionEvent : String= "ACTION";
    }
}
