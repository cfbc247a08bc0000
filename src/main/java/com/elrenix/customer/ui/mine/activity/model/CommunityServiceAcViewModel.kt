/*
 * Backs a community service screen: it builds a fixed list of nine service entries once, at
 * construction, then loads the project list, publish notices, services, activities and elevator
 * data from the API and can send an elevator call. Each public fetch method runs through
 * launchUIWithResult with the account's aiotToken. On success the response passes to a private
 * post helper, which may update cached state and then emits it. On failure a BaseRespRows carrying
 * only the code and message is emitted on the same flow. Every request except getProjectList and
 * callLadder reads `project`, so that field should be assigned before they are called.
 */
package com.elrenix.customer.ui.mine.activity.model

import app.home.keys.ResponseCodes
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ActivityBean
import com.elrenix.commonmodule.bean.ActivityItem
import com.elrenix.commonmodule.bean.CallLadderBean
import com.elrenix.commonmodule.bean.CallLadderBeanItem
import com.elrenix.commonmodule.bean.ProjectBean
import com.elrenix.commonmodule.bean.ProjectBeanItem
import com.elrenix.commonmodule.bean.PublishBean
import com.elrenix.commonmodule.bean.PublishItem
import com.elrenix.commonmodule.bean.ServiceBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

/**
 *<pre>
 *   desc   : 小区服务页面
</pre> *
 */
class CommunityServiceAcViewModel : BaseViewModel() {
    /**
     * Each result type has its own flow so collectors can tell the responses apart. With replay 0,
     * a value emitted while nothing is collecting is not kept, so the screen must subscribe before
     * it triggers a request.
     */
    val projectFlow: MutableSharedFlow<BaseRespRows<ProjectBean>>
    val publishFlow: MutableSharedFlow<BaseRespRows<PublishBean>>
    val serviceFlow: MutableSharedFlow<BaseRespRows<ActivityBean>>
    val activityFlow: MutableSharedFlow<BaseRespRows<ActivityBean>>
    val callLadderListFlow: MutableSharedFlow<BaseRespRows<CallLadderBean?>>
    val callLadderResultFlow: MutableSharedFlow<BaseRespRows<Any?>>

    /**
     * The first entry of the latest successful publish response. It is set to null on any failure,
     * a null response or an empty item list.
     */
    var publishItem: PublishItem? = null

    var activityItems: MutableList<ActivityItem> = mutableListOf()
    val projectItems: MutableList<ProjectBeanItem> = mutableListOf()
    /**
     * Refilled on every elevator list result. It holds items only when the last response had code
     * 200 and non-empty data.
     */
    val callLadderItems: MutableList<CallLadderBeanItem> = mutableListOf()
    /**
     * The selected project whose projectId is sent by every project-dependent request.
     * getCallLadderList throws if this is null, because of the !! on projectId.
     */
    var project: ProjectBeanItem? = null
    /**
     * A read-only list of nine entries in a fixed order. Names are resolved through the
     * application context once, so they reflect the locale in effect when the ViewModel is
     * created.
     */
    val services: List<ServiceBean>

