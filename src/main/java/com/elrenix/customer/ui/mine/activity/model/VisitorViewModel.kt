/*
 * Pages through the current house's visitors into the visitors list and deletes visitors by id,
 * publishing each answer on its own shared flow. getVisitorList requests page pageNum with 10
 * items per page. A successful reply goes through applyVisitorList, which clears the list when the
 * page is marked first, appends its items and then forwards the reply on visitorListFlow. A
 * failure emits a code-and-message record instead and leaves visitors untouched. Callers advance
 * pageNum themselves.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.VisitorBean
import com.elrenix.commonmodule.bean.VisitorItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

/**
 * 访客列表
 */
class VisitorViewModel : BaseViewModel() {
    /**
     * 当前页数
     */
    var pageNum: Int = 1

    /**
     * 每页的条数
     */
    var pageSize = -1

    /**
     * 数据源
     */
    val visitors: MutableList<VisitorItem> = mutableListOf()

    /**
     * Starts at -1, and no method in this class reads or writes it.
     */
    var deletePosition = -1

    /**
     * Carries both page replies and failure records. There is no replay, so a value emitted while
     * no collector is subscribed is lost.
     */
    val visitorListFlow = MutableSharedFlow<BaseRespRows<VisitorBean>>(
        extraBufferCapacity = 10,//缓存10个数据
        onBufferOverflow = BufferOverflow.SUSPEND//缓存数据溢出时等待
    )

    val deleteResultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        extraBufferCapacity = 10,//缓存10个数据
        onBufferOverflow = BufferOverflow.SUSPEND//缓存数据溢出时等待
    )

    /**
     * 请求成功，更新数据
     */
    private fun applyVisitorList(visitorBeanBaseRespRows: BaseRespRows<VisitorBean>?) {
        // 数据处理
        visitorBeanBaseRespRows?.let {
            // A non-200 code or null data clears the list, so a failed reload leaves no stale
            // rows. The reply is still published afterwards.
            if (it.code == ResponseCodes.code200 && it.data != null) {
                //要清除原来的数据
                if (it.data?.first!!) {
                    // For example, a page with first set to true replaces all rows, while a later
                    // page with first set to false appends its up to 10 rows after the existing
                    // ones.
                    visitors.clear()
                }
                // An empty item list on a first page leaves the list empty.
                if (CollectionUtils.isNotEmpty(it.data!!.itemList)) {
                    visitors.addAll(it.data!!.itemList)
                }
            } else {
                visitors.clear()
            }
        } ?: run {
            visitors.clear()
        }
        //发布
        visitorListFlow.tryEmit(visitorBeanBaseRespRows!!)
    }

    fun getVisitorList() {
        // The reply's own first flag, not pageNum, decides whether existing rows are kept.
        launchUIWithResult({
            ApiClient.instance.getService().getVisitorPage(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                //构建请求参数
                mutableMapOf<String, Any>().apply {
                    put("pageNum", pageNum)
                    // The page size sent is fixed at 10. To fetch the next page, the caller must
                    // raise pageNum before calling again.
                    put("pageSize", 10)
                    // Requires a current house with a projectId, because the !! throws otherwise.
                    put("projectId", HomeDataCache.instance.getCurrentHouse()?.projectId!!)
                }
            )
        }, errorCall = object : RequestCallback {
            // Failure records bypass applyVisitorList, so visitors keeps the rows it already had.
            override fun onFailure(code: Int?, error: String?) {
                super.onFailure(code, error)
                visitorListFlow.tryEmit(BaseRespRows<VisitorBean>().apply {
                    this.code = code
                    message = error
                })
            }

            override fun onFinish(integer: Int?, s: String?) {
                super.onFinish(integer, s)
            }

        }, {
            // applyVisitorList does its own clearing and publishing, so nothing is emitted
            // directly here.
            applyVisitorList(it)
        })
    }

    /**
     * 删除访客
     */
    fun deleteVisitor(personId: String) {
        // The server takes a list of ids under personVisitorIds, and this call sends a list with
        // one element.
        var paramMap: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            put("personVisitorIds", mutableListOf<String>().apply { add(personId) })
        }

        // Here the map is turned into a request body, whereas getVisitorList passes its map
        // directly.
        launchUIWithResult({
            ApiClient.instance.getService().deleteVisitor(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                paramMap.createMapRequestBody()
            )
        }, errorCall = object : RequestCallback {
            // The failure is wrapped in an empty response with only code and message, as the list
            // request does.
            override fun onFailure(code: Int?, error: String?) {
                super.onFailure(code, error)
                deleteResultFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    message = error
                })
            }

            override fun onFinish(integer: Int?, s: String?) {
                super.onFinish(integer, s)
            }

        }, {
            // The server reply is forwarded as is. The visitors list is not changed here, so
            // removing the row is left to the collector.
            deleteResultFlow.tryEmit(it!!)
        })
    }
}
