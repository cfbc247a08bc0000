/*
 * Keeps the scene log list for its screen: reload fetches logs through getSensorLogs, refills
 * logItems when the code is 200 and pushes every reply, or a reply built from the error, into
 * logFlow.
 */
package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SceneLogBean
import com.elrenix.commonmodule.bean.SceneLogItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.home.keys.ResponseCodes
import callback.RequestCallback
import com.elrenix.customer.ui.family.fragment.model.getSensorLogs

class SceneLogViewModel: BaseViewModel() {

    val logItems = mutableListOf<SceneLogItem>()

    /**
     * With no replay, replies emitted while nothing collects are lost; with collectors, up to ten
     * can wait in the buffer before tryEmit fails.
     */
    val logFlow = MutableSharedFlow<BaseRespRows<SceneLogBean>>(0, 10, BufferOverflow.SUSPEND)

    /** The first page of the house's sensor logs; logItems holds them and logFlow carries each reply, failures too. */
    fun reload() {
        launchUIWithResult({ getSensorLogs() }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                logFlow.tryEmit(BaseRespRows<SceneLogBean>().apply { this.code = code; message = error })
            }
        }) {
            // Cleared on every successful callback, so a reply with a code other than 200 leaves
            // the list empty.
            logItems.clear()
            if (it?.code == ResponseCodes.code200) it.data?.list?.let { list -> logItems.addAll(list) }
            logFlow.tryEmit(it!!)
        }
    }

}
