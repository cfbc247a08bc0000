/*
 * Shows the devices of one room. The room name arrives as the "tab" argument, is stored on the
 * view model, is shown as the title and is the key into HomeDataCache's device group map. The list
 * is loaded by viewModel.getDeviceList() at start, on pull-to-refresh and on event 121. Each
 * deviceListFlow emission ends the refresh and shows either a RoomFragment or the empty state. A
 * shared event stream switches selection mode and updates the selected count from HomeDataCache
 * state, and its job is cancelled in onDestroyView.
 */
package com.elrenix.customer.ui.family.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.HouseDeviceBinding as FragmentHouseDeviceBinding
import com.elrenix.customer.ui.family.activity.AddDeviceAc
import com.elrenix.customer.ui.family.fragment.model.HouseDeviceFgViewModel
import event.EventMessage
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.home.keys.ResponseCodes

/**
 *  @Description: 设备列表
 */
class HouseDeviceFragment : BaseFragment(R.layout.fragment_house_device) {
    val binding: FragmentHouseDeviceBinding by FragmentBindingDelegate(FragmentHouseDeviceBinding::class.java)
    val viewModel: HouseDeviceFgViewModel by lazy {
        ViewModelProvider(this)[HouseDeviceFgViewModel::class.java]
    }

    companion object {
        /**
         * Stores the room name under "tab"; initData reads it back from there, so the fragment
         * must be built through this method.
         */
        fun newInstance(tab: String): HouseDeviceFragment {
            val bundle = Bundle()
            val fragment = HouseDeviceFragment()
            bundle.putString("tab", tab)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        // The default "" only helps when arguments exist; if no bundle was set, arguments is null
        // and the !! throws.
        viewModel.roomName = arguments?.getString("tab", "")!!
        showTopBar()
        viewModel.getDeviceList()
        // Turns pull-to-refresh on; the 108 handler later turns the layout off and on again as
        // selection mode changes.
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initView() {
    }

    @SuppressLint("SetTextI18n")
    override fun setListeners() {
        binding.rlTitle.ivBack.clickWithTrigger {
            requireActivity().onBackPressed()
        }
        binding.rlEmpty.tvAdd.clickWithTrigger {
            // Current house members only get a toast; any other user opens AddDeviceAc.
            if (HomeDataCache.instance.isCurrentHouseMember()) {
                showToast(getString(R.string.member_no_permission))
            } else {
                AddDeviceAc.start(requireActivity())
            }
        }
        binding.ivConfirm.clickWithTrigger {
            sendConfirmEvent()
        }
        // The collector is tied to the view lifecycle, so it stops when the view is destroyed and
        // never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deviceListFlow.collect {
                // Ends the refresh animation on every emission, failed loads included, so the
                // spinner never stays stuck.
                binding.refreshLayout.finishRefresh(500)
                updateDeviceList()
                if (it.code != ResponseCodes.successCode) {
                    showToast(it.message)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageFlow.collect {
                // These three events are posted before the result is checked, so listeners are
                // notified even when the save did not succeed.
                viewModel.postEvent(EventMessage(108, ""))
                viewModel.postEvent(EventMessage(112, ""))
                viewModel.postEvent(EventMessage(107, ""))
                if (it != "success") {
                    showToast(getString(R.string.soft_order_info_save_fail))
                }
            }
        }
        // The launch uses the fragment's lifecycleScope rather than the view's, so the job
        // outlives the view; it is kept in job and cancelled in onDestroyView.
        lifecycleScope.launch {
            job = viewModel.observeFlowEventWithJob(false, Dispatchers.Main) { event ->
                when (event.code) {
                    // switch between normal and modify (selection) mode
                    108 -> {
                        val homeDataCache = HomeDataCache.instance
                        // Selection mode only in multi-select mode and selectedIndex is 1 or 3; any
                        // other state restores normal mode.
                        if (homeDataCache.isLongSelectMode && (homeDataCache.selectedIndex == 1 || homeDataCache.selectedIndex == 3)) {
                            val title = getString(R.string.event_name_HomeModify)
                            val msg = getString(R.string.modifyposition)
                            showDialog(title, msg, "")
                            hideTopBar()
                            binding.refreshLayout.setEnabled(false)
                            binding.rlSelect.visibility = View.VISIBLE
                            val customBarLayoutParams =
                                binding.collToolbar.layoutParams as AppBarLayout.LayoutParams
                            // Zero scroll flags pin the toolbar in place while items are being
                            // selected.
                            customBarLayoutParams.scrollFlags = 0
                        } else {
                            binding.refreshLayout.setEnabled(true)
                            binding.rlSelect.visibility = View.GONE
                            showTopBar()
                            val customBarLayoutParams =
                                binding.collToolbar.layoutParams as AppBarLayout.LayoutParams
                            // Restores collapsing behaviour: the toolbar scrolls away until it
                            // reaches its collapsed height.
                            customBarLayoutParams.scrollFlags =
                                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        }
                    }

                    // number of selected items changed
                    110 -> {
                        val homeDataCache = HomeDataCache.instance
                        if (homeDataCache.selectedIndex == 1 || homeDataCache.selectedIndex == 3) {
                            // The count adds both lists, e.g. 2 secondary scenes and 3 plans show
                            // 5; in other selectedIndex states the label is left unchanged.
                            val countAll =
                                homeDataCache.sceneListSecondary.size + homeDataCache.planList.size
                            binding.tvSelectedNum.text = String.format(
                                getString(R.string.device_select_num),
                                countAll
                            )
                        }
                    }

                    // reload the device list
                    121 -> {
                        viewModel.getDeviceList()
                    }
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getDeviceList()
        }
    }

    private fun sendConfirmEvent() {
        viewModel.postEvent(EventMessage(113, ""))
    }

    fun hideTopBar() {
        binding.rlTitle.titleRoot.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun updateDeviceList() {
        // Looks up the room's devices by name. A missing entry and an empty list both lead to the
        // empty state.
        val devices = HomeDataCache.instance.deviceGroupMap[viewModel.roomName]
        if (devices != null && devices.isNotEmpty()) {
            binding.rlEmpty.rootContainer.visibility = View.GONE
            binding.flFg.visibility = View.VISIBLE
            // Each non-empty update creates a new RoomFragment and replaces the old one, even if
            // the data is unchanged.
            showChildFragment(
                RoomFragment.newInstance(viewModel.roomName)
            )
        } else {
            binding.rlEmpty.rootContainer.visibility = View.VISIBLE
            binding.flFg.visibility = View.GONE
        }
    }

    fun showChildFragment(fragment: BaseFragment) {
        // replace removes any earlier child in flFg first, so only one RoomFragment is held at a
        // time.
        childFragmentManager.beginTransaction().replace(binding.flFg.id, fragment)
            .commit();
    }

    fun showTopBar() {
        binding.rlTitle.titleRoot.visibility = View.VISIBLE
        // The title is the raw room name, the same string used as the cache key.
        binding.rlTitle.tvTitle.text = viewModel.roomName
        binding.rlTitle.tvTitle.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.c_313338
            )
        )
    }

    override fun onDestroyView() {
        // The event job is cancelled before the view is torn down, so the 108 and 110 handlers
        // cannot touch the binding after this point.
        job?.cancel()
        super.onDestroyView()
    }

    /**
     * Set by the event subscription in setListeners and read only here and in onDestroyView.
     */
    var job: Job? = null
}
