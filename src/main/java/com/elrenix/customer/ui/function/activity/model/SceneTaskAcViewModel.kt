/*
 * Loads the device list and device categories for a scene-task screen, and appends delay actions
 * to the scene being edited. Both loads read the current house, account token and room list from
 * the HomeDataCache singleton. Each passes a request block, an error callback and a result block
 * to launchUIWithResult, then publishes either the response or a stub holding only a code and
 * message on its SharedFlow. selectedRoomName and selectedCategoryId are the filters that
 * loadSelectList reads, so they must be set before calling it; their defaults, the all-text string
 * and "-1111", mean no filter. The category load rebuilds the shared categoryList, whose first
 * entry carries that "-1111" id.
 */
package com.elrenix.customer.ui.function.activity.model

import app.home.keys.ResponseCodes
import app.home.keys.StatusCodes
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.DeviceCategoryBean
import com.elrenix.commonmodule.bean.DeviceCategoryBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback
import event.EventMessage

class SceneTaskAcViewModel : BaseViewModel() {
    /**
     * Filled only from a successful device-list response, and cleared at the start of every result
     * handling.
     */
    val devices: MutableList<Device> = arrayListOf()
    /**
     * Compared against the localized all-text string; any other value is looked up by room name in
     * the cached room list.
     */
    var selectedRoomName: String = getResString(R.string.common_all_text)
    /**
     * The sentinel "-1111" matches the id of the all entry that handleCategoryResult puts first in
     * categoryList, and means no category filter.
     */
    var selectedCategoryId = "-1111"
    // 查询设备列表结果
    val deviceListFlow = MutableSharedFlow<BaseRespRows<MutableList<Device>?>>(
        replay = 0,          //回放值
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    // 查询设备分类结果
    val deviceCategoryFlow = MutableSharedFlow<BaseRespRows<DeviceCategoryBean>>(
        replay = 0,          //回放值
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    // 查询设备列表
    fun loadSelectList(){

        // The first block builds the query and calls the API; onError publishes a stub with only
        // code and message; the last block hands the response to handleSelectListResult.
        launchUIWithResult({

            // 查看是否需要过滤某个分类------------------
            var categoryId = ""
            if (selectedCategoryId != "-1111") {
                categoryId = selectedCategoryId
            }
            // 查看是否需要过滤某个房间--------------------
            var roomCode = ""
            // The loop has no break, so if two rooms share the selected name the last one's code
            // is used; if none matches, roomCode stays empty and no room filter is sent.
            if (selectedRoomName != getResString(R.string.common_all_text)) {
                for(item in HomeDataCache.getInstance().roomList){
                    if(selectedRoomName == item.roomName){
                        roomCode = item.roomCode
                    }
                }
            }

            // 向服务器查询设备列表
            val params = mutableMapOf<String, String>().apply {
                // These !! reads require a current house with projectId and spaceId, and an
                // account token, already cached; otherwise a NullPointerException is thrown inside
                // the request block.
                put("projectId", HomeDataCache.getInstance().currentHouse?.projectId!!)
                put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                put("type", "2")
                // Empty filters are left out of the map rather than sent as empty strings.
                if (categoryId.isNotEmpty()){
                    // 限定设备分类
                    put("category", categoryId)
                }
                if (roomCode.isNotEmpty()){
                    // 限定房间号
                    put("roomCode", roomCode)
                }
            }

            ApiClient.getApiService().getSceneDevices(HomeDataCache.getInstance().accountInfo?.aiotToken!!, params)

        }, object : RequestCallback {
            // With replay 0, tryEmit drops the value when nobody is collecting, and returns false
            // without emitting when ten buffered values are still unread.
            override fun onError(code: Int?, error: String?) {
                val respData = BaseRespRows<MutableList<Device>?>()
                respData.code = code
                respData.message = error
                // 邮寄请求结果
                deviceListFlow.tryEmit(respData)
            }
        }, {
            // 处理请求结果
            handleSelectListResult(it)
        })
    }

    // 处理请求结果
    private fun handleSelectListResult(rowData: BaseRespRows<MutableList<Device>?>?){
        // Clearing before the code check means an error response leaves devices empty rather than
        // holding the previous list.
        if(devices.isNotEmpty()){
            devices.clear()
        }
        if(rowData?.code == ResponseCodes.SUCCESS_CODE.code200){
            if(rowData.data?.isNotEmpty() == true) {
                devices.addAll(rowData.data!!)
            }
        }
        // 邮寄请求结果
        deviceListFlow.tryEmit(rowData!!)
    }

    fun getResString(resId: Int): String {
        return BaseApp.getInstance().getString(resId)
    }

    // 创建一个延迟动作 min: 分钟 sec: 秒
    fun addDelayAction(min: Int, sec: Int){
        val action = Action()
        action.name = getResString(R.string.scene_create_add_action_delay)
        action.type = "1"
        action.state = String.format(getResString(R.string.scene_delay_state_text), min, sec)  // 创建一个状态描述
        // Stored as total seconds, e.g. min 2 and sec 30 give "150".
        action.second = (min * 60 + sec).toString()
        action.recommendDetailId = ""
        action.deviceTplVo = null
        // Requires sceneCurrent to be set; the action is appended to its actionList in place, and
        // only then is the change event posted.
        HomeDataCache.getInstance().sceneCurrent!!.actionList.add(action)
        // 发出变化消息
        postEvent(EventMessage(203, StatusCodes.first))
    }

    // 查询设备分类
    fun loadDeviceCategories(){
        launchUIWithResult({
            // 向服务器查询设备分类列表
            val params = mutableMapOf<String, String>().apply {
                put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)  // 空间id
            }
            ApiClient.getApiService().getDeviceCategoryBySpaceId(HomeDataCache.getInstance().accountInfo?.aiotToken!!, params)
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                val respData = BaseRespRows<DeviceCategoryBean>()
                respData.code = code
                respData.message = error
                // 邮寄请求结果
                deviceCategoryFlow.tryEmit(respData)
            }
        }, {
            // 处理请求结果
            handleCategoryResult(it)
        })
    }

    // 处理请求结果
    private fun handleCategoryResult(rowData: BaseRespRows<DeviceCategoryBean>?){
        if(HomeDataCache.getInstance().categoryList.isNotEmpty()){
            HomeDataCache.getInstance().categoryList.clear()
        }
        // The all entry is added even when the request fails, so after any handled response
        // categoryList holds at least this item, and its id matches the default
        // selectedCategoryId.
        HomeDataCache.getInstance().categoryList.add(DeviceCategoryBeanItem("-1111", "全部"))
        if(rowData?.code == ResponseCodes.SUCCESS_CODE.code200){
            if(rowData.data?.isNotEmpty() == true) {
                HomeDataCache.getInstance().categoryList.addAll(rowData.data!!)
            }
        }
        // 邮寄请求结果
        deviceCategoryFlow.tryEmit(rowData!!)
    }
}
