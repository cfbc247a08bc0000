/*
 * Fetches the skill ask phrases for the current account, keeps them in skillAsks and emits every
 * result on skillAsksFlow. A success refills the list before the emit. An onError result is
 * wrapped in an empty response with its code and message, so collectors check the code first.
 */
package com.elrenix.customer.ui.function.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SkillAddCorpusAcViewModel : BaseViewModel() {
    // 获取列表数据
    val skillAsksFlow = MutableSharedFlow<BaseRespRows<MutableList<String>?>>(0, 10, BufferOverflow.SUSPEND)
    // 选中索引
    var groupIndex = -1
    var itemIndex = -1
    /**
     * This list is public and mutable, and callers read it directly. Each handled response clears
     * it first.
     */
    val skillAsks = mutableListOf<String>()
    fun getSkillAsksList() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.apiService.getSkillAsks(
                    HomeDataCache.getInstance().accountIdBean?.aiotToken!!
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val errorResp = BaseRespRows<MutableList<String>?>()
                    errorResp.code = code
                    errorResp.message = error
                    skillAsksFlow.tryEmit(errorResp)
                }
                override fun onFailure(code: Int?, message: String?) {
                    super.onFailure(code, message)
                }
            },
            successBlock = {
                // 数据处理
                handleSkillAsks(it)
            }
        )
    }

    private fun handleSkillAsks(baseRespRows: BaseRespRows<MutableList<String>?>?) {
        // 数据处理
        if (skillAsks.isNotEmpty()) {
            // A non-success code or empty data leaves the list empty. For example, a success with
            // two phrases leaves two.
            skillAsks.clear()
        }

        if (baseRespRows?.code == ResponseCodes.successCode
            && !baseRespRows.data.isNullOrEmpty()
        ) {
            skillAsks.addAll(baseRespRows.data!!)
        }

        // The response is emitted after the list update. With no replay, a value sent before a
        // collector subscribes is lost.
        skillAsksFlow.tryEmit(baseRespRows!!)
    }
}
