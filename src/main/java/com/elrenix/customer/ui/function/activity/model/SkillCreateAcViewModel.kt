/*
 * Sends skill requests and loads the speaker list. Results go out through two shared flows that
 * the screen collects. createSkill serializes a copy of the cached skill and posts it to either
 * the create or the update endpoint. getSkillSpeakerList fetches speakers for the current house,
 * rebuilds the cache's deviceList and then emits the response. Both error callbacks emit a
 * response carrying only the code and message, so collectors get success and failure on the same
 * flow.
 */
package com.elrenix.customer.ui.function.activity.model

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.Result
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback
import java.util.LinkedHashMap

/**
 * @className ： SkillCreateAcViewModel
 */
class SkillCreateAcViewModel : BaseViewModel() {
    /**
     * True calls createSkill; false sends the same body to updateSkill.
     */
    var useAiotApi = true
    /**
     * tryEmit never suspends. If a slow collector leaves all 10 buffer slots full, tryEmit returns
     * false and the value is lost. With no collector and no replay, emissions are not kept.
     */
    val speakerListFlow = MutableSharedFlow<BaseRespRows<MutableList<Device>>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    val createResultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    fun createSkill() {
        launchUIWithResult(
            {
                val cache = HomeDataCache.get()
                // The default scope "1" is written into the cached skill itself, not only into the
                // copy that gets sent.
                if (cache.skill.scope.isNullOrEmpty()) {
                    cache.skill.scope = "1"
                }
                // items and results are swapped for new list instances holding the same elements.
                // The cached skill's own list objects are therefore not the ones placed on the
                // request.
                val newSkill = cache.skill.copy()
                val itemList = mutableListOf<String>()
                itemList.addAll(newSkill.items)
                newSkill.items = itemList
                val resultList = mutableListOf<Result>()
                resultList.addAll(newSkill.results)
                newSkill.results = resultList
                val service = ApiClient.getService()
                // A logged-in account with an aiotToken is required; otherwise the !! throws
                // inside the request block.
                val token = cache.accountInfo?.aiotToken!!
                val body = createJsonRequestBody(gson.toJson(newSkill))
                if (useAiotApi) {
                    service.createSkill(token, body)
                } else {
                    service.updateSkill(token, body)
                }
            },
            object : RequestCallback {
                // Reports the failure as a response carrying only a code and a message, with no
                // data.
                override fun onApiError(code: Int?, message: String?) {
                    super.onApiError(code, message)
                    createResultFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = message
                    })
                }
            },
        ) {
            // Runs with the response that launchUIWithResult delivers on success.
            onSkillCreated(it)
        }
    }

    private fun onSkillCreated(resultData: BaseRespRows<Any>?) {
        // Forwards the response unchanged; a null response would throw here.
        createResultFlow.tryEmit(resultData!!)
    }

    fun getSkillSpeakerList() {
        launchUIWithResult(
            {
                val service = ApiClient.getService()
                val token = HomeDataCache.get().accountInfo?.aiotToken!!
                val params = LinkedHashMap<String, String>()
                // currentHouse and its spaceId must be set, because speakers are fetched for that
                // space.
                params["spaceId"] = HomeDataCache.get().currentHouse?.spaceId!!
                service.getSkillSpeakers(token, params)
            },
            object : RequestCallback {
                override fun onApiError(code: Int?, message: String?) {
                    super.onApiError(code, message)
                    speakerListFlow.tryEmit(BaseRespRows<MutableList<Device>>().apply {
                        this.code = code
                        this.message = message
                    })
                }
            },
        ) {
            onSpeakerListLoaded(it)
        }
    }

    private fun onSpeakerListLoaded(result: BaseRespRows<MutableList<Device>>?) {
        // Rebuilds deviceList from scratch on every load, so repeated loads do not pile up
        // entries.
        if (HomeDataCache.get().deviceList.isNotEmpty()) {
            HomeDataCache.get().deviceList.clear()
        }
        // A placeholder device for "all audio devices" always sits at index 0. For example, 3
        // returned speakers give a list of 4, while an error or empty data leaves just the
        // placeholder.
        val fildDevice = Device().apply {
            this.name = BaseApp.getInstance().getString(R.string.scene_all_audio_device)
        }
        HomeDataCache.get().deviceList.add(fildDevice)
        // Speakers are appended only when the code equals code200 and the data is non-empty.
        if (result != null && result.code == ResponseCodes.code200 && !result.data.isNullOrEmpty()) {
            HomeDataCache.get().deviceList.addAll(result.data!!)
        }
        // Emitted after deviceList is rebuilt, so collectors reading the cache see the new list.
        speakerListFlow.tryEmit(result!!)
    }

}