    init {
        val services = mutableListOf<ServiceBean>()
        services.add(ServiceBean().apply {
            name = BaseApp.getApp().getString(R.string.service_door_lock_key);
            icon = R.mipmap.icon_key_lock;
        });
        services.add(ServiceBean().apply {
            name = BaseApp.getApp().getString(R.string.service_invite);
            icon = R.mipmap.icon_invite;
        });
        services.add(ServiceBean().apply {
            name = BaseApp.getApp().getString(R.string.service_report_repair);
            icon = R.mipmap.icon_report_repair;
        });
        services.add(ServiceBean().apply {
            name = BaseApp.getApp().getString(R.string.service_phones);
            icon = R.mipmap.icon_phones;
        });
        services.add(ServiceBean().apply {
            name = BaseApp.getApp().getString(R.string.service_house_manager);
            icon = R.mipmap.icon_house_manager;
        });
        services.add(ServiceBean().apply {
            name = BaseApp.getApp().getString(R.string.service_user_check);
            icon = R.mipmap.icon_audit;
        });
        services.add(ServiceBean().apply {
            name = BaseApp.getApp().getString(R.string.service_call_elevator);
            icon = R.mipmap.icon_call_elevator;
        });
        services.add(ServiceBean().apply {
            name = BaseApp.getApp().getString(R.string.service_car_manager);
            icon = R.mipmap.icon_car_manager;
        });
        services.add(ServiceBean().apply {
            name = BaseApp.getApp().getString(R.string.service_auth);
            icon = R.mipmap.icon_auth;
        });
        this.services = services

        // The arguments are replay 0 and extraBufferCapacity 10 with SUSPEND. tryEmit never
        // suspends: when subscribers exist and ten values are already buffered, it returns false
        // and that value is not delivered.
        projectFlow = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
        publishFlow = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
        serviceFlow = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
        activityFlow = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
        callLadderListFlow = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
        callLadderResultFlow = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
    }

    /**
     * Forwards the elevator call response without changing any state.
     */
    private fun postCallLadderResult(model: CommunityServiceAcViewModel, data: BaseRespRows<Any?>?) {
        model.callLadderResultFlow.tryEmit(data!!)
    }

    private fun postActivityResult(
        model: CommunityServiceAcViewModel,
        data: BaseRespRows<ActivityBean>?
    ) {
        model.activityFlow.tryEmit(data!!)
    }

    /**
     * The list is cleared before the response is checked, so a failed or empty response leaves
     * callLadderItems empty rather than holding items from an earlier load.
     */
    private fun postCallLadderListResult(model: CommunityServiceAcViewModel, data: BaseRespRows<CallLadderBean?>?) {
        model.callLadderItems.clear()
        if (data != null) {
            if (data.code == ResponseCodes.code200) {
                if (CollectionUtils.isNotEmpty(data.data)) {
                    model.callLadderItems.addAll(data.data!!)
                }
            }
        }
        model.callLadderListFlow.tryEmit(data!!)
    }

    private fun postProjectResult(
        model: CommunityServiceAcViewModel,
        data: BaseRespRows<ProjectBean>?
    ) {
        model.projectFlow.tryEmit(data!!)
    }

    /**
     * Caches only element 0 of itemList. For example, a code 200 response with three items stores
     * the first one, and a code 500 response stores null. The full response is then emitted for
     * the screen to read.
     */
    private fun postPublishResult(
        model: CommunityServiceAcViewModel,
        data: BaseRespRows<PublishBean>?
    ) {
        if (data != null) {
            if (data.code == ResponseCodes.code200) {
                if (data.data?.itemList.isNullOrEmpty()) {
                    model.publishItem = null
                } else {
                    model.publishItem = data.data?.itemList!![0]
                }
            } else {
                model.publishItem = null
            }
        } else {
            model.publishItem = null
        }
        model.publishFlow.tryEmit(data!!)
    }

    private fun postServiceResult(
        model: CommunityServiceAcViewModel,
        data: BaseRespRows<ActivityBean>?
    ) {
        model.serviceFlow.tryEmit(data!!)
    }


    /**
     * Asks the server to send an elevator for the given spaceId. The reply goes to
     * callLadderResultFlow, either as-is on success or as a code and message on error.
     */
    fun callLadder(spaceId: String) {
        // Captures the ViewModel because, inside the anonymous RequestCallback below, `this`
        // refers to the callback object.
        val model = this
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().getElevatorToRoomFloor(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    LinkedHashMap<String, Any>().apply {
                        this["spaceId"] = spaceId
                    })
            },
            errorCall = object : RequestCallback {
                // Calls super first, then emits a response carrying only the failure code and
                // message, so collectors always receive a result, even on error.
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    model.callLadderResultFlow.tryEmit(BaseRespRows<Any?>().apply {
                        this.code = code
                        this.message = msg
                    })
                }

