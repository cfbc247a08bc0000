package com.elrenix.customer.ui.mine.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.PersonMemberBeanItem
import com.elrenix.commonmodule.bean.SettingBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import app.binding2.MineBinding as FragmentMineBinding
import com.elrenix.customer.ui.family.activity.FamilyDetailAc
import com.elrenix.customer.ui.family.activity.FamilyManageAc
import com.elrenix.customer.ui.family.activity.PersonInviteAc
import com.elrenix.customer.ui.family.activity.QrCodeAc
import com.elrenix.customer.ui.family.activity.TabletGalleryAc
import com.elrenix.customer.ui.feedback.activity.HelpFeedbackAc
import com.elrenix.customer.ui.message.activity.MessageActivity
import com.elrenix.customer.ui.mine.activity.CommunityServiceAc
import com.elrenix.customer.ui.mine.activity.CustomerServiceAc
import com.elrenix.customer.ui.mine.activity.MineSettingAc
import com.elrenix.customer.ui.mine.fragment.model.MineFgViewModel
import com.elrenix.customer.ui.setting.activity.SettingSecurityAc
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import com.elrenix.tablet.widgets.RecyclerViewNoBugGridLayoutManager
import app.home.keys.ResponseCodes
import app.home.keys.ViewModes
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.dpToPx
import kotlinx.coroutines.launch
import permission.RxPermissionRequester

class MineFragment : BaseFragment(R.layout.fragment_mine) {
    private var firstLoad = true

    var hasUnread = false

    private var settingAdapter: BaseQuickAdapter<SettingBean, BaseViewHolder>? = null
    private var helpAdapter: BaseQuickAdapter<SettingBean, BaseViewHolder>? = null
    private var memberAdapter: BaseQuickAdapter<PersonMemberBeanItem, BaseViewHolder>? = null
    private var profileMenuPopup: PermissionTipsPopupWindow? = null

    val binding: FragmentMineBinding by FragmentBindingDelegate(FragmentMineBinding::class.java)
    val viewModel: MineFgViewModel by lazy { ViewModelProvider(this)[MineFgViewModel::class.java] }

    /**
     * Both adapters are built before firstLoad is cleared, so onResume and setUserVisibleHint
     * cannot call refreshPage before the lists exist. The first refresh happens here.
     */
    override fun initData() {
        updateSettingList()
        updateHelpList()
        firstLoad = false
        refreshPage()
    }


