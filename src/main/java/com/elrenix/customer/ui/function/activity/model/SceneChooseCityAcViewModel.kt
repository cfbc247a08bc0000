/*
 * Loads a region tree from the mmkv cache or else the network, and groups one level of it by
 * initial letter for a city picker. Both sources end in showRegions, which reports on status; the
 * flows keep no replay, so values emitted before a collector subscribes are lost.
 */
package com.elrenix.customer.ui.function.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CityBean
import com.elrenix.commonmodule.bean.RegionBean
import com.elrenix.commonmodule.bean.RegionBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

/**
 * 选择城市：type "1" 列出一级地区，type "2" 列出 cityName 的下级地区；按拼音首字母分组
 */
class SceneChooseCityAcViewModel : BaseViewModel() {

    var position = -1
    var from = -1
    var type = "1"
    var cityName = ""
    val cityList = mutableListOf<CityBean>()
    val letterList = mutableListOf<String>()
    val status = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)
    val scrollPosition = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)

    fun loadData() {
        // A non-empty cached tree skips the request altogether.
        val cached = mmkv.decodeString("CITY_AND_AREA_LIST", "")
        if (!cached.isNullOrEmpty()) {
            showRegions(gson.fromJson(cached, object : TypeToken<List<RegionBeanItem>>() {}.type))
            return
        }
        launchUIWithResult(
            { ApiClient.service.getRegionTree(HomeDataCache.instance.accountInfo?.aiotToken!!) },
            object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    status.tryEmit("fail")
                }
            },
            { result: BaseRespRows<RegionBean?> ->
                val data = result.data
                // Only a 200 code with a non-empty list is cached and shown; anything else reports
                // fail, as onError does.
                if (result.code == ResponseCodes.code200 && !data.isNullOrEmpty()) {
                    mmkv.encode("CITY_AND_AREA_LIST", gson.toJson(data))
                    showRegions(data)
                } else {
                    status.tryEmit("fail")
                }
            }
        )
    }

    private fun showRegions(tree: List<RegionBeanItem>) {
        // An unmatched cityName yields no regions but still reports success with empty lists.
        val regions = if (type == "1") tree else tree.firstOrNull { it.name == cityName }?.children.orEmpty()
        cityList.clear()
        letterList.clear()
        // Keys are the uppercase first letter of enName, or "#" when it is empty; sorting puts "#"
        // before letters, so enNames "baoding" and "" give "#", "B", and both lists keep matching
        // indexes.
        regions.groupBy { it.enName.take(1).uppercase().ifEmpty { "#" } }.toSortedMap().forEach { (pre, items) ->
            cityList.add(CityBean(pre, items.toMutableList()))
            letterList.add(pre)
        }
        status.tryEmit("success")
    }

    fun selectLetter(letter: String) {
        // Emits -1 when no group uses that letter.
        scrollPosition.tryEmit(cityList.indexOfFirst { it.pre == letter })
    }
}