                // Adds nothing to the base behaviour; the parsed response is handled in
                // successBlock instead.
                override fun onSuccess(code: Int?, data: String?) {
                    super.onSuccess(code, data)
                }
            },
            successBlock = {
                postCallLadderResult(model, it)
            }
        )
    }

    /**
     * Uses the same endpoint as getServiceList but with type 2, and sends the result to
     * activityFlow instead of serviceFlow.
     */
    fun getActivityList() {
        val model = this
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().getActivityList(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    LinkedHashMap<String, Any>().apply {
                        this["projectId"] = project?.projectId.toString()
                        this["type"] = "2"
                        // Asking for page 1 with a page size of 100000 fetches the whole list in a
                        // single request.
                        this["pageNum"] = "1"
                        this["pageSize"] = "100000"
                    })
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    model.activityFlow.tryEmit(BaseRespRows<ActivityBean>().apply {
                        this.code = code
                        this.message = msg
                    })
                }

                override fun onSuccess(code: Int?, data: String?) {
                    super.onSuccess(code, data)
                }
            },
            successBlock = {
                postActivityResult(model, it)
            }
        )
    }

    /**
     * Loads the elevators available for the selected project. postCallLadderListResult refills
     * callLadderItems before the response is emitted on callLadderListFlow.
     */
    fun getCallLadderList() {
        val model = this
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().getElevatorByMobile(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    LinkedHashMap<String, Any>().apply {
                        // The raw projectId is sent here, and the !! means a null project or
                        // projectId throws before the request is made.
                        this["projectId"] = project?.projectId!!
                    })
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    model.callLadderListFlow.tryEmit(BaseRespRows<CallLadderBean?>().apply {
                        this.code = code
                        this.message = msg
                    })
                }

                override fun onSuccess(code: Int?, data: String?) {
                    super.onSuccess(code, data)
                }
            },
            successBlock = {
                postCallLadderListResult(model, it)
            }
        )
    }

    /**
     * The only list request that takes no parameters besides the token, so it can run before
     * `project` is chosen.
     */
    fun getProjectList() {
        val model = this
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService()
                    .getProjectList(HomeDataCache.getInstance().accountInfo?.aiotToken!!)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    model.projectFlow.tryEmit(BaseRespRows<ProjectBean>().apply {
                        this.code = code
                        this.message = msg
                    })
                }

                override fun onSuccess(code: Int?, data: String?) {
                    super.onSuccess(code, data)
                }
            },
            successBlock = {
                postProjectResult(model, it)
            }
        )
    }

    /**
     * Unlike the other list calls, these parameters go through createMapRequestBody as a request
     * body instead of a plain map. The request asks for the first page of 10 notices with opType
     * all.
     */
    fun getPublishList() {
        val model = this
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().getPublishList(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    createMapRequestBody(LinkedHashMap<String, Any?>().apply {
                        this["pageNum"] = "1"
                        this["pageSize"] = "10"
                        this["projectId"] = project?.projectId.toString()
                        this["opType"] = "all"
                    })
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    model.publishFlow.tryEmit(BaseRespRows<PublishBean>().apply {
                        this.code = code
                        this.message = msg
                    })
                }

                override fun onSuccess(code: Int?, data: String?) {
                    super.onSuccess(code, data)
                }
            },
            successBlock = {
                postPublishResult(model, it)
            }
        )
    }

    /**
     * Same endpoint as getActivityList with type 1. The response is emitted on serviceFlow without
     * any caching.
     */
    fun getServiceList() {
        val model = this
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().getActivityList(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    LinkedHashMap<String, Any>().apply {
                        this["projectId"] = project?.projectId.toString()
                        this["type"] = "1"
                        this["pageNum"] = "1"
                        this["pageSize"] = "100000"
                    })
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    model.serviceFlow.tryEmit(BaseRespRows<ActivityBean>().apply {
                        this.code = code
                        this.message = msg
                    })
                }

                override fun onSuccess(code: Int?, data: String?) {
                    super.onSuccess(code, data)
                }
            },
            successBlock = {
                postServiceResult(model, it)
            }
        )
    }
}
