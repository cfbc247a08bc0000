/*
 * Adds or updates a scene-switch action in the cached current scene. dispatchSwitch chooses the
 * type-4 or type-3 path from actionKind. Both paths add a new Action when actionIndex is -1 and
 * otherwise change only the enable flag of the existing one. Each path ends by posting event 203
 * with its own status code. Unlike the message editor, it always writes to sceneCurrent and never
 * checks pageStatus.
 */
package com.elrenix.customer.ui.function.activity.model

import app.home.keys.StatusCodes
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import event.EventMessage
import java.util.ArrayList

/**
 * @className ： SceneActionSwitchViewModel
 */
class SceneActionSwitchViewModel : BaseViewModel() {

    var actionKind = "4"//"4" 时动作类型为 4，否则为 3
    var switchState = ""
    var actionIndex = -1
    var actionItems: MutableList<String> = ArrayList()

    fun getLocalString(resId: Int): String = BaseApp.getInstance().getString(resId)

    /**
     * Any actionKind other than exactly "4", including the empty string, takes the plain type-3
     * path.
     */
    fun dispatchSwitch(able: String) {
        if (actionKind == "4") {
            applyAdvancedSwitch(able)
        } else {
            applyPlainSwitch(able)
        }
    }

    /**
     * Builds the action from currentScene, the scene this switch turns on or off. It is added to
     * sceneCurrent, which is the scene being edited.
     */
    fun applyPlainSwitch(able: String) {
        if (actionIndex == -1) {
            val action = Action().apply {
                // Only a match with the localized "open" string gives "1". Any other text,
                // including an empty string, gives "0".
                this.enable =
                    if (able == getLocalString(R.string.common_str_perform_open)) "1" else "0"//联动状态 1开启 0关闭
                // If currentScene is null, name, sceneId and sceneName each become the text
                // "null", because toString is called on the null value.
                this.name = HomeDataCache.get().currentScene?.name.toString()
                this.sceneId = HomeDataCache.get().currentScene?.sceneId.toString()//当前场景ID
                this.sceneName = HomeDataCache.get().currentScene?.name.toString()//当前场景NAME
                this.type = "3"
                this.recommendDetailId = ""//推荐设备当识别id
                this.deviceTplVo = null
            }
            HomeDataCache.get().sceneCurrent!!.actionList.add(action)
        } else {
            // On edit, the existing action's name, scene and type stay as they are. The element
            // must be an Action, or the cast throws.
            val curAction = HomeDataCache.get().sceneCurrent!!.actionList[actionIndex] as Action
            curAction.enable =
                if (able == getLocalString(R.string.common_str_perform_open)) "1" else "0"//联动状态 1开启 0关闭
        }
        // Posts StatusCodes.third so listeners can tell a type-3 change from a type-4 one.
        postEvent(EventMessage(203, StatusCodes.third))
    }

    /**
     * Same as applyPlainSwitch, except that the type is "4" and the event code is
     * StatusCodes.fourth.
     */
    fun applyAdvancedSwitch(able: String) {
        if (actionIndex == -1) {
            val action = Action().apply {
                this.enable =
                    if (able == getLocalString(R.string.common_str_perform_open)) "1" else "0"//联动状态 1开启 0关闭
                this.name = HomeDataCache.get().currentScene?.name.toString()
                this.sceneId = HomeDataCache.get().currentScene?.sceneId.toString()//当前场景ID
                this.sceneName = HomeDataCache.get().currentScene?.name.toString()//当前场景NAME
                this.type = "4"
                this.recommendDetailId = ""//推荐设备当识别id
                this.deviceTplVo = null
            }
            HomeDataCache.get().sceneCurrent!!.actionList.add(action)
        } else {
            val curAction = HomeDataCache.get().sceneCurrent!!.actionList[actionIndex] as Action
            curAction.enable =
                if (able == getLocalString(R.string.common_str_perform_open)) "1" else "0"//联动状态 1开启 0关闭
        }
        postEvent(EventMessage(203, StatusCodes.fourth))
    }

}
