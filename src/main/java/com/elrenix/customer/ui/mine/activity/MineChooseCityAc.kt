/*
 * Shows a screen for choosing a city for the family location. The launching intent supplies a city
 * and a code, which are stored on the view model, and then the city list is loaded. Each
 * `regionFlow` result fills a list of letter-prefixed groups, each with a nested list of regions,
 * plus a side list of letters. `scrollPositionFlow` moves the group list to a position. Tapping a
 * region either opens another instance of this screen one level deeper or, for level "3", posts
 * event 708 with the full name and closes the stacked instances of this screen.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.CityBean
import com.elrenix.commonmodule.bean.FamilyLocationBean
import com.elrenix.commonmodule.bean.RegionBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SceneChooseCityBinding as ActivitySceneChooseCityBinding
import com.elrenix.customer.ui.mine.activity.model.MineChooseCityViewModel
import decoration.SpaceItemDecoration
import event.EventMessage
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.ResponseCodes
import kotlinx.coroutines.launch

/**
 * 绑定家庭位置选择城市页面
 */
class MineChooseCityAc : BaseActivity() {

    companion object {
        /**
         * Both extras must be given, because `initView` reads them with `!!`.
         */
        fun start(context: Context, city: String, code: String) {
            val intent = Intent(context, MineChooseCityAc::class.java)
            intent.putExtra("city", city)
            intent.putExtra("code", code)
            context.startActivity(intent)
        }
    }

    private val viewModel: MineChooseCityViewModel by lazy {
        ViewModelProvider(this)[MineChooseCityViewModel::class.java]
    }
    private var cityAdapter: BaseQuickAdapter<CityBean, BaseViewHolder>? = null
    private var letterAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    private val binding: ActivitySceneChooseCityBinding by lazy {
        ActivitySceneChooseCityBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    /**
     * A single manager is shared so the scroll collector moves the same list that `updateCityList`
     * attaches it to.
     */
    private val layoutManager = LinearLayoutManager(this)

    override fun initView() {
        intent?.let {
            // `getStringExtra` returns null when the extra is absent, and `!!` then throws.
            viewModel.city = it.getStringExtra("city")!!
            viewModel.code = it.getStringExtra("code")!!
        }
        binding.titleBar.tvTitle.text = getString(R.string.permission_location)
    }

    override fun initData() {
        showLoading()
        viewModel.loadCities()
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        lifecycleScope.launch {
            // Every emission hides the loading indicator. A non-success code only shows the
            // message and leaves both lists as they were.
            viewModel.regionFlow.collect { it ->
                dismissLoading()
                if (it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                    return@collect
                }
                updateCityList()
                updateLetterList()
            }
        }
        lifecycleScope.launch {
            viewModel.scrollPositionFlow.collect {
                // -1 means there is no target. Any other value is a position in the group list,
                // and offset 0 puts that group at the top.
                if (it != -1) {
                    layoutManager.scrollToPositionWithOffset(it, 0)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateCityList() {
        // The adapter is built once around `viewModel.cityList`. Later emissions only notify it,
        // so they show data only through that same list object.
        val adapter = cityAdapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
            return
        }
        cityAdapter = object : BaseQuickAdapter<CityBean, BaseViewHolder>(
            R.layout.item_choose_city,
            viewModel.cityList
        ) {
            override fun convert(holder: BaseViewHolder, item: CityBean) {
                holder.setText(R.id.tv_pre, item.pre)
                // The nested region list is set up only when the group has items.
                if (CollectionUtils.isNotEmpty(item.itemList)) {
                    setupRegionList(item.itemList, holder.getView(R.id.recyclerViewCity))
                }
            }
        }
        binding.recyclerView.adapter = cityAdapter
        binding.recyclerView.layoutManager = layoutManager
        // This guard keeps the spacing from stacking when the decoration would be added again.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels))
        }
    }

    private fun setupRegionList(list: List<RegionBeanItem>, recyclerView: RecyclerView) {
        // Each bind creates a fresh adapter and layout manager. The adapter works on a mutable
        // copy of the group's items.
        recyclerView.adapter = RegionAdapter(list, this)
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateLetterList() {
        // This follows the same build-once, notify-afterwards pattern as the group list, backed by
        // `viewModel.letterList`.
        val adapter = letterAdapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
            return
        }
        letterAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_letter_choose,
            viewModel.letterList
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_letter, item)
                holder.itemView.setOnClickListener {
                    // A letter tap goes to the view model. The list moves only through
                    // `scrollPositionFlow` emissions.
                    viewModel.selectLetter(item)
                }
            }
        }
        binding.recyclerViewChoose.adapter = letterAdapter
        binding.recyclerViewChoose.layoutManager = LinearLayoutManager(this)
        if (binding.recyclerViewChoose.itemDecorationCount == 0) {
            binding.recyclerViewChoose.addItemDecoration(SpaceItemDecoration(2.toPixels))
        }
    }

    /**
     * Keeps the activity so it can reach its view model and launch the next level.
     */
    private class RegionAdapter(
        list: List<RegionBeanItem>,
        private val ac: MineChooseCityAc
    ) : BaseQuickAdapter<RegionBeanItem, BaseViewHolder>(R.layout.item_city, list.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: RegionBeanItem) {
            holder.setText(R.id.tv_name, item.name)
            holder.getView<RelativeLayout>(R.id.rl_item).clickWithTrigger {
                // The cached region is overwritten on every tap, at any level.
                HomeDataCache.provider().region = item
                // `level` is compared as a string. For example, with prefix "X" and name "Y", the
                // event carries "XY" as the full name.
                if (item.level == "3") {
                    ac.viewModel.postEvent(
                        EventMessage(
                            708,
                            FamilyLocationBean(
                                item,
                                ac.viewModel.currentPrefix + item.name
                            )
                        )
                    )
                    // Finishing by class closes every stacked instance of this screen, including
                    // the chain opened by drilling down.
                    if (ActivityStack.getInstance().isActivityExists(MineChooseCityAc::class.java.name)) {
                        ActivityStack.getInstance().finishActivities(MineChooseCityAc::class.java)
                    }
                } else {
                    // The deeper screen gets the accumulated name as its city and the region's
                    // area code as its code. Its own `currentPrefix` then builds on that.
                    MineChooseCityAc
                        .start(ac, ac.viewModel.currentPrefix + item.name, item.areaCode)
                }
            }
        }

    }
}
