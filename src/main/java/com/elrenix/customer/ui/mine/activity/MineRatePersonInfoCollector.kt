/*
 * Handles each account response from the activity's flow and first ends the loading state begun in
 * onResume. On a non-success code it shows a round fallback avatar and the server message, then
 * stops. On success it caches the data, loads the round avatar from headUrl or the fallback image,
 * and builds or refreshes the info list.
 */
package com.elrenix.customer.ui.mine.activity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class MineRatePersonInfoCollector(private val activity: MineRateAc) :
    FlowCollector<BaseRespRows<MinePersonInfoBean>> {
    override suspend fun emit(value: BaseRespRows<MinePersonInfoBean>) {
        onPersonInfoLoaded(value)
    }

    private suspend fun onPersonInfoLoaded(rows: BaseRespRows<MinePersonInfoBean>) {
        activity.dismissLoading()
        if (rows.code != ResponseCodes.successCode) {
            Glide.with(activity).load(R.mipmap.device_close).apply(
                RequestOptions.bitmapTransform(CircleCrop())
            ).into(activity.binding.ivIcon)
            activity.showFailTip(rows.message)
            return
        }
        // The data is stored even when it is null. headUrl then reads null, the fallback avatar
        // loads and every row shows not set.
        HomeDataCache.instance.minePersonInfo = rows.data
        if (HomeDataCache.instance.minePersonInfo?.headUrl.isNullOrEmpty().not()) {
            Glide.with(activity).load(HomeDataCache.instance.minePersonInfo?.headUrl).apply(
                RequestOptions.bitmapTransform(CircleCrop())
            ).into(activity.binding.ivIcon)
        } else {
            Glide.with(activity).load(R.mipmap.device_close).apply(
                RequestOptions.bitmapTransform(CircleCrop())
            ).into(activity.binding.ivIcon)
        }
        // This call must come after the cache write, because the rows read HomeDataCache when they
        // are bound.
        activity.setupInfoList()
    }
}
