/*
 * Handles a value picked in TempSelectPopup for the row at index in SceneDeviceTplAc. Apart from
 * the three units that only stage the value, a pick dismisses the popup. It then stores the value,
 * with its unit text removed, in the launch or action list according to the view model's type. For
 * a new entry it redraws the list; when editing, it closes the intermediate screens and goes back.
 */
package com.elrenix.customer.ui.function.activity

import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.customer.widget.TempSelectPopup

class ValueListener(
    private val unit: String,
    private val activity: SceneDeviceTplAc,
    private val index: Int
) : TempSelectPopup.OnTempSelectedListener {
    override fun onTempSelected(mTemp: String) {
        // For "%", "K" and "lux" the value is only staged as viewModel.name, which the popup's
        // dismiss stores. The popup stays open and nothing navigates.
        if ("%" == unit || "K" == unit || "lux" == unit) {
            activity.viewModel.setName(mTemp)
        } else {
            activity.viewModel.setLastIndex(index)
            activity.popTemp.dismiss()
            if (activity.viewModel.getType() == "1") {
                // replace removes every occurrence of the unit text; for example, "26°C" with unit
                // "°C" gives "26".
                activity.viewModel.updateLaunchValue(mTemp.replace(unit, ""), index)
                // -1 means no existing entry is being edited, so the list is only redrawn and the
                // screen stays open.
                if (activity.viewModel.getEditIndex() == -1) {
                    activity.initLaunchList()
                } else {
                    // These screens are finished before onBackPressed so that going back does not
                    // land on them.
                    if (ActivityStack.getInstance()
                            .isActivityExists(SceneAddLaunchAc::class.java.name)
                    ) {
                        ActivityStack.getInstance().finishActivities(SceneAddLaunchAc::class.java)
                    }
                    if (ActivityStack.getInstance()
                            .isActivityExists(SceneLaunchDeviceAc::class.java.name)
                    ) {
                        ActivityStack.getInstance()
                            .finishActivities(SceneLaunchDeviceAc::class.java)
                    }
                    activity.onBackPressed()
                }
            } else {
                activity.viewModel.updateActionValue(mTemp.replace(unit, ""), index)
                if (activity.viewModel.getEditIndex() == -1) {
                    activity.initActionList()
                } else {
                    // The action path closes SceneTaskAc instead of SceneAddLaunchAc before going
                    // back.
                    if (ActivityStack.getInstance()
                            .isActivityExists(SceneTaskAc::class.java.name)
                    ) {
                        ActivityStack.getInstance().finishActivities(SceneTaskAc::class.java)
                    }
                    if (ActivityStack.getInstance()
                            .isActivityExists(SceneLaunchDeviceAc::class.java.name)
                    ) {
                        ActivityStack.getInstance()
                            .finishActivities(SceneLaunchDeviceAc::class.java)
                    }
                    activity.onBackPressed()
                }
            }
        }
    }
}
