/*
 * Shows a paged list of sensor event logs, which the user can filter by room and by sensor
 * product. Picking a filter, pulling to refresh or scrolling to load more changes roomCode,
 * productCode and pageIndex, then asks SensorAcViewModel to load logs with them. Two flows from
 * the view model come back: productTypeFlow fills the sensor picker's list, and sceneLogFlow ends
 * the refresh or load-more state and redraws the list through showSceneLogs. The view model's
 * sceneLogs, products and rooms lists are shared between this screen, the adapter and both
 * pop-ups.
 */
package com.elrenix.customer.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.ProductBean
import com.elrenix.commonmodule.bean.RoomBeanItem
import com.elrenix.commonmodule.bean.SceneLogItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SensorBinding as ActivitySensorBinding
import com.elrenix.customer.ui.setting.activity.model.SensorAcViewModel
import com.elrenix.customer.widget.RoomPickerPopupWindow
import com.elrenix.customer.widget.SensorSelectPopupWindow
import app.home.keys.ResponseCodes
import decoration.SpaceItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.launch

class SensorAc : BaseActivity() {

    /**
     * The first access inflates the layout and also makes it the content view, so any use of
     * binding sets up the screen.
     */
    val binding by lazy { ActivitySensorBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    val viewModel by lazy { ViewModelProvider(this).get(SensorAcViewModel::class.java) }
    /**
     * Created on the first non-empty result and reused after that; it keeps the list it was given
     * when it was built.
     */
    private var adapter: com.chad.library.adapter.base.BaseQuickAdapter<SceneLogItem, BaseViewHolder>? = null

    // PopupWindow faydalanışı
    private lateinit var roomPop: RoomPickerPopupWindow
    private lateinit var categoryPop: SensorSelectPopupWindow

    /**
     * Both filters start empty, the same code as the "all" entries put at the top of each picker,
     * so the first load has no room or product filter.
     */
    var roomCode: String = ""
    var productCode: String = ""
    /**
     * Page number sent with every load: filters and refresh set it back to 1, and load-more adds
     * 1.
     */
    var pageIndex: Int = 1

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SensorAc::class.java))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showSceneLogs() {
        // An empty or null log list shows the empty-state view in place of the list and builds no
        // adapter.
        if (viewModel.sceneLogs.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
            return
        }
        binding.recyclerView.visibility = View.VISIBLE
        binding.llEmpty.visibility = View.GONE
        // Later results only notify the existing adapter, so new rows appear only if they are in
        // the same list instance the adapter was built with.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }

        adapter =
            object : com.chad.library.adapter.base.BaseQuickAdapter<SceneLogItem, BaseViewHolder>(R.layout.item_sensor, viewModel.sceneLogs) {
                @SuppressLint("SimpleDateFormat")
                override fun convert(holder: BaseViewHolder, item: SceneLogItem) {
                    // A device with no name or room shows the "all sensors" or "all rooms" label
                    // instead.
                    val deviceName = if (item.spaceDevice.name.isNullOrEmpty()) getString(R.string.all_sensors) else item.spaceDevice.name
                    val roomName = if (item.spaceDevice.roomName.isNullOrEmpty()) getString(R.string.all_rooms) else item.spaceDevice.roomName
                    val iconView = holder.getView<ImageView>(R.id.iv_icon)
                    // The icon is loaded only when a picture URL exists; otherwise the view is
                    // left as it is.
                    if (!item.spaceDevice.pictureUrlApp.isNullOrEmpty()) {
                        ImageLoader.loadImage(this@SensorAc, iconView, item.spaceDevice.pictureUrlApp)
                    }
                    holder.setText(R.id.tv_time, CommonUtils.toHourMinute(item.time)).setText(R.id.tv_name, deviceName)
                        .setText(R.id.tv_room, roomName).setText(R.id.tv_status, item.eventName)
                }
            }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // This check keeps a second 10 dp spacing decoration from being added to the list.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels))
        }
    }

    /** Kateqoriya PopupWindow */
    private fun showCategoryPopup() {
        // The arrow points up while the pop-up is open, and the dismiss listener below turns it
        // back down.
        binding.ivSensor.setImageResource(R.mipmap.icon_arrow_top)
        categoryPop = SensorSelectPopupWindow(
            this, viewModel.products, object : SensorSelectPopupWindow.ProductSelectListener {
                override fun onProductSelected(bean: ProductBean) {
                    productCode = bean.code
                    binding.tvAllSensors.text = bean.name
                    pageIndex = 1
                    // A new product goes back to page 1 and keeps the room that is already chosen.
                    viewModel.loadSensorLogs(roomCode, productCode, pageIndex)
                }
            }).also {
            // Measuring with unspecified sizes gives the content view a size before it is shown
            // under the anchor.
            it.contentView.measure(0, 0)
            PopupWindowCompat.showAsDropDown(it, binding.llAllSensors, 0, 0, Gravity.START)
            it.setOnDismissListener { resetCategoryArrow() }
        }
    }

    /** Otaq PopupWindow */
    private fun showRoomPopup() {
        binding.ivRoom.setImageResource(R.mipmap.icon_arrow_top)
        roomPop = RoomPickerPopupWindow(this, viewModel.rooms, object : RoomPickerPopupWindow.RoomSelectListener {
            override fun onRoomSelected(bean: RoomBeanItem) {
                // Choosing the first "all house" entry sets roomCode back to its empty code.
                roomCode = bean.roomCode
                binding.tvAllRooms.text = bean.roomName
                pageIndex = 1
                viewModel.loadSensorLogs(roomCode, productCode, pageIndex)
            }
        }).also {
            it.contentView.measure(0, 0)
            PopupWindowCompat.showAsDropDown(it, binding.llAllRooms, 0, 0, Gravity.START)
            it.setOnDismissListener { resetRoomArrow() }
        }
    }

    private fun resetCategoryArrow() {
        binding.ivSensor.setImageResource(R.mipmap.icon_arrow_down)
    }

    private fun resetRoomArrow() {
        binding.ivRoom.setImageResource(R.mipmap.icon_arrow_down)
    }

    /** Hadisə handlerləri */
    private fun onRefresh(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        pageIndex = 1
        viewModel.loadSensorLogs(roomCode, productCode, pageIndex)
    }
    private fun onLoadMore(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        pageIndex += 1
        viewModel.loadSensorLogs(roomCode, productCode, pageIndex)
    }

    /**
     * These wrappers only fit the parameter types that clickWithTrigger passes.
     */
    private fun onBackClick(it: ImageView) = onBackPressed()
    private fun onRoomClick(it: LinearLayout) = showRoomPopup()
    private fun onCategoryClick(it: LinearLayout) = showCategoryPopup()

    override fun initData() {
        showLoading()
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        // The first page loads with both filters empty, and the product types are requested at the
        // same time.
        viewModel.loadSensorLogs(roomCode, productCode, pageIndex)
        viewModel.loadProductTypes()

        // Otaq siyahısını yüklə
        viewModel.rooms = ArrayList()
        // The rooms list is rebuilt with an "all house" entry first, whose fields are all empty
        // strings.
        viewModel.rooms.add(
            RoomBeanItem(
                "",
                "",
                getString(R.string.common_all_house_text),
                "",
                ""))
        val healthList = HomeDataCache.getInstance().roomList
        // The room label is set from that first entry only when the cache has rooms; otherwise the
        // layout's own text stays.
        if (!healthList.isNullOrEmpty()) {
            viewModel.rooms.addAll(HomeDataCache.getInstance().roomList)
            binding.tvAllRooms.text = viewModel.rooms[0].roomName
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.sensor_group_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackClick(it) }
        binding.llAllRooms.clickWithTrigger { onRoomClick(it) }
        binding.llAllSensors.clickWithTrigger { onCategoryClick(it) }
        lifecycleScope.launch { viewModel.productTypeFlow.collect {
            // This is the only place the loading indicator from initData is dismissed, on success
            // and on failure alike.
            dismissLoading()
            if (it.code == ResponseCodes.code200 && !it.data.isNullOrEmpty()) {
                // The product list is cleared and rebuilt on each result, so repeated responses do
                // not add duplicates.
                if (!viewModel.products.isNullOrEmpty()) viewModel.products.clear()
                viewModel.products.add(ProductBean("", getString(R.string.all_sensors), ""))
                for (item in it.data!!) {
                    // Only the group with code "04" is added to the picker, and the loop stops at
                    // the first match; if no group matches, only the "all sensors" entry is left.
                    if (item.code == "04") {
                        viewModel.products.addAll(item.list)
                        break
                    }
                }
            } else {
                showFailTip(it.message)
            }
        } }
        lifecycleScope.launch {
            viewModel.sceneLogFlow.collect {
                if (it.code == ResponseCodes.code200) {
                    // The response's last flag decides whether further load-more is turned off.
                    val isFullData = it.data?.last
                    when {
                        // On the last page, both refresh and load-more end in the "no more data"
                        // state, so further scrolling loads nothing until that state is reset.
                        isFullData!! -> {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        else -> {
                            binding.refreshLayout.finishLoadMore()
                            binding.refreshLayout.finishRefresh()
                        }
                    }
                    this@SensorAc.showSceneLogs()
                } else {
                    // On failure, load-more is marked as failed, the error is shown, and the list
                    // is hidden behind the empty view whatever it held before.
                    binding.refreshLayout.finishLoadMore(false)
                    binding.refreshLayout.finishRefresh()
                    showFailTip(it.message)
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
