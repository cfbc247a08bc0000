/*
 * Receives the device-template list response for SceneDeviceTplAc and turns it into the screen's
 * selectable rows. It first hides the loading indicator. On a success code, a view model type of
 * "1" works on launch rows and any other type works on action rows. When an existing scene entry
 * is being edited, rows that match that entry in the cached current scene are pre-selected before
 * the list is drawn. A failure code only shows the server message.
 */
package com.elrenix.customer.ui.function.activity

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.DeviceTplBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector

class RowsCollector(private val activity: SceneDeviceTplAc) : FlowCollector<BaseRespRows<DeviceTplBean?>> {
    override suspend fun emit(value: BaseRespRows<DeviceTplBean?>) {
        activity.dismissLoading()
        if (value.code == ResponseCodes.successCode) {
            if (activity.viewModel.getType() == "1") {
                // sceneCurrent is dereferenced with !!, so this collector assumes HomeDataCache
                // already holds the scene being built; a null there throws.
                if (!HomeDataCache.getInstance().sceneCurrent!!.launchList.isNullOrEmpty()) {
                    //如果原有的选中状态不为空
                    if (activity.viewModel.getEditIndex() != -1) {
                        // getEditIndex() is used directly as a position in the cached launchList,
                        // so it must be in range whenever it is not -1. Every matching row is
                        // marked and calls setLastIndex, so the last match in list order ends as
                        // lastIndex. Rows that don't match keep whatever selected value they
                        // already had.
                        activity.viewModel.getLaunches().forEachIndexed { index, sceneLaunchBean ->
                            if (!sceneLaunchBean.deviceTplVo?.needValue.isNullOrEmpty() && !HomeDataCache.getInstance().sceneCurrent!!.launchList[activity.viewModel.getEditIndex()].deviceTplVo?.needValue.isNullOrEmpty() && sceneLaunchBean.deviceTplVo?.needValue.toBoolean() && HomeDataCache.getInstance().sceneCurrent!!.launchList[activity.viewModel.getEditIndex()].deviceTplVo?.needValue.toBoolean() && HomeDataCache.getInstance().sceneCurrent!!.launchList[activity.viewModel.getEditIndex()].state.contains(sceneLaunchBean.state)) {
                                activity.viewModel.setLastIndex(index)
                                sceneLaunchBean.selected = true
                            } else {
                                if (sceneLaunchBean.state == HomeDataCache.getInstance().sceneCurrent!!.launchList[activity.viewModel.getEditIndex()].state) {
                                    activity.viewModel.setLastIndex(index)
                                    sceneLaunchBean.selected = true
                                }
                            }

                        }
                    }
                }

                // An empty list still falls through to initLaunchList, so the screen is drawn
                // after the tip.
                if (activity.viewModel.getLaunches().isNullOrEmpty()) {
                    activity.showFailTip(activity.getString(R.string.scene_not_device_action))
                }
                activity.initLaunchList()
            } else {
                if (!HomeDataCache.getInstance().sceneCurrent!!.actionList.isNullOrEmpty()) {
                    //如果原有的选中状态不为空
                    if (activity.viewModel.getEditIndex() != -1) {
                        // Same matching as the launch branch, applied to actionList; the !! on
                        // deviceTplVo comes after the isNullOrEmpty checks, which already fail
                        // when it is null.
                        activity.viewModel.getActions().forEachIndexed { index, sceneLaunchBean ->
                            if (!sceneLaunchBean.deviceTplVo?.needValue.isNullOrEmpty() && !HomeDataCache.getInstance().sceneCurrent!!.actionList[activity.viewModel.getEditIndex()].deviceTplVo?.needValue.isNullOrEmpty() && sceneLaunchBean.deviceTplVo!!.needValue.toBoolean() && HomeDataCache.getInstance().sceneCurrent!!.actionList[activity.viewModel.getEditIndex()].deviceTplVo!!.needValue.toBoolean() && HomeDataCache.getInstance().sceneCurrent!!.actionList[activity.viewModel.getEditIndex()].state.contains(sceneLaunchBean.state)) {
                                activity.viewModel.setLastIndex(index)
                                sceneLaunchBean.selected = true
                            } else {
                                if (sceneLaunchBean.state == HomeDataCache.getInstance().sceneCurrent!!.actionList[activity.viewModel.getEditIndex()].state) {
                                    activity.viewModel.setLastIndex(index)
                                    sceneLaunchBean.selected = true
                                }
                            }
                        }
                    }
                }

                if (activity.viewModel.getActions().isNullOrEmpty()) {
                    activity.showFailTip(activity.getString(R.string.scene_not_device_action))
                }
                activity.initActionList()
            }
        } else {
            activity.showFailTip(value.message)
        }

    }
}
