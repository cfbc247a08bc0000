package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CityBean
import com.elrenix.commonmodule.bean.RegionBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

/**
 * 选择城市：按上级区域编码加载下级区域，按首字母分组
 */
class MineChooseCityViewModel : BaseViewModel() {

  /** The path picked so far (shown before each name) and the parent area code of this level. */
  var city = ""
  var code = ""
  val currentPrefix get() = city

  val cityList: MutableList<CityBean> = mutableListOf()
  val letterList: MutableList<String> = mutableListOf()

  val regionFlow: MutableSharedFlow<BaseRespRows<RegionBean?>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)
  val scrollPositionFlow: MutableSharedFlow<Int> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  fun loadCities() {
    launchUIWithResult({
      ApiClient.getService().getRegionListByParentCode(
        HomeDataCache.instance.getAccountInfo()?.aiotToken ?: "",
        mapOf("parentCode" to code)
      )
    }, object : RequestCallback {
      override fun onError(code: Int?, error: String?) {
        super.onError(code, error)
        regionFlow.tryEmit(BaseRespRows<RegionBean?>().apply {
          this.code = code
          message = error
        })
      }
    }) {
      // Grouped by the first letter of the English name, "#" for the rest, in letter order.
      val groups = (it.data ?: emptyList()).groupBy { item ->
        item.enName.firstOrNull()?.uppercaseChar()?.takeIf { c -> c in 'A'..'Z' }?.toString() ?: "#"
      }.toSortedMap(compareBy { k -> if (k == "#") "[" else k })
      cityList.clear()
      groups.forEach { (pre, items) -> cityList.add(CityBean(pre, items.toMutableList())) }
      letterList.clear()
      letterList.addAll(groups.keys)
      regionFlow.tryEmit(it)
    }
  }

  /** Emits the list position of the letter's group, or -1 when no group has it. */
  fun selectLetter(letter: String) {
    scrollPositionFlow.tryEmit(cityList.indexOfFirst { it.pre == letter })
  }
}
