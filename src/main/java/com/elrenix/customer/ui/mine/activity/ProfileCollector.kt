/*
 * Handles each account response from the profile view model. It always ends the loading state
 * first; on code200 it stores the data in HomeDataCache, loads the avatar with a circle crop and
 * builds or refreshes the info list. On any other code it shows the default avatar and the
 * response message, leaving the cache and list unchanged.
 */
package com.elrenix.customer.ui.mine.activity

import app.home.keys.ResponseCodes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector

class ProfileCollector(private val activity: MinePersonInfoAc)
    : FlowCollector<BaseRespRows<MinePersonInfoBean>> {

    override suspend fun emit(value: BaseRespRows<MinePersonInfoBean>) {
        activity.dismissLoading()
        if (value.code == ResponseCodes.code200) {
            // The cache is replaced even when data is null; the rows then show "not set".
            HomeDataCache.getInstance().minePersonInfo = value.data
            // A missing or empty headUrl falls back to the same default image used on failure.
            if (HomeDataCache.getInstance().minePersonInfo?.headUrl.isNullOrEmpty()) {
                Glide
                    .with(activity)
                    .load(R.mipmap.device_close)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(activity.binding.icon)
            } else {
                Glide
                    .with(activity)
                    .load(HomeDataCache.getInstance().minePersonInfo?.headUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(activity.binding.icon)
            }
            activity.setupInfoList()
        } else {
            Glide
                .with(activity)
                .load(R.mipmap.device_close)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(activity.binding.icon)
            activity.showFailTip(value.message)
        }
    }
}