    override fun initView() {
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun setListener() {
        // The collectors below run in the view's lifecycleScope. They stop when the view is
        // destroyed and start again when setListener runs for a new view.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        //固定内容区的点击
        binding.llFamilyLayout.clickWithTrigger {
            HomeDataCache.getInstance().selectedHouse = HomeDataCache.getInstance().currentHouse
            FamilyDetailAc.start(requireActivity())
        }

        //家庭添加成员
        binding.ivAddMember.clickWithTrigger {

            if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                showToast(getString(R.string.member_no_permission))
            } else {
                val desc = getString(R.string.home_addmbr)
                val event = getString(R.string.event_name_HomeInvite)
                // The invite event is tracked before the invite screen starts.
                trackEvent(event, desc, "")

                HomeDataCache.getInstance().selectedHouse = HomeDataCache.getInstance().currentHouse
                // Invite mode 1 is used here. Tapping an existing member opens mode 2 with
                // selectedMember set.
                PersonInviteAc.start(requireActivity(), 1)
            }
        }

        //家庭成员更多
        binding.ivMemberMore.clickWithTrigger {
            HomeDataCache.getInstance().selectedHouse = HomeDataCache.getInstance().currentHouse

            FamilyDetailAc.start(requireActivity())
        }

        binding.rlPerson.clickWithTrigger {
            val event = getString(R.string.event_name_SettingsClick)
            val desc = getString(R.string.st_click_as)
            trackEvent(event, desc, "")
            SettingSecurityAc.start(requireActivity())
        }

        // Results from the three loads in refreshPage arrive through these collectors. They run
        // within this fragment's lifecycleScope.
        lifecycleScope.launch {
            viewModel.accountInfoFlow.collect { it ->
                if (it.code == ResponseCodes.code200) {
                    // A failed load leaves the earlier cached info in place. The page below then
                    // still shows the last known name and home count.
                    HomeDataCache.getInstance().minePersonInfo = it.data
                } else {
                    showToast(it.message)
                }

                // If account info has never loaded, the page falls back to the stored account name
                // and a home count of 0.
                if (HomeDataCache.getInstance().minePersonInfo != null) {
                    // An empty nickname falls back to the masked phone number.
                    if (HomeDataCache.getInstance().minePersonInfo?.nickname?.isNotEmpty() == true) {
                        binding.tvName.text = HomeDataCache.getInstance().minePersonInfo?.nickname

                    } else {
                        binding.tvName.text = ValidatorUtils.maskPhone(
                            HomeDataCache.getInstance().minePersonInfo?.phone
                        )
                    }
                    // The home count comes from the cached house list, not from the account
                    // response.
                    binding.tvInfo.text = String.format(
                        getString(R.string.family_num_text),
                        HomeDataCache.getInstance().houseList.size
                    )
                } else {
                    binding.tvName.text = HomeDataCache.getInstance().getAccountInfo()?.account
                    binding.tvInfo.text = String.format(
                        getString(R.string.family_num_text),
                        0
                    )

                }

                // A null headUrl, for example before any successful load, falls back to the
                // default head image.
                ImageLoader.loadCircleWithPlaceholder(
                    requireContext(),
                    binding.ivPerson,
                    HomeDataCache.getInstance().minePersonInfo?.headUrl,
                    R.mipmap.icon_default_head,
                )
            }
        }

        lifecycleScope.launch {
            viewModel.unReadMessageFlow.collect { it ->

                if (it.code == ResponseCodes.code200) {
                    // The flag is cleared first, so a success with no data removes the dot.
                    hasUnread = false
                    it.data?.let { it1 ->
                        hasUnread =
                            it1.equipment > 0 || it1.intelligent > 0 || it1.notice > 0 || it1.inviter > 0

                    }
                    // Only the settings list shows the unread dot, so only it is rebound.
                    updateSettingList()
                } else {
                    showToast(it.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.verifyPersonsFlow.collect {
                if (it.code == ResponseCodes.code200) {
                    // Only the member row is rebuilt. Failures leave the current avatars as they
                    // are.
                    updateMemberList()
                } else {
                    showToast(it.message)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The visibility check keeps this from refreshing a page that is resumed but not the
        // visible one. The firstLoad check leaves the first load to initData.
        if (userVisibleHint && !firstLoad) {
            refreshPage()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshPage() {
        val event = getString(R.string.event_name_MinePage)
        val desc = getString(R.string.mine)
        trackEvent(event, desc, "")

        val houseCache = HomeDataCache.getInstance()
        houseCache.let {
            // With no current house, the house name and member count keep whatever text they had
            // before.
            if (it.currentHouse != null) {
                binding.tvHouseName.text = houseCache.currentHouse?.spaceName
                binding.tvMemberNumber.text =
                    String.format(
                        getString(R.string.mine_member_number),
                        houseCache.currentHouse?.personCount
                    )
            }
        }

        // These three requests report through the flows collected in setListener, not through
        // return values.
        viewModel.loadAccountInfo()
        viewModel.loadUnReadMessage()
        viewModel.loadVerifyPersons()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSettingList() {
        if (settingAdapter != null) {
            settingAdapter?.notifyDataSetChanged()
        } else {
            // The adapter is bound to the list from getMainSettings once. Later calls only rebind
            // rows and never fetch the list again.
            settingAdapter = object : BaseQuickAdapter<SettingBean, BaseViewHolder>(
                R.layout.item_mine_setting,
                viewModel.getMainSettings()
            ) {
                override fun convert(holder: BaseViewHolder, item: SettingBean) {
                    holder.setText(R.id.tv_title, getString(item.nameId))
                        .setImageResource(R.id.iv_icon, item.icon)
                    // Rows are recycled, so the dot is hidden first. Only the message row can turn
                    // it back on.
                    holder.setGone(R.id.tv_red, true)
                    if ((item.nameId) == R.string.mine_page_message_title) {
                        // This reads hasUnread at bind time, so the dot changes only after
                        // updateSettingList rebinds the rows.
                        holder.setVisible(R.id.tv_red, hasUnread)
                    }
                    holder.itemView.clickWithTrigger { view ->
                        when (item.nameId) {
                            R.string.mine_page_message_title -> {
                                val desc = getString(R.string.mine_click_message)
                                val event = getString(R.string.event_name_MinePage)
                                trackEvent(event, desc, "")
                                MessageActivity.start(requireActivity()) }

                            R.string.mine_page_family_title -> {
                                val desc = getString(R.string.mine_click_home)
                                val event = getString(R.string.event_name_MinePage)
                                trackEvent(event, desc, "")
                                FamilyManageAc.start(requireActivity())
                            }

                            R.string.mine_page_community_service_title -> {
                                CommunityServiceAc.start(requireActivity())
                            }

                            R.string.mine_page_community_title -> {
                                val desc = getString(R.string.mine_click_community)
                                val event = getString(R.string.event_name_MinePage)
                                trackEvent(event, desc, "")
                                showToast(getString(R.string.life_page_function_not_ready))
                            }

                            R.string.mine_log -> {
                                showToast(getString(R.string.life_page_function_not_ready))
                            }

                            R.string.mine_service -> {
                                val desc = getString(R.string.mine_click_service)
                                val event = getString(R.string.event_name_MinePage)
                                trackEvent(event, desc, "")
                                showToast(getString(R.string.life_page_function_not_ready))
                            }

                            R.string.person_cus_service -> {
                                CustomerServiceAc.start(requireActivity())
                            }

                            R.string.device_gallery -> {
                                TabletGalleryAc.start(context, "mi.01001.light.1.beb14883-26d2-446d-a182-33226c7e1df9", "")
                            }

                            R.string.mine_auth -> {
                                // The tips popup appears only while camera permission is denied.
                                // It is dismissed when the permission result comes in.
                                if (CommonUtils.isAnyPermissionDenied(requireActivity(), arrayOf(Manifest.permission.CAMERA))) {
                                    showPopup()
                                }
                                RxPermissionRequester(requireActivity()).request(
                                    Manifest.permission.CAMERA
                                ).subscribe { granted ->
                                    dismissPopup()
                                    // The scan screen opens and the click is tracked only when
                                    // camera permission is granted.
                                    if (!granted) {
                                        showToast(getString(R.string.common_open_camera_permission_tip))
                                    } else {
                                        val desc = getString(R.string.mine_click_aulg)
                                        val event = getString(R.string.event_name_MinePage)
                                        trackEvent(event, desc, "")

                                        QrCodeAc.start(requireActivity(), getString(R.string.mine_auth), true)
                                    }
                                }

                            }


                        }

                    }
                }

            }
            binding.recyclerViewService.adapter = settingAdapter
            binding.recyclerViewService.layoutManager = LinearLayoutManager(requireActivity())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateHelpList() {
        if (helpAdapter != null) {
            helpAdapter?.notifyDataSetChanged()
        } else {
            // Like the settings list, the help list is built once from getHelpSettings and only
            // rebound afterwards.
            helpAdapter = object : BaseQuickAdapter<SettingBean, BaseViewHolder>(
                R.layout.item_mine_setting,
                viewModel.getHelpSettings()
            ) {
                override fun convert(holder: BaseViewHolder, item: SettingBean) {
                    holder.setText(R.id.tv_title, getString(item.nameId))
                        .setImageResource(R.id.iv_icon, item.icon)
                    // The help rows never show the unread dot.
                    holder.setGone(R.id.tv_red, true)
                    holder.itemView.clickWithTrigger { view ->
                        when (item.nameId) {
                            R.string.mine_rate -> {
                                showToast(getString(R.string.life_page_function_not_ready))
                            }


                            R.string.person_help_center -> {
                                val desc = getString(R.string.mine_click_hf)
                                val event = getString(R.string.event_name_MinePage)
                                trackEvent(event, desc, "")
                                HelpFeedbackAc.start(requireActivity())
                            }

                            R.string.setting_page_title -> {
                                val desc = getString(R.string.mine_click_setting)
                                val event = getString(R.string.event_name_MinePage)
                                trackEvent(event, desc, "")
                                MineSettingAc.start(requireActivity())
                            }
                        }
                    }
                }

            }
            binding.recyclerViewSetting.adapter = helpAdapter
            binding.recyclerViewSetting.layoutManager = LinearLayoutManager(requireActivity())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateMemberList() {
        // Number of member avatars that fit into one row
        val availableAdminWidth =
            ((BaseApp.getInstance().resources.displayMetrics.widthPixels.toFloat() - 50.dpToPx() - 46.dpToPx()) / 46.dpToPx()).toInt()
        // An empty member list still takes this branch, so the "more" icon stays hidden.
        if (availableAdminWidth >= viewModel.getVerifiedPersons().size) {
            binding.ivMemberMore.visibility = View.GONE
            viewModel.setPersonMembers(viewModel.getVerifiedPersons().take(availableAdminWidth).toMutableList())
        } else {
            binding.ivMemberMore.visibility = View.VISIBLE
            // The last slot is given to the "more" icon. With 5 slots and 7 members, 4 avatars are
            // shown plus the icon.
            viewModel.setPersonMembers(viewModel.getVerifiedPersons().take(availableAdminWidth - 1).toMutableList())
        }
        // The grid span count is set only when the adapter is first created. Later calls only
        // refresh the data.
        if (memberAdapter != null) {
            memberAdapter?.setList(viewModel.getPersonMembers())
            memberAdapter?.notifyDataSetChanged()
        } else {
            memberAdapter = object : BaseQuickAdapter<PersonMemberBeanItem, BaseViewHolder>(
                R.layout.item_mine_member,
                viewModel.getPersonMembers(),
            ) {
                override fun convert(helper: BaseViewHolder, item: PersonMemberBeanItem) {
                    ImageLoader.loadCircleWithPlaceholder(
                        requireContext(),
                        helper.getView<ImageView>(R.id.iv_person),
                        item.headUrl,
                        R.mipmap.icon_default_head
                    )
                    helper.itemView.clickWithTrigger {
                        if (item.identityType == ViewModes.viewOne) {

                        } else {
                            if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                                showToast(getString(R.string.member_no_permission))
                            } else {
                                // The tapped member is handed to the invite screen through the
                                // shared cache, so it must be set before the start call.
                                HomeDataCache.getInstance().selectedMember = item
                                HomeDataCache.getInstance().selectedHouse = HomeDataCache.getInstance().currentHouse

                                PersonInviteAc.start(requireActivity(), 2)
                            }
                        }
                    }
                }
            }
            binding.recyclerViewMember.adapter = memberAdapter
            // The span count matches the slot count computed above, so the avatars shown fill at
            // most one row.
            binding.recyclerViewMember.layoutManager =
                RecyclerViewNoBugGridLayoutManager(requireContext(), availableAdminWidth)
        }
    }

    //展示弹出框
    fun showPopup() {
        // Each call creates a new popup. Only the latest one is kept for dismissPopup.
        profileMenuPopup = PermissionTipsPopupWindow(requireActivity(), 2)
        // The popup is anchored at the top of the root view, 40dp down.
        profileMenuPopup?.showAtLocation(binding.root, Gravity.TOP, 0, 40.dpToPx())
    }

    //关闭弹窗
    fun dismissPopup() {
        // If no popup was ever shown, this does nothing.
        profileMenuPopup?.dismiss()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This refreshes when the page becomes visible without a resume. onResume handles
        // returning from another activity.
        if (isVisibleToUser && !firstLoad) {
            refreshPage()
        }
    }
}
