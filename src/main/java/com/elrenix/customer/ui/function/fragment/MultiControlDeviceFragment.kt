/*
 * Shows a room's devices as a list of expandable groups, each holding switches that the user can
 * select, and mirrors those selections into the shared HomeDataCache. parseArguments hands the
 * room code and gateway id to the view model, initData asks it to load, and setListener collects
 * rowsFlow through DeviceRowsCollector, which builds or refreshes the adapter on success. Switch
 * state 0 is unselected, 1 is selected and 2 is disabled. When the fragment becomes visible again
 * after a successful load, syncSwitchStates rebuilds states 0 and 1 from the cache, so selections
 * held there show up here.
 */
package com.elrenix.customer.ui.function.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.MultiControlDeviceBean
import com.elrenix.commonmodule.bean.MultiControlDeviceItemBean
import com.elrenix.commonmodule.bean.MultiControlDeviceSwitchBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.fragment.model.MultiControlDeviceViewModel
import app.home.keys.ResponseCodes
import app.binding2.MultiControlDeviceBinding as FragmentMultiControlDeviceBinding
import decoration.SpaceItemDecoration
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MultiControlDeviceFragment : BaseFragment(R.layout.fragment_multi_control_device) {
  companion object {
    /**
     * The keys "room_code" and "gateway_id" must match the ones parseArguments reads. A fragment
     * created without a gateway id fails with a NullPointerException in parseArguments.
     */
    fun newInstance(
      roomCode: String,
      gatewayId: String
    ): MultiControlDeviceFragment {
      val fragment = MultiControlDeviceFragment()
      val args = Bundle()
      args.putString("room_code", roomCode)
      args.putString("gateway_id", gatewayId)
      fragment.arguments = args
      return fragment
    }
  }

  val binding: FragmentMultiControlDeviceBinding by FragmentBindingDelegate(FragmentMultiControlDeviceBinding::class.java)

  /**
   * The view model is scoped to this fragment, and its items list is the data that both adapters
   * and syncSwitchStates read and change.
   */
  val viewModel: MultiControlDeviceViewModel by lazy {
    ViewModelProvider(this).get(MultiControlDeviceViewModel::class.java)
  }

  /**
   * Handles each load response. The empty layout is decided from viewModel.items rather than from
   * value, so on a failed response the items already held still control what is shown.
   */
  class DeviceRowsCollector(private val fragment: MultiControlDeviceFragment) : FlowCollector<BaseRespRows<MultiControlDeviceBean>> {
    override suspend fun emit(value: BaseRespRows<MultiControlDeviceBean>) {
      fragment.dismissLoading()
      fragment.updateEmptyState(fragment.viewModel.items)
      if (value.code != ResponseCodes.successCode) {
        fragment.showToast(value.message)
      } else {
        // Setting this flag lets later visibility changes run syncSwitchStates.
        fragment.dataLoaded = true
        fragment.updateAdapter()
      }
    }
  }

  override fun parseArguments() {
    viewModel.roomCode = arguments?.getString("room_code")
    // roomCode may stay null, but a missing gateway id throws here.
    viewModel.gatewayId = arguments?.getString("gateway_id")!!
  }

  /**
   * Stays null until the first successful load creates it. From then on it is only refreshed.
   */
  private var adapter: BaseQuickAdapter<MultiControlDeviceItemBean, BaseViewHolder>? = null

  @SuppressLint("NotifyDataSetChanged")
  private fun updateAdapter() {
    if (adapter == null) {
      adapter = object : BaseQuickAdapter<MultiControlDeviceItemBean, BaseViewHolder>(R.layout.item_multi_control_device_group, viewModel.items) {
        override fun convert(holder: BaseViewHolder, item: MultiControlDeviceItemBean) {
          ImageLoader.Companion.loadUrlWithPlaceholder(
            requireActivity(),
            holder.getView(R.id.iv_device_pic),
            item.imgUrl,
            R.mipmap.icon_default_device)
          holder.setText(R.id.tv_device_name, item.deviceName)
          val ivShowState = holder.getView<ImageView>(R.id.iv_show_state)
          val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
          // An expanded group whose switch list is empty is drawn as collapsed.
          if (item.isShowState) {
            if (CollectionUtils.isNotEmpty(item.canRelationPropertyInfo)) {
              ivShowState.setImageResource(R.drawable.icon_mine_show_arrow)
              // Each bind of an expanded group attaches a fresh SwitchAdapter to the nested list.
              bindChildList(item.canRelationPropertyInfo, recyclerView)
              recyclerView.visibility = View.VISIBLE
            } else {
              ivShowState.setImageResource(R.drawable.icon_mine_hide_arrow)
              recyclerView.visibility = View.GONE
            }
          } else {
            ivShowState.setImageResource(R.drawable.icon_mine_hide_arrow)
            recyclerView.visibility = View.GONE
          }
          holder.getView<RelativeLayout>(R.id.rl_device_layout)
              .clickWithTrigger {
                // A group without switches only shows a tip. Otherwise isShowState is flipped and
                // just this row is rebound, which expands or collapses it through the branch
                // above.
                if (CollectionUtils.isEmpty(item.canRelationPropertyInfo)) {
                  showToast(getString(R.string.null_data_tip))
                } else {
                  item.isShowState = !item.isShowState
                  notifyItemChanged(holder.absoluteAdapterPosition)
                }
              }
        }
      }
      binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
      binding.recyclerView.adapter = adapter
      // This check keeps a second 10dp spacing from being added if the list already has one.
      if (binding.recyclerView.itemDecorationCount == 0) {
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels))
      }
      return
    } else {
      adapter!!.notifyDataSetChanged()
    }
  }

  /**
   * False until a response with the success code arrives, so no sync runs before items exist.
   */
  private var dataLoaded = false

  /**
   * Syncing runs only when the fragment turns visible, data has loaded, and there is at least one
   * group.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser) {
      if (dataLoaded && CollectionUtils.isNotEmpty(viewModel.items)) {
        syncSwitchStates()
      }
    }
  }

  override fun initData() {
    // The result does not come back from this call. It arrives through rowsFlow, collected in
    // setListener.
    viewModel.loadDeviceList()
  }

  override fun setListener() {
    // The collectors below run in the view's lifecycleScope. They stop when the view is
    // destroyed and start again when setListener runs for a new view.
    val lifecycleScope = viewLifecycleOwner.lifecycleScope
    lifecycleScope.launch {
      viewModel.rowsFlow.collect(DeviceRowsCollector(this@MultiControlDeviceFragment))
    }
  }

  // Clears every selectable switch, then re-selects those held in the shared cache.
  fun syncSwitchStates() {
    // Both branches first reset every switch that is not disabled to 0, so state 2 is never
    // changed.
    if (CollectionUtils.isEmpty(HomeDataCache.Companion.getInstance().multiControlDeviceSwitches)) {
      viewModel.items.forEach() {
        if (!CollectionUtils.isEmpty(it.canRelationPropertyInfo)) {
          it.canRelationPropertyInfo.forEach() {
            if (it.state != 2) {
              it.state = 0
            }
          }
        }
      }
    } else {
      viewModel.items.forEach() {
        if (!CollectionUtils.isEmpty(it.canRelationPropertyInfo)) {
          it.canRelationPropertyInfo.forEach() {
            if (it.state != 2) {
              it.state = 0
            }
          }
        }
      }

      // A cached entry selects every non-disabled switch with the same deviceId and code, in any
      // group. For example, an entry (deviceId d1, code k1) sets to 1 each switch matching d1/k1,
      // possibly in more than one group.
      HomeDataCache.Companion.getInstance()
          .multiControlDeviceSwitches
          .forEach() {
            viewModel.items.forEach { i ->
              if (!CollectionUtils.isEmpty(i.canRelationPropertyInfo)) {
                i.canRelationPropertyInfo.forEach() { j ->
                  if (j.state != 2 && it.deviceId == j.deviceId && it.code == j.code) {
                    j.state = 1
                  }
                }
              }
            }
          }
    }
    updateAdapter()
  }

  /**
   * The adapter gets the group's own list, so clicks change the same beans that syncSwitchStates
   * reads.
   */
  private fun bindChildList(deviceList: MutableList<MultiControlDeviceSwitchBean>, recyclerView: RecyclerView) {
    val adapter = SwitchAdapter(deviceList, this@MultiControlDeviceFragment)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(requireActivity())
  }

  private fun updateEmptyState(items: List<MultiControlDeviceItemBean>) {
    val notEmpty = CollectionUtils.isNotEmpty(items)
    // A null or empty list hides the recycler and shows the empty layout.
    binding.recyclerView.visibility = if (notEmpty) View.VISIBLE else View.GONE
    binding.emptyLayout.visibility = if (notEmpty) View.GONE else View.VISIBLE
  }

  class SwitchAdapter(val list: MutableList<MultiControlDeviceSwitchBean>, val fragment: MultiControlDeviceFragment) : BaseQuickAdapter<MultiControlDeviceSwitchBean, BaseViewHolder>(R.layout.item_multi_control_device_child, list) {
    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: MultiControlDeviceSwitchBean) {
      holder.setText(R.id.tv_name, item.name)
      val ivState = holder.getView<ImageView>(R.id.iv_state)
      // A state other than 0, 1 or 2 matches no branch, so the row keeps the icon, colour and
      // clickability of the view it reuses.
      when (item.state) {
        0 -> {
          holder.getView<RelativeLayout>(R.id.rl_item).isClickable = true
          ivState.setImageResource(R.mipmap.icon_room_config_not_select)
          holder.setTextColor(R.id.tv_name, ContextCompat.getColor(fragment.requireContext(), R.color.c_313338))
        }

        1 -> {
          holder.getView<RelativeLayout>(R.id.rl_item).isClickable = true
          ivState.setImageResource(R.mipmap.icon_room_config_select)
          holder.setTextColor(R.id.tv_name, ContextCompat.getColor(fragment.requireContext(), R.color.c_313338))
        }

        2 -> {
          holder.getView<RelativeLayout>(R.id.rl_item).isClickable = false
          ivState.setImageResource(R.mipmap.icon_not_clicked)
          holder.setTextColor(R.id.tv_name, ContextCompat.getColor(fragment.requireContext(), R.color.c_B7B7B7))
        }
      }
      holder.getView<RelativeLayout>(R.id.rl_item).setOnClickListener {
        // setOnClickListener marks the view clickable again even after state 2 disabled it, so
        // this check is what keeps disabled switches from changing.
        if (item.state == 2) {
          LogUtils.Companion.log("item not clickable")
        } else {
          LogUtils.Companion.log("item clicked state = " + item.state)
          when (item.state) {
            // Any selected switch in the same group is deselected and removed from the cache
            // before the clicked one is selected and added. For example, with A=1 and B=0,
            // clicking B gives A=0 (removed) and B=1 (added).
            0 -> {
              list.forEach {
                if (it.state == 1) {
                  it.state = 0
                  HomeDataCache.Companion.getInstance().removeMultiControlDeviceSwitch(it)
                }
              }
              item.state = 1
              HomeDataCache.Companion.getInstance().addMultiControlDeviceSwitch(item)
            }

            1 -> {
              // Clicking a selected switch deselects it and removes it from the cache.
              item.state = 0
              HomeDataCache.Companion.getInstance().removeMultiControlDeviceSwitch(item)
            }
          }
          // The whole group is redrawn because one click can change two rows.
          notifyDataSetChanged()
        }
      }
    }
  }
}
