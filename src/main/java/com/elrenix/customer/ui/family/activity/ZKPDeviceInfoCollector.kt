/*
 * Handles each polled device-info response for ZKPDeviceInfoAc. It acts only on a response whose
 * code equals the success code; any other emission is ignored, and the loading indicator and
 * polling keep running. On success it stores the data in the view model. If that data is non-null,
 * it also stops polling, loads the device picture and sets the two switch labels.
 */
package com.elrenix.customer.ui.family.activity

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.QueryBean
import kotlinx.coroutines.flow.FlowCollector

internal class ZKPDeviceInfoCollector(private val activity: ZKPDeviceInfoAc) :
    FlowCollector<BaseRespRows<QueryBean>> {
    override suspend fun emit(result: BaseRespRows<QueryBean>) {
        if (result.code!=null&&result.code == ResponseCodes.accessor.code200) {
            activity.dismissLoading()
            // This is stored even when data is null. In that case polling continues and the
            // buttons keep showing the no-data tip until a later response carries data.
            activity.viewModel.deviceInfo=result.data

            if(result.data!=null)
            {
                activity.viewModel.cancelPolling()

                if(!activity.viewModel.deviceInfo?.pictureUrlApp.isNullOrEmpty())
                {
                    ImageLoader.loadUrl(activity, activity.binding.ivDeviceTip,activity.viewModel.deviceInfo?.pictureUrlApp)
                }

                activity.viewModel.deviceInfo?.spaceDeviceInfoVOList?.let {
                    if (it.isEmpty()) return@let

                    // A list with a single entry leaves both labels unchanged, because the label
                    // text below is read from indices 0 and 1.
                    if (activity.viewModel.deviceInfo?.spaceDeviceInfoVOList?.size!!>=2)
                    {
                        activity.viewModel.deviceInfo?.apply {
                            // The two switch names are taken from the first two list entries
                            spaceDeviceInfoVOList?.forEach { item ->
                                if(item.propertyId=="k1_power")
                                {
                                    // The current item's propertyId and name only decide whether a
                                    // label is set. The text itself always comes from a fixed
                                    // index: entry 0 for the first label and entry 1 for the
                                    // second.
                                    if (!item.name.isNullOrEmpty())
                                    {
                                        activity.binding.tvL1Name.text=activity.viewModel.deviceInfo?.spaceDeviceInfoVOList!![0].name.toString()
                                    }
                                }

                                if(item.propertyId=="k2_power")
                                {
                                    if (!item.name.isNullOrEmpty())
                                    {
                                        activity.binding.tvL2Name.text=activity.viewModel.deviceInfo?.spaceDeviceInfoVOList!![1].name.toString()
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
