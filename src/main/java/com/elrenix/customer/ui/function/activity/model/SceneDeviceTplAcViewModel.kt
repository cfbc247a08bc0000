/*
 * Holds the state of a screen that loads a device's scene templates and turns a picked one into a
 * scene trigger (Launch) or a scene action (Action). getDeviceLaunchList fetches the templates for
 * the current device and house, fills launches when type is "1" and actions otherwise, and emits
 * the response on rowsFlow. While editIndex is -1, the save and update methods build a new entry
 * and either append it to the selected list or replace a match there; saveSelectedItems later
 * appends that list to the current scene in HomeDataCache. With any other editIndex they overwrite
 * that entry of the scene's list in place and post an event at once. So setType, and setEditIndex
 * when editing, must be called before loading and saving, and mPosition must index the list that
 * was just loaded.
 */
package com.elrenix.customer.ui.function.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.DeviceTplBean
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.utils.HomeDataCache
import event.EventMessage
import app.home.keys.ReportKeys
import app.home.keys.ResponseCodes
import app.home.keys.StatusCodes
import network.ApiClient
import org.json.JSONObject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SceneDeviceTplAcViewModel : BaseViewModel() {
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private var name = "";
    /**
     * "1" selects launches and the 200 event everywhere in this class; any other value selects
     * actions and the 203 event.
     */
    private var type = "1";
    /**
     * Only stored and returned; no method here reads it.
     */
    private var lastIndex = -1
    /**
     * -1 means a new item is being added. Any other value is the position in the current scene's
     * launchList or actionList that the edit branches overwrite, so it must be in range for that
     * list.
     */
    private var editIndex = -1
    /**
     * Templates from the last load, used when type is "1". updateLaunchValue replaces entries in
     * place, so a position can later hold a configured Launch rather than the loaded one.
     */
    private val launches = mutableListOf<Launch>()
    private val actions = mutableListOf<Action>()
    /**
     * Picks waiting for saveSelectedItems. The setter swaps the reference, so the caller's list
     * and this field become one object.
     */
    private var selectedLaunches: MutableList<Launch> = mutableListOf<Launch>()
    private var selectedActions = mutableListOf<Action>()

    /**
     * With replay 0, a collector that subscribes late gets no earlier value, and a value emitted
     * while nothing collects is lost. tryEmit never suspends: when subscribers exist and all 10
     * extra slots are full, it returns false and the value is dropped.
     */
    val rowsFlow = MutableSharedFlow<BaseRespRows<DeviceTplBean?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Returns the live list, not a copy, so a caller's changes alter the entries that the save
     * methods read by mPosition.
     */
    fun getActions(): MutableList<Action> {
        return actions
    }

    fun getLaunches(): MutableList<Launch> {
        return launches
    }

    fun setName(name: String) {
        this.name = name
    }

    fun getName(): String {
        return name
    }

    fun setEditIndex(editIndex: Int) {
        this.editIndex = editIndex
    }

    fun getEditIndex(): Int {
        return editIndex
    }

    fun setLastIndex(lastIndex: Int) {
        this.lastIndex = lastIndex
    }

    fun getLastIndex(): Int {
        return lastIndex
    }

    /**
     * Keeps the caller's list itself, so later additions by saveAction are visible through the
     * caller's reference too.
     */
    fun setSelectedActions(list: MutableList<Action>) {
        this.selectedActions = list
    }

    fun getSelectedActions(): MutableList<Action> {
        return selectedActions
    }

    fun setSelectedLaunches(list: MutableList<Launch>) {
        this.selectedLaunches = list
    }

    fun getSelectedLaunches(): MutableList<Launch> {
        return selectedLaunches
    }

    // 同时写入 payload 内层和外层的 value
    fun putPayloadValue(str: String, temp: String): String {
        // For example, {"payload":"{\"cmd\":1}"} with temp "5" ends as a payload object holding
        // cmd 1 and value "5", plus a top-level value "5". An empty str, which callers pass when
        // content is null, makes JSONObject throw JSONException.
        val jsonObject = JSONObject(str)
        // Throws JSONException if there is no payload key. It still works on output from an
        // earlier call, because getString returns the nested object's text.
        val payload = jsonObject.getString("payload")
        val jsonObject2 = JSONObject(payload)
        jsonObject2.put("value", temp)
        // From here on, payload is stored as a nested object rather than as a quoted string.
        jsonObject.put("payload", jsonObject2)
        jsonObject.put("value", temp)
        return jsonObject.toString()
    }

    /**
     * Sets or overwrites only the top-level value and leaves any payload untouched; for example,
     * {"cmd":"x"} with "30" gives {"cmd":"x","value":"30"}.
     */
    fun putValuePayloadX(str: String, temp: String): String {
        val jsonObject = JSONObject(str)
        jsonObject.put("value", temp)
        return jsonObject.toString()
    }

    fun setType(type: String) {
        this.type = type
    }

    fun getType(): String {
        return type
    }

     /**
      * Appends every pending pick to the current scene without checking for entries already in the
      * scene, then posts the event for the current type. The selected lists are not cleared here.
      */
     fun saveSelectedItems() {
        if (type == "1") {
            // Iterating a snapshot keeps the loop valid even if selectedLaunches is the same
            // object as the scene's launchList.
            val selectedItems = mutableListOf<Launch>()
            selectedItems.addAll(selectedLaunches)
            for (item in selectedItems) {
                // getSceneCurrent()!! throws NullPointerException when no scene is current.
                HomeDataCache.getInstance().getSceneCurrent()!!.launchList.add(item)
            }
            postEvent(EventMessage(200, ReportKeys.deviceKey))
        } else {
            val selectedActions = mutableListOf<Action>()
            selectedActions.addAll(this.selectedActions)
            for (action in selectedActions) {
                HomeDataCache.getInstance().getSceneCurrent()!!.actionList.add(action)
            }
            postEvent(EventMessage(203, StatusCodes.second))
        }
    }

    // 观察 加载设备场景模板
    fun getDeviceLaunchList() {
        // The first lambda makes the request, the callback receives failures, and the trailing
        // lambda receives the response body.
        launchUIWithResult(
            {
                // Each !! throws NullPointerException when the account token, the device's
                // thirdRealId or the house's spaceId is missing.
                ApiClient.service.getSceneTemplateList(
                    HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
                    mutableMapOf<String, String>().apply {
                        put("realId", HomeDataCache.getInstance().currentDevice?.thirdRealId!!)
                        put("spaceId", HomeDataCache.getInstance().getCurrentHouse()?.spaceId!!)
                    }
                )
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    //将错误码和错误信息发送出去
                    rowsFlow.tryEmit(BaseRespRows<DeviceTplBean?>().apply {
                        this.code = code
                        message = error
                    })
                }
            }
        ) {
            // Both lists are cleared before the code is checked, so a non-200 or empty response
            // still leaves them empty and is still emitted.
            if (launches.isNotEmpty()) launches.clear()
            if (actions.isNotEmpty()) actions.clear()
            if (it != null && it.code == ResponseCodes.code200) {
                if (!it.data.isNullOrEmpty()) {
                    // Only the first element of data is used; for example, data [A, B] with type
                    // "1" loads A.launchList and ignores B.
                    if (type == "1") {
                        launches.addAll(it.data!![0].launchList)
                    } else {
                        actions.addAll(it.data!![0].actionList)
                    }
                }
            }
            //将数据发送出去
            rowsFlow.tryEmit(it!!)
            return@launchUIWithResult
        }
    }

    // 动作模板 保存 至 场景
    fun saveAction(mPosition: Int) {
        // New-item branch: builds an action from template mPosition and the current device, then
        // merges it into selectedActions.
        if (editIndex == -1) {
            val action = Action()
            action.name =
                HomeDataCache.getInstance().currentDevice?.name!!
            action.state = actions[mPosition].state
            action.type = StatusCodes.second
            action.enable = "1"
            // also returns its receiver, so the new Action and the template in actions share one
            // deviceTplVo, and these writes change the template as well.
            action.deviceTplVo = actions[mPosition].deviceTplVo?.also {
                // The template's name becomes the chosen state; together with deviceName it is the
                // key used to find duplicates below.
                it.name = actions[mPosition].state
                it.deviceName = HomeDataCache.getInstance().currentDevice?.name!!
                it.picon =
                    HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
                it.roomName =
                    HomeDataCache.getInstance().currentDevice?.roomName!!
                it.content = actions[mPosition].deviceTplVo?.content!!
                // toString on a null needValue yields the text "null".
                it.needValue = actions[mPosition].deviceTplVo?.needValue.toString()
                it.regularType = "0"
                it.online = HomeDataCache.getInstance().currentDevice?.online.toString()
                it.sid = ""
            }

            action.pictureUrl =
                HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
            action.selected = true
            // 已选中同一设备的同一模板则替换，否则追加
            var isExist = false
            var index = 0
            for (item in selectedActions.withIndex()) {
                if (item.value.deviceTplVo?.name == action.deviceTplVo?.name && item.value.deviceTplVo?.deviceName == action.deviceTplVo?.deviceName) {
                    isExist = true
                    index = item.index
                    break
                }
            }
            if (isExist) {
                selectedActions[index] = action
            } else {
                selectedActions.add(action)
            }
        } else {
            // Edit branch: rewrites the scene entry at editIndex directly and leaves
            // selectedActions untouched.
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].name =
                HomeDataCache.getInstance().currentDevice?.name!!
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].state =
                actions[mPosition].state
            // apply also returns the receiver, so the scene entry ends up holding the same
            // template object as actions[mPosition].
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo =
                actions[mPosition].deviceTplVo?.apply {
                    this.name = actions[mPosition].state
                    this.deviceName =
                        HomeDataCache.getInstance().currentDevice?.name!!
                    this.picon =
                        HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
                    this.roomName =
                        HomeDataCache.getInstance().currentDevice?.roomName!!
                    this.content = actions[mPosition].deviceTplVo?.content!!
                    this.needValue = actions[mPosition].deviceTplVo?.needValue.toString()
                    this.regularType = "0"
                    this.online =
                        HomeDataCache.getInstance().currentDevice?.online.toString()
                    this.sid = ""
                }
            // Posted right away because the edit has already reached the scene; new items wait for
            // saveSelectedItems.
            postEvent(EventMessage(203, StatusCodes.second))
        }
    }

    // 设备模板 保存至场景
    fun saveLaunch(mPosition: Int) {
        // Mirrors saveAction for triggers. It sets src in place of the action-only type and enable
        // fields, and matches duplicates in selectedLaunches by the same name and deviceName key.
        if (editIndex == -1) {
            val launch = Launch()
            launch.name =
                HomeDataCache.getInstance().currentDevice?.name!!
            launch.state = launches[mPosition].state
            launch.src = ReportKeys.deviceKey
            // As in saveAction, this Launch and launches[mPosition] share the template object that
            // is being modified.
            launch.deviceTplVo = launches[mPosition].deviceTplVo?.also {
                it.name = launches[mPosition].state
                it.deviceName = HomeDataCache.getInstance().currentDevice?.name!!
                it.picon =
                    HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
                it.roomName =
                    HomeDataCache.getInstance().currentDevice?.roomName!!
                it.content = launches[mPosition].deviceTplVo?.content!!
                it.needValue = launches[mPosition].deviceTplVo?.needValue.toString()
                it.regularType = "0"
                it.online = HomeDataCache.getInstance().currentDevice?.online.toString()
                it.sid = ""
            }

            launch.pictureUrl =
                HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
            launch.selected = true
            var isExist = false
            var index = 0
            // Same duplicate rule as actions: the same state on the same device replaces the
            // earlier pick; anything else is appended.
            for (item in selectedLaunches.withIndex()) {
                if (item.value.deviceTplVo?.name == launch.deviceTplVo?.name && item.value.deviceTplVo?.deviceName == launch.deviceTplVo?.deviceName) {
                    isExist = true
                    index = item.index
                    break
                }
            }
            if (isExist) {
                selectedLaunches[index] = launch
            } else {
                selectedLaunches.add(launch)
            }
        } else {
            // Edit branch: overwrites the scene's trigger at editIndex in place, then posts the
            // 200 event.
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].state =
                launches[mPosition].state
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].name =
                HomeDataCache.getInstance().currentDevice?.name!!
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].deviceTplVo =
                launches[mPosition].deviceTplVo?.apply {
                    this.name = launches[mPosition].state
                    this.deviceName =
                        HomeDataCache.getInstance().currentDevice?.name!!
                    this.picon =
                        HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
                    this.roomName =
                        HomeDataCache.getInstance().currentDevice?.roomName!!
                    this.content = launches[mPosition].deviceTplVo?.content!!
                    this.needValue = launches[mPosition].deviceTplVo?.needValue.toString()
                    this.regularType = "0"
                    this.online =
                        HomeDataCache.getInstance().currentDevice?.online.toString()
                    this.sid = ""
                }
            postEvent(EventMessage(200, ReportKeys.deviceKey))
        }
    }

    /**
     * Same flow as saveAction, but the action type is StatusCodes.seventh and the voice fields are
     * copied from the template.
     */
    fun saveVoiceAction(mPosition: Int) {
        if (editIndex == -1) {
            val action = Action()
            action.name =
                HomeDataCache.getInstance().currentDevice?.name!!
            action.state = actions[mPosition].state
            // This type is the only difference from saveAction's new-action fields, apart from the
            // voice data below.
            action.type = StatusCodes.seventh
            action.enable = "1"
            action.deviceTplVo = actions[mPosition].deviceTplVo?.also {
                it.name = actions[mPosition].state
                it.deviceName = HomeDataCache.getInstance().currentDevice?.name!!
                it.picon =
                    HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
                it.roomName =
                    HomeDataCache.getInstance().currentDevice?.roomName!!
                it.content = actions[mPosition].deviceTplVo?.content!!
                it.needValue = actions[mPosition].deviceTplVo?.needValue.toString()
                it.regularType = "0"
                it.online = HomeDataCache.getInstance().currentDevice?.online.toString()
                it.sid = ""
            }

            action.pictureUrl =
                HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
            action.selected = true

            action.voiceType = actions[mPosition].voiceType
            // Voice type "2" copies only areaCode; any other type copies only voiceText. The field
            // not copied keeps whatever a fresh Action holds.
            if (actions[mPosition].voiceType == "2"){
                action.areaCode = actions[mPosition].areaCode
            }else{
                action.voiceText = actions[mPosition].voiceText
            }
            var isExist = false
            var index = 0
            // Duplicates are matched by template name and device name only, so a voice action can
            // replace a non-voice pick with the same key.
            for (item in selectedActions.withIndex()) {
                if (item.value.deviceTplVo?.name == action.deviceTplVo?.name && item.value.deviceTplVo?.deviceName == action.deviceTplVo?.deviceName) {
                    isExist = true
                    index = item.index
                    break
                }
            }
            if (isExist) {
                selectedActions[index] = action
            } else {
                selectedActions.add(action)
            }
        } else {
            // Edit branch: like saveAction's, plus the voice fields on the existing scene entry.
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].name =
                HomeDataCache.getInstance().currentDevice?.name!!
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].state =
                actions[mPosition].state
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo =
                actions[mPosition].deviceTplVo?.apply {
                    this.name = actions[mPosition].state
                    this.deviceName =
                        HomeDataCache.getInstance().currentDevice?.name!!
                    this.picon =
                        HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
                    this.roomName =
                        HomeDataCache.getInstance().currentDevice?.roomName!!
                    this.content = actions[mPosition].deviceTplVo?.content!!
                    this.needValue = actions[mPosition].deviceTplVo?.needValue.toString()
                    this.regularType = "0"
                    this.online =
                        HomeDataCache.getInstance().currentDevice?.online.toString()
                    this.sid = ""
                }
            // voiceType is copied before the branch, so the scene entry's type and the field
            // copied from the template always agree. The field not copied keeps its earlier value.
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].voiceType = actions[mPosition].voiceType
            if (actions[mPosition].voiceType == "2"){
                HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].areaCode = actions[mPosition].areaCode
            }else{
                HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].voiceText = actions[mPosition].voiceText
            }
            // Posts the same 203 event as saveAction, so listeners cannot tell voice edits apart.
            postEvent(EventMessage(203, StatusCodes.second))
        }
    }

    // 动作模板  设置 值
    fun updateActionValue(temp: String, mPosition: Int) {
        // Stores a user-entered value in both the inner and outer value of the template content,
        // then records the action as picked or edited.
        if (editIndex == -1) {
            val action = Action()
            action.name =
                HomeDataCache.getInstance().currentDevice?.name!!
            action.state = actions[mPosition].state.toString()
            action.type = StatusCodes.second
            action.enable = "1"
            // Takes the template by reference without resetting its name or deviceName, so the
            // duplicate check uses whatever those fields already hold.
            action.deviceTplVo = actions[mPosition].deviceTplVo
            action.pictureUrl =
                HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
            action.deviceTplVo?.picon =
                HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
            // Here content must be JSON with a payload field; see putPayloadValue.
            action.deviceTplVo?.content = putPayloadValue(
                action.deviceTplVo?.content ?: "",
                temp
            )
            action.deviceTplVo?.roomName =
                HomeDataCache.getInstance().currentDevice?.roomName!!
            action.deviceTplVo?.regularType = "0"
            action.deviceTplVo?.online =
                HomeDataCache.getInstance().currentDevice?.online.toString()
            action.selected = true

            // The template slot now holds this configured action, so later calls at the same
            // mPosition read the configured state and content.
            this.actions[mPosition] = action
            var exist = false
            // This local editIndex shadows the field; the field stays -1, and this variable is
            // only the match position.
            var editIndex = 0
            for (indexed in selectedActions.withIndex()) {
                if (indexed.value.deviceTplVo?.name == action.deviceTplVo?.name && indexed.value.deviceTplVo?.deviceName == action.deviceTplVo?.deviceName) {
                    exist = true
                    editIndex = indexed.index
                    break
                }
            }
            if (exist) {
                selectedActions[editIndex] = action
            } else {
                selectedActions.add(action)
            }
        } else {
            // Read before the template is swapped below; afterwards this entry's roomName would be
            // the new template's.
            val roomName =
                HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo?.roomName!!
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].name =
                HomeDataCache.getInstance().currentDevice?.name!!
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].state =
                actions[mPosition].state.toString()
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo =
                actions[mPosition].deviceTplVo
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo?.regularType =
                "0"
            // This edits the content of the template just taken from actions[mPosition], which the
            // scene entry now shares.
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo?.content =
                putPayloadValue(
                    HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo?.content
                        ?: "",
                    temp
                )
            // Restores the room name that the entry had before the swap.
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo?.roomName =
                roomName

            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo?.online =
                HomeDataCache.getInstance().currentDevice?.online.toString()
            HomeDataCache.getInstance().getSceneCurrent()!!.actionList[editIndex].deviceTplVo?.picon =
                HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
            // Posted immediately, because the scene entry was changed in place.
            postEvent(EventMessage(203, StatusCodes.second))
        }
    }

    /**
     * Launch counterpart of updateActionValue; it writes the value only at the top level of the
     * content, through putValuePayloadX.
     */
    fun updateLaunchValue(temp: String, mPosition: Int) {
        if (editIndex == -1) {
            val launch = Launch()
            launch.name =
                HomeDataCache.getInstance().currentDevice?.name!!
            launch.state = launches[mPosition].state.toString()
            launch.src = ReportKeys.deviceKey
            launch.deviceTplVo = launches[mPosition].deviceTplVo
            launch.pictureUrl =
                HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
            launch.deviceTplVo?.picon =
                HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
            // For example, content {"cmd":"x"} with temp "30" becomes {"cmd":"x","value":"30"}; an
            // empty string throws JSONException.
            launch.deviceTplVo?.content = putValuePayloadX(
                launch.deviceTplVo?.content ?: "",
                temp
            )
            launch.deviceTplVo?.roomName =
                HomeDataCache.getInstance().currentDevice?.roomName!!
            launch.deviceTplVo?.regularType = "0"
            launch.deviceTplVo?.online =
                HomeDataCache.getInstance().currentDevice?.online.toString()
            launch.selected = true
            // Replaces the template slot as in updateActionValue, so reloading is the only way to
            // get the original entry back.
            this.launches[mPosition] = launch

            var exist = false
            // Shadows the field as in updateActionValue; only the match position is kept here.
            var editIndex = 0
            for (indexed in selectedLaunches.withIndex()) {
                if (indexed.value.deviceTplVo?.name == launch.deviceTplVo?.name && indexed.value.deviceTplVo?.deviceName == launch.deviceTplVo?.deviceName) {
                    exist = true
                    editIndex = indexed.index
                    break
                }
            }
            if (exist) {
                selectedLaunches[editIndex] = launch
            } else {
                selectedLaunches.add(launch)
            }
        } else {
            // Saved before the template swap, for the same reason as in updateActionValue.
            val roomName =
                HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].deviceTplVo?.roomName!!
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].name =
                HomeDataCache.getInstance().currentDevice?.name!!
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].deviceTplVo =
                launches[mPosition].deviceTplVo
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].deviceTplVo?.regularType =
                "0"
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].state =
                launches[mPosition].state.toString()
            // Runs after the swap, so the value goes into the new template's content.
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].deviceTplVo?.content =
                putValuePayloadX(
                    HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].deviceTplVo?.content
                        ?: "",
                    temp
                )
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].deviceTplVo?.roomName =
                roomName

            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].deviceTplVo?.online =
                HomeDataCache.getInstance().currentDevice?.online.toString()
            HomeDataCache.getInstance().getSceneCurrent()!!.launchList[editIndex].deviceTplVo?.picon =
                HomeDataCache.getInstance().currentDevice?.pictureUrlApp.toString()
            // Signals the trigger list change with the same event that saveLaunch uses.
            postEvent(EventMessage(200, ReportKeys.deviceKey))
        }
    }

}
