/*
 * Binds each region entry to a row showing its name and, on tap, drives the two-step choice of
 * SceneChooseCityAc through that activity's view model. In the first step the name is recorded as
 * the launch address in HomeDataCache and a second instance of the screen is opened. In the second
 * step the item is handed to the activity according to from, saved as the region, and the screen
 * backs out.
 */
package com.elrenix.customer.ui.function.activity

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.RegionBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.view.clickWithTrigger

class RegionAdapter(
    private val ac: SceneChooseCityAc,
    list: MutableList<RegionBeanItem>
) : BaseQuickAdapter<RegionBeanItem, BaseViewHolder>(com.elrenix.customer.R.layout.item_city, list) {
    override fun convert(holderItem: BaseViewHolder, mItem: RegionBeanItem) {
        holderItem.setText(com.elrenix.customer.R.id.tv_name, mItem.name)
        holderItem.getView<RelativeLayout>(com.elrenix.customer.R.id.rl_item).clickWithTrigger {
            // Type "1" reopens this screen with type "2" for the chosen item; type "2" finishes the choice
            when (ac.viewModel.type) {
                "1" -> {
                    // If launch is null the assignment is skipped; otherwise this name becomes the
                    // prefix that updateLaunchArea later joins with the second-step region name.
                    HomeDataCache.getInstance().launch?.address = mItem.name
                    SceneChooseCityAc.start(
                        ac,
                        ac.viewModel.from,
                        ac.viewModel.position,
                        "2",
                        mItem.name
                    )
                }
                "2" -> {
                    // A from value other than 1 or 2 skips both calls but still saves the region
                    // and goes back.
                    if (ac.viewModel.from == 1 ){
                        ac.sendFamilyLocation(mItem)
                    }else if (ac.viewModel.from == 2 ){
                        ac.updateLaunchArea(mItem)
                    }
                    HomeDataCache.getInstance().saveRegion(mItem)
                    ac.onBackPressed()
                }
            }
        }
    }
}
