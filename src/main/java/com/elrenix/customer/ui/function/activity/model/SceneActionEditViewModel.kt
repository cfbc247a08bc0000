/*
 * Saves a message action into the cached scene being edited. The cache's pageStatus decides the
 * target: a RecommendAction in recomScene when it is "2", otherwise an Action in sceneCurrent.
 * actionIndex picks between adding a new action and changing the one already at that index. The
 * screen must set actionSource, actionMessage and actionIndex before calling saveAction, which
 * ends by posting event 203.
 */
package com.elrenix.customer.ui.function.activity.model

import app.home.keys.StatusCodes
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.RecommendAction
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import event.EventMessage
import java.util.ArrayList

/**
 * @className ： SceneActionEditViewModel
 */
class SceneActionEditViewModel : BaseViewModel() {
    /**
     * Stays -1 for a new action; any other value must be a valid index into the target scene's
     * actionList.
     */
    var actionIndex = -1
    var actionSource = ""
    var actionMessage = ""
    var selectedItems: MutableList<String> = ArrayList()

    fun saveAction() {
        // Any actionSource other than the localized "mine" string gives 2, an empty string
        // included. For example, "mine" gives settingType "1".
        val actionSourceType = if (actionSource == BaseApp.getInstance()
                .getString(R.string.scene_create_action_message_mine)
        ) 1 else 2
        if (actionIndex == -1) {
            val cache = HomeDataCache.get()
            // Only the exact string "2" selects the recommended scene; every other pageStatus,
            // null included, edits sceneCurrent.
            if (cache.pageStatus == "2") {
                val action = RecommendAction().apply {
                    this.name = actionMessage//消息内容
                    this.type = StatusCodes.sixth
                    this.enable = "1"
                    this.settingType = actionSourceType.toString()//消息来源 我自己，还是其他人
                    this.messageContent = actionMessage
                    this.notice = actionMessage
                    // If accountInfo is null, Kotlin's toString on the null value stores the text
                    // "null".
                    this.accountId = cache.accountInfo?.accountId.toString()//推荐联动主人 账户ID
                    this.deviceTplVo = null
                }
                // recomScene must already be set, or the !! throws before anything is added.
                cache.recomScene!!.actionList.add(action)
            } else {
                val action = Action().apply {
                    this.name = actionMessage//消息内容
                    this.type = StatusCodes.sixth
                    this.enable = "1"
                    this.settingType = actionSourceType.toString()//消息来源 我自己，还是其他人
                    this.messageContent = actionMessage
                    this.notice = actionMessage
                    this.accountId = cache.accountInfo?.accountId.toString()//联动的 账户ID
                    this.deviceTplVo = null
                }
                cache.sceneCurrent!!.actionList.add(action)
            }
        } else {
            val cache = HomeDataCache.get()
            if (cache.pageStatus == "2") {
                // The element at actionIndex must be a RecommendAction, or the cast throws. Type
                // and enable keep their earlier values; only the message fields, source and
                // account are rewritten.
                val curAction = cache.recomScene!!.actionList[actionIndex] as RecommendAction
                curAction.name = actionMessage
                curAction.settingType = actionSourceType.toString()//消息来源 我自己，还是其他人
                curAction.accountId = cache.accountInfo?.accountId.toString()//推荐联动主人 账户ID
                curAction.notice = actionMessage
                curAction.messageContent = actionMessage
                curAction.deviceTplVo = null
            } else {
                val curAction = cache.sceneCurrent!!.actionList[actionIndex] as Action
                curAction.name = actionMessage
                curAction.settingType = actionSourceType.toString()//消息来源 我自己，还是其他人
                curAction.accountId = cache.accountInfo?.accountId.toString()//联动的 账户ID
                curAction.notice = actionMessage
                curAction.messageContent = actionMessage
                curAction.deviceTplVo = null
            }
        }
        // Posted after adding or editing alike, with StatusCodes.sixth as the action type that
        // changed.
        postEvent(EventMessage(203, StatusCodes.sixth))
    }
}
