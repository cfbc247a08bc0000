/*
 * Prepares the home card list for a card management screen and saves the user's card choices.
 * handleData walks the cards held in HomeDataCache. For light and health cards it expands them and
 * builds their selectable option lists from the cached aiEnum, then reports true or false on
 * handleFlow. updateCard serializes the cache's showTagList to JSON, sends it to the server, and
 * publishes either the response or an error built from the code and message on updateResultFlow.
 * Both methods work in place on the shared cache rather than on state of their own.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CardEnumItemBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.HomeCardKeys
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class CardManageViewModel : BaseViewModel() {

    var handleFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    var updateResultFlow: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun handleData() {
        // A failure inside the block emits false from this handler, so a collector receives an
        // outcome rather than silence.
        launchUI({ error, de ->
            handleFlow.tryEmit(false)
        },
        ) {
            // Without the enum data no option lists can be built, so the cards are left untouched
            // and false is reported.
            if (HomeDataCache.instance.aiEnum == null) {
                handleFlow.tryEmit(false)
                return@launchUI
            }

            for (it in HomeDataCache.instance.cardItems) {
                when (it.type) {
                    HomeCardKeys.accessor.cardAir -> {
                    }

                    HomeCardKeys.accessor.cardLight -> {
                        it.isExpand = true
                        val list = mutableListOf<CardEnumItemBean>()
                        // childrenStatus is split on commas: "1,3" yields the pieces "1" and "3",
                        // and an option whose index equals one of them starts out selected.
                        val childStatusList = it.childrenStatus.split(",")
                        HomeDataCache.instance.aiEnum!!.lightTypeEnum!!.forEach { lightTypeEnum ->
                            val cardEnum = CardEnumItemBean().apply {
                                this.name = lightTypeEnum.typeName
                                this.type = lightTypeEnum.type
                                this.index = lightTypeEnum.index
                                this.isSelected = childStatusList.contains(lightTypeEnum.index)
                            }
                            list.add(cardEnum)
                        }
                        // The card's option list is replaced on each call, so repeated calls don't
                        // pile up entries.
                        it.cardEnum = list
                    }

                    HomeCardKeys.accessor.cardHealth -> {
                        it.isExpand = true
                        val list = mutableListOf<CardEnumItemBean>()
                        val childStatusList = it.childrenStatus.split(",")
                        HomeDataCache.instance.aiEnum!!.healthDataEnum!!.forEach { healthDataEnum ->
                            val cardEnum = CardEnumItemBean().apply {
                                this.name = healthDataEnum.typeName
                                this.type = healthDataEnum.type
                                this.index = healthDataEnum.index
                                this.isSelected = childStatusList.contains(healthDataEnum.index)
                            }
                            list.add(cardEnum)
                        }
                        it.cardEnum = list
                    }

                    HomeCardKeys.accessor.cardMedia -> {
                    }

                    HomeCardKeys.accessor.cardMedia -> {

                    }
                }
            }
            // This is reached after every card has been visited; air and media cards pass through
            // unchanged.
            handleFlow.tryEmit(true)
        }
    }


    var cardIndex: Int = 0

    fun updateCard() {
        launchUIWithResult({
            ApiClient.apiService.editHomeCard(
                HomeDataCache.instance.accountIdBean?.aiotToken!!,
                createJsonRequestBody(gson.toJson(HomeDataCache.instance.showTagList))
            )
        },

            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    updateResultFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            }
        ) {

            updateResultFlow.tryEmit(it!!)
        }
    }
}
