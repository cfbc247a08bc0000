/*
 * Receives each account-info response from the view model's flow and applies it to
 * MineCommunityAc. It always ends the loading state first. It then either shows the default avatar
 * and the error message, or stores the data in HomeDataCache, loads the avatar with a circle crop
 * and refreshes the info list.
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

/**
 * 个人信息收集回调类。
 * 用于处理返回的个人信息响应，包括更新界面、关闭加载状态等。
 */
class PersonInfoCollector(private val activity: MineCommunityAc) : FlowCollector<BaseRespRows<MinePersonInfoBean>> {
    override suspend fun emit(value: BaseRespRows<MinePersonInfoBean>) {
        handleResponse(value)
    }

    private fun handleResponse(bean: BaseRespRows<MinePersonInfoBean>) {
        activity.dismissLoading()
        // On failure the cache and the list are left as they were; only the avatar falls back to
        // the default image.
        if (bean.code != ResponseCodes.successCode) {
            Glide.with(activity).load(R.mipmap.device_close).apply(RequestOptions().transform(CircleCrop())).into(activity.binding.iconImage)
            activity.showFailTip(bean.message)
            return
        }
        // Caching must come before setupInfoList, because the list's convert reads each value from
        // HomeDataCache rather than from bean.
        HomeDataCache.get().minePersonInfo = bean.data
        if (HomeDataCache.get().minePersonInfo?.headUrl.isNullOrEmpty()) {
            Glide.with(activity).load(R.mipmap.device_close).apply(RequestOptions().transform(CircleCrop())).into(activity.binding.iconImage)
        } else {
            Glide.with(activity).load(HomeDataCache.get().minePersonInfo?.headUrl).apply(RequestOptions().transform(CircleCrop())).into(activity.binding.iconImage)
        }
        activity.setupInfoList()
    }
}
