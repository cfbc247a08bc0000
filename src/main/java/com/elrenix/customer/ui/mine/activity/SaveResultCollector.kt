/*
 * Handles each result that CameraViewModel emits after saving a photo. On code200, it posts event
 * 308 with the returned string and closes the camera screen. For any other code, it shows the
 * response message as a failure tip.
 */
package com.elrenix.customer.ui.mine.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.util.LogUtils
import kotlinx.coroutines.flow.FlowCollector
import event.EventMessage
import app.home.keys.ResponseCodes

class SaveResultCollector( private val activity: CameraActivity) : FlowCollector<BaseRespRows<String>> {

    override suspend fun emit(value: BaseRespRows<String>) {
        LogUtils.log("saveToLocal it.code = "+value.code)
        when(value.code){
            ResponseCodes.code200->{
                activity.viewModel.postEvent(EventMessage(308,value.data as String))
                activity.finish()
            }else->{
                activity.showFailTip(value.message)
            }
        }
    }
}
