/*
 * Receives each account response from accountFlow and updates MineLogAc. Every response first
 * dismisses the loading indicator. On code200 the profile is stored in HomeDataCache, the avatar
 * is loaded round-cropped from headUrl (or a fallback image when headUrl is empty), and the
 * profile list is built or refreshed. Any other code shows the fallback avatar and a failure tip
 * with the response message.
 */
package com.elrenix.customer.ui.mine.activity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class MineLogPersonInfoCollector(private val activity: MineLogAc): FlowCollector<BaseRespRows<MinePersonInfoBean>> {
    override suspend fun emit(value: BaseRespRows<MinePersonInfoBean>) {
        handleRows(value)
    }

    suspend fun handleRows(it: BaseRespRows<MinePersonInfoBean>) {
        activity.dismissLoading()
        when (it.code) {
            ResponseCodes.code200 ->{
                // Must be stored before setupPersonInfoList runs, since the list rows read their
                // values from this cache.
                HomeDataCache.instance?.minePersonInfo = it.data
                if (!HomeDataCache.instance?.minePersonInfo?.headUrl.isNullOrEmpty()) {
                    Glide.with(activity).load(HomeDataCache.instance?.minePersonInfo?.headUrl)
                        .apply(bitmapTransform(CircleCrop()))
                        .into(activity.binding.ivIcon)
                }else{
                    Glide.with(activity).load(R.mipmap.device_close).apply(bitmapTransform(CircleCrop()))
                        .into(activity.binding.ivIcon)
                }
                // 更新个人信息列表
                activity.setupPersonInfoList()
            }
            else -> {
                Glide.with(activity).load(R.mipmap.device_close).apply(bitmapTransform(CircleCrop()))
                    .into(activity.binding.ivIcon)
                activity.showFailTip(it.message)
            }
        }
    }
}
