/*
 * Lets the user set a commute mode, home and company locations, and a preferred map app, keeping
 * the shared commute record in HomeDataCache.instance.commuteDetail. initData requests the commute
 * detail. Each detailFlow result stores that record and then builds or refreshes the three lists.
 * Tapping a location row records which one in viewModel.mode and opens MineChooseCityAc; an event
 * with code 708 then carries the chosen FamilyLocationBean and switches the screen into edit mode.
 * Saving copies the edits into the cached record and sends it; a successful saveResultFlow leaves
 * edit mode and fetches the detail again.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.CommuteDetailInfoBean
import com.elrenix.commonmodule.bean.CommutingBean
import com.elrenix.commonmodule.bean.FamilyLocationBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.TravelSettingBinding as ActivityTravelSettingBinding
import com.elrenix.customer.ui.mine.activity.model.TravelSettingAcViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import com.elrenix.customer.widget.SwitchButtonView
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 出行模式
 */
class TravelSettingAc : BaseActivity() {

    /**
     * The content view is set only on the first access of binding, so whichever init method
     * touches binding first installs the layout.
     */
    val binding: ActivityTravelSettingBinding by lazy {
        // 通过反射调用 inflate 创建视图绑定并设置为内容视图
        val inflated = ActivityTravelSettingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityTravelSettingBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * Each adapter stays null until its list is first built; once set, later calls to its init
     * method only call notifyDataSetChanged.
     */
    private var personInfoAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    private var commutingAdapter: BaseQuickAdapter<CommutingBean, BaseViewHolder>? = null
    private var mapAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    /**
     * The view model belongs to this activity and holds the edit state used here: enabled, remark,
     * mode and familyLocation.
     */
    val viewModel by lazy { ViewModelProvider(this)[TravelSettingAcViewModel::class.java] }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TravelSettingAc::class.java))
        }
    }

    override fun initData() {
        // The switch and the map list both follow the cached deviceCheckPending flag, so the map
        // list shows only while the switch is on.
        binding.showSwitch.switchStatus = HomeDataCache.instance.deviceCheckPending
        if (HomeDataCache.instance.deviceCheckPending) {
            //开启
            binding.mapRecyclerView.visibility = View.VISIBLE
        } else {
            //关闭
            binding.mapRecyclerView.visibility = View.GONE
        }

        // The result comes back through detailFlow, whose collector builds the lists.
        viewModel.getCommuteDetailInfo()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.common_travel_modes_and_locations)
        // The save icon is hidden here and becomes visible only in edit mode, through
        // refreshLocationViews.
        binding.titleBar.ivRight.visibility = View.GONE
        binding.titleBar.ivRight.setImageResource(R.drawable.icon_create_time)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { handleBackClick(it) }
        binding.titleBar.ivRight.clickWithTrigger { saveSelectedLocation(it) }
        binding.showSwitch.clickWithTrigger { toggleAuthorSwitch(it) }
        /**
         * 修改通勤信息详情保存结果
         */
        lifecycleScope.launch {
            // On success the screen leaves edit mode, clears the typed address and fetches the
            // detail again, so the rows show the saved record. On failure edit mode stays open, so
            // the user can retry.
            viewModel.saveResultFlow.collect {
                dismissLoading()
                when (it.code) {
                    ResponseCodes.accessor.code200 -> {
                        viewModel.enabled = false
                        viewModel.remark = ""
                        refreshLocationViews()
                        viewModel.getCommuteDetailInfo()

                    }

                    else -> showFailTip(it.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.detailFlow.collect {
                dismissLoading()
                when (it.code) {
                    ResponseCodes.accessor.code200 -> {
                        // A null payload is replaced by an empty bean so that later writes through
                        // commuteDetail?.apply still have a target. On failure the cached record
                        // keeps its previous value, which is null on the first load.
                        HomeDataCache.instance.commuteDetail = it.data ?: CommuteDetailInfoBean()
                    }

                    else -> showFailTip(it.message)
                }
                // The lists are built whatever the response code was, so after a failure they show
                // whatever is cached, or the placeholder text.
                initPersonInfoList()
                initCommutingList()
                initMapList()
            }
        }

        lifecycleScope.launch {
            viewModel.observeFlowEventWithJob(false, Dispatchers.Main) {
                // A code 708 event is taken as a picked location. It is ignored while
                // HomeDataCache.instance.region is null.
                if (it.code == 708) {
                    if (null == HomeDataCache.instance.region) {
                        return@observeFlowEventWithJob
                    }
                    // Edit mode is switched on before the address rows are built, so detailLayout
                    // is already visible.
                    viewModel.enabled = true
                    refreshLocationViews()
                    // A copy of the bean is kept, so the view model does not hold the event's own
                    // instance.
                    viewModel.familyLocation = (it.data as FamilyLocationBean).copy()
                    initAddressList()
                }
            }
        }
    }

    /**
     * 返回操作
     */
    private fun handleBackClick(view: ImageView) {
        // Routing through onBackPressed means the title-bar back arrow leaves edit mode first,
        // just as the system back does.
        onBackPressed()
    }

    override fun onBackPressed() {
        // In edit mode, back throws away the picked location text and returns to the overview.
        // Only a second back closes the screen.
        if (viewModel.enabled) {
            viewModel.enabled = false
            viewModel.remark = ""
            refreshLocationViews()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared record, so it does not outlive this screen.
        HomeDataCache.instance.commuteDetail = null
    }

    /**
     * 保存(编辑通勤信息详情)
     */
    private fun saveSelectedLocation(view: ImageView) {
        // Nothing is saved or sent until a location has been picked.
        viewModel.familyLocation?.let { bean ->
            val provinceCity = bean.location.toString()
            // A null or empty remark is stored as an empty address string.
            val address = viewModel.remark.let { if (it.isNullOrEmpty()) "" else it.toString() }
            // mode is the adapter position of the tapped location row: 0 is home and 1 is company.
            // Any other value changes no field, but the request is still sent.
            when (viewModel.mode) {
                0 -> {
                    //家庭
                    HomeDataCache.instance.commuteDetail?.apply {
                        homeProvinceCity = provinceCity
                        homeAddress = address
                        homeLatitude = viewModel.familyLocation?.item?.latitude.toString()
                        homeLongitude = viewModel.familyLocation?.item?.longitude.toString()
                        homeCode = viewModel.familyLocation?.item?.areaCode.toString()
                    }
                }

                1 -> {
                    //公司
                    HomeDataCache.instance.commuteDetail?.apply {
                        companyProvinceCity = provinceCity
                        companyAddress = address
                        companyLatitude = viewModel.familyLocation?.item?.latitude.toString()
                        companyLongitude = viewModel.familyLocation?.item?.longitude.toString()
                        companyCode = viewModel.familyLocation?.item?.areaCode.toString()
                    }
                }
            }
            // The loading indicator is dismissed by the saveResultFlow collector.
            showLoading()
            viewModel.editCommuteDetailInfo()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initPersonInfoList() {
        if (null != personInfoAdapter) {
            personInfoAdapter?.notifyDataSetChanged()
            return
        }
        val list = ArrayList<String>()
        // The order of these rows matters, because the tapped position becomes viewModel.mode.
        // Family must stay first and business second.
        list.add(getString(R.string.add_family_location))
        list.add(getString(R.string.add_business_location))
        personInfoAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_person_info, list) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_title, item)
                val defaultAddr = getString(R.string.common_please_add)
                // Rows are matched by their localized title. For example, the home row shows
                // homeProvinceCity and homeAddress joined with no separator, and if both are empty
                // it falls back to the "please add" text.
                val addrStr = when (item) {
                    getString(R.string.add_family_location) -> {
                        val province = HomeDataCache.instance.commuteDetail?.homeProvinceCity ?: ""
                        val detailedAddr = HomeDataCache.instance.commuteDetail?.homeAddress ?: ""
                        province + detailedAddr
                    }

                    getString(R.string.add_business_location) -> {
                        val province = HomeDataCache.instance.commuteDetail?.companyProvinceCity ?: ""
                        val detailedAddr = HomeDataCache.instance.commuteDetail?.companyAddress ?: ""
                        province + detailedAddr
                    }

                    else -> {
                        ""
                    }
                }
                if (addrStr.isNotEmpty()) {
                    holder.setText(R.id.tv_name, addrStr)
                } else {
                    holder.setText(R.id.tv_name, defaultAddr)
                }
                holder.itemView.clickWithTrigger {
                    // Records which location the coming city choice will fill before the chooser
                    // opens.
                    viewModel.mode = holder.absoluteAdapterPosition
                    MineChooseCityAc.start(this@TravelSettingAc, "", "0")
                }
            }

        }
        binding.recyclerView.adapter = personInfoAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initCommutingList() {
        if (null != commutingAdapter) {
            commutingAdapter?.notifyDataSetChanged()
            return
        }
        // The adapter uses the cached list directly, so a later notifyDataSetChanged shows
        // whatever that list holds at that time.
        val list = HomeDataCache.instance.commutingList
        commutingAdapter = object :
            BaseQuickAdapter<CommutingBean, BaseViewHolder>(R.layout.item_commuting, list) {
            override fun convert(holder: BaseViewHolder, item: CommutingBean) {
                holder.setText(R.id.tv_name, item.name)
                // The checked row is the one whose index equals the commuteMode in the cached
                // record.
                if (HomeDataCache.instance.commuteDetail?.commuteMode == item.index) {
                    holder.setImageResource(R.id.iv_select, R.mipmap.icon_room_config_select)
                } else {
                    holder.setImageResource(R.id.iv_select, R.mipmap.icon_room_config_not_select)
                }
                holder.itemView.clickWithTrigger {
                    // A tap changes the mode in the cached record, redraws the list and saves at
                    // once. A successful save then triggers a fresh fetch.
                    HomeDataCache.instance.commuteDetail?.commuteMode = item.index
                    initCommutingList()
                    showLoading()
                    viewModel.editCommuteDetailInfo()
                }
            }

        }
        binding.commutingRecyclerView.adapter = commutingAdapter
        binding.commutingRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * A new dialog is created each time showAddressDialog runs. This field only keeps the latest
     * one, so it can be dismissed.
     */
    var addressDialog: InputNamePopupWindow? = null
    private var addressAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun initAddressList() {
        // The address rows are built only after a location has been picked.
        if (null == viewModel.familyLocation) {
            return
        }
        if (null != addressAdapter) {
            addressAdapter?.notifyDataSetChanged()
            return
        }
        val list = ArrayList<String>()
        list.add(getString(R.string.common_province))
        list.add(getString(R.string.common_detailed_address))

        addressAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_person_info, list) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_title, item)
                val hintInput = getString(R.string.common_click_input)
                when (item) {
                    getString(R.string.common_province) -> {
                        // The province row shows the location text from the picked bean.
                        holder.setText(R.id.tv_name, viewModel.familyLocation?.location)
                    }

                    getString(R.string.common_detailed_address) -> {
                        if (viewModel.remark.isNullOrEmpty()) {
                            holder.setText(R.id.tv_name, hintInput)
                        } else {
                            holder.setText(R.id.tv_name, viewModel.remark)
                        }
                    }
                }
                holder.itemView.clickWithTrigger {
                    when (item) {
                        getString(R.string.common_province) -> {
                            // Picking again opens the chooser. A later 708 event replaces
                            // familyLocation with the new choice.
                            MineChooseCityAc.start(this@TravelSettingAc, "", "0")
                        }

                        getString(R.string.common_detailed_address) -> {
                            showAddressDialog()
                        }
                    }
                }
            }

        }
        binding.detailRecyclerView.adapter = addressAdapter
        binding.detailRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun showAddressDialog() {
        var title = getString(R.string.common_detailed_address_dialog_title)
        addressDialog = InputNamePopupWindow(this, title, object : InputNamePopupWindow.OnConfirmListener {
            override fun onConfirm(pName: String, pos: Int) {
                // The typed address is kept only in the view model. It is sent only when the save
                // icon is tapped.
                viewModel.remark = pName
                addressDialog?.dismiss()
                initAddressList()
            }
        })
        // The dialog opens already filled with the address typed so far.
        addressDialog?.showWithName(binding.root, viewModel.remark)
    }

    fun refreshLocationViews() {
        // Edit mode shows the save icon and the address rows and hides the normal content. Leaving
        // edit mode reverses all three.
        if (viewModel.enabled) {
            binding.titleBar.ivRight.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.detailLayout.visibility = View.VISIBLE
        } else {
            binding.titleBar.ivRight.visibility = View.GONE
            binding.detailLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initMapList() {
        if (null != mapAdapter) {
            mapAdapter?.notifyDataSetChanged()
            return
        }
        val list = ArrayList<String>()
        list.add(getString(R.string.map_gaode))
        list.add(getString(R.string.map_tencent))
        list.add(getString(R.string.map_baidu))
        // The chosen map is stored under MAP_CHOOSE as the displayed, localized string, and rows
        // are checked by plain string equality. If a translation changes, no row matches.
        list.add(getString(R.string.map_google))

        mapAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_commuting, list) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)
                // The empty default means no row is checked until the user picks one.
                if (mmkv.decodeString("MAP_CHOOSE", "") == item) {
                    holder.setImageResource(R.id.iv_select, R.mipmap.icon_room_config_select)
                } else {
                    holder.setImageResource(R.id.iv_select, R.mipmap.icon_room_config_not_select)
                }
                holder.itemView.clickWithTrigger {
                    // Saves the choice, then calls initMapList, which only runs
                    // notifyDataSetChanged because the adapter already exists. That redraw moves
                    // the check mark.
                    mmkv.encode("MAP_CHOOSE", item)
                    initMapList()
                }
            }

        }
        binding.mapRecyclerView.adapter = mapAdapter
        binding.mapRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * 切换开关状态并保存
     */
    private fun toggleAuthorSwitch(view: SwitchButtonView) {
        // Flips the cached flag and saves the new value under Third_APP_AUTHOR. The switch and the
        // map list visibility are then updated by hand to match, since the click does not change
        // them on its own here.
        if (HomeDataCache.instance.deviceCheckPending) {
            mmkv.encode("Third_APP_AUTHOR", false)
            HomeDataCache.instance.deviceCheckPending = false
            binding.showSwitch.switchStatus = false
            binding.mapRecyclerView.visibility = View.GONE
        } else {
            mmkv.encode("Third_APP_AUTHOR", true)
            HomeDataCache.instance.deviceCheckPending = true
            binding.showSwitch.switchStatus = true
            binding.mapRecyclerView.visibility = View.VISIBLE
        }
    }

}
