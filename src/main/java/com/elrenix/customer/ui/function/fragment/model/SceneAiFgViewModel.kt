/*
 * Loads the current space's skill list and deletes skills through ApiClient.service, publishing
 * every outcome on a shared flow for collectors. loadSkillList asks for skills by the current
 * house's spaceId and hands the response to handleSkillList, which refills skillList before
 * emitting on skillFlow. deleteSkill sends skillId with spaceId and emits the reply on resultFlow.
 * Request errors are wrapped into a response carrying only code and message and go out on the same
 * flow.
 */
package com.elrenix.customer.ui.function.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SkillBean
import com.elrenix.commonmodule.bean.SkillBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import callback.RequestCallback
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SceneAiFgViewModel : BaseViewModel() {

    /**
     * Cleared whenever handleSkillList runs, so a failed or empty response leaves it empty; the
     * error callback leaves it untouched.
     */
    val skillList = mutableListOf<SkillBeanItem>()

    /**
     * With replay 0, only active collectors receive values; tryEmit fails once 10 values wait for
     * a slow collector.
     */
    val skillFlow = MutableSharedFlow<BaseRespRows<SkillBean?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val resultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )


    private fun handleSkillList(resp: BaseRespRows<SkillBean?>?) {
        if (skillList.isNotEmpty())
            skillList.clear()
        // Both a 200 code and non-empty data are needed before rows are copied.
        if (resp?.code == ResponseCodes.code200 && !resp.data.isNullOrEmpty()) {
            skillList.addAll(resp.data!!)
        }
        // Emitted even for non-200 codes, so collectors can inspect the code themselves.
        skillFlow.tryEmit(resp!!)
    }

    private fun handleDeleteResult(resp: BaseRespRows<Any>?) {
        resultFlow.tryEmit(resp!!)
    }

    fun loadSkillList() {
        // Without a current house, no request is made and nothing is emitted.
        if (HomeDataCache.getInstance().currentHouse == null)
            return
        launchUIWithResult({
            val api = ApiClient.service
            api.getSkillList(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                mutableMapOf<String, String>().apply {
                    put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                }
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                skillFlow.tryEmit(BaseRespRows<SkillBean?>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }, {
            handleSkillList(it)
        })
    }

    fun deleteSkill(skillId:String) {
        launchUIWithResult({
            val api = ApiClient.service
            api.deleteSkill(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                createMapRequestBody(mutableMapOf<String, Any>().apply {
                    put("skillId", skillId)
                    put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                })
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                resultFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }, {
            handleDeleteResult(it)
        })
    }

}
