/*
 * Shows and edits the house currently selected in HomeDataCache: its name, detail, area, device
 * and room counts, and the list of people the view model loads for it. initData fills the header
 * from the cache and requests the people, while initListener wires the clicks and starts one
 * collector per view model result flow; each collector hides loading, updates views or the cache,
 * and shows a success or failure tip. On success, renaming, relocating, deleting and exiting all
 * post an event with code 301. Incoming events with codes 302, 303 and 305 trigger a person
 * reload, a relocation request or a room count refresh. The identity type stored on the selected
 * house is read again on every check, and it decides which actions are allowed and whether the
 * bottom button deletes the house or leaves it.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpaceItemDecoration
import event.EventMessage
import app.home.keys.ResponseCodes
import app.home.keys.SortOrder
import app.home.keys.ViewModes
import app.view.clickWithTrigger
import app.view.toPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.FamilyLocationBean
import com.elrenix.commonmodule.bean.PersonMemberBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.ActivityFamilyDetailBinding
import com.elrenix.customer.ui.family.activity.model.FamilyDetailAcViewModel
import com.elrenix.customer.ui.function.activity.SceneChooseCityAc
import com.elrenix.customer.widget.ConfirmDialogPopupWindow
import com.elrenix.customer.widget.InputNamePopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FamilyDetailAc : BaseActivity() {

    companion object Launcher {
        /**
         * Opens the screen with a plain Intent that carries no extras; everything the screen shows
         * comes from the shared HomeDataCache.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyDetailAc::class.java))
        }
    }

    // Inflates the view binding reflectively and makes it the content view
    private val binding by lazy {
        val inflated = ActivityFamilyDetailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityFamilyDetailBinding
        // The content view is set only when binding is first read, so the layout is attached by
        // whichever lifecycle method touches binding first.
        setContentView(inflated.root)
        inflated
    }

    private fun createViewModel() = ViewModelProvider(this)[FamilyDetailAcViewModel::class.java]
    /**
     * ViewModelProvider keyed on this activity returns the same view model across configuration
     * changes, so the members list and spaceName survive rotation.
     */
    private val viewModel by lazy { createViewModel() }


    /**
     * Rebuilt on each refreshPersonList call and bound to the view model's members list, so the
     * rows always reflect whatever that list holds.
     */
    private var personAdapter: BaseQuickAdapter<PersonMemberBeanItem, BaseViewHolder>? =
        null


    /**
     * Created lazily on the first rename request and reused afterwards, so its confirm listener is
     * attached only once.
     */
    private var houseSelectDialog: InputNamePopupWindow? = null

    private var confirmDialog: ConfirmDialogPopupWindow? = null

    private fun showExitDialog() {

        // Only creators record the tracking event; members go straight to the dialog.
        if (isCreator()) {
            trackEvent(
                getString(R.string.event_name_HomeInvite),
                getString(R.string.myhome_delhm),
                ""
            )
        }
        // A new confirm dialog is built on every call; its text comes from getDeleteOrExitTip, so
        // creators see the delete wording and everyone else sees the exit wording.
        confirmDialog = ConfirmDialogPopupWindow(
            this,
            getDeleteOrExitTip(),
            getString(R.string.login_page_register_ok_btn),
            object : ConfirmDialogPopupWindow.ConfirmListener {
                override fun onConfirm() {
                    // Loading is shown before the role check, so every branch that does not reach
                    // a request must dismiss it itself.
                    showLoading()
                    if (isCreator()) {
                        //创建人
                        if (HomeDataCache.instance.selectedHouse?.houseType == "0") {
                            // 默认家
                            dismissLoading()
                            // A creator cannot delete a house whose houseType is "0"; the spinner
                            // is dismissed first so it does not remain after the early return.
                            showFailTip(getString(R.string.family_detail_default_tip))
                            return
                        }

                        // The outcome arrives through deleteFamilyResult, which is collected in
                        // initListener and which hides loading and closes the screen on success.
                        viewModel.deleteFamily()

                    } else {
                        // 成员
                        viewModel.deleteMember()
                    }
                }
            })
        // Anchored to the root view and shown from the bottom of the screen.
        confirmDialog?.showAtBottom(binding.rootView)
    }


    private fun getDeleteOrExitTip(): String {
        // Reflects the role at the moment the dialog is built, which matches the wording initView
        // put on the action button.
        return if (isCreator()) {
            getString(R.string.family_manage_page_room_delete_dialog_content)
        } else {
            getString(R.string.family_detail_exit_tip)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun refreshPersonList() {


        // When an adapter already exists, its rows are notified before a fresh adapter replaces it
        // below, so the list redraws either way.
        if (personAdapter != null) {
            personAdapter?.notifyDataSetChanged()
            dismissLoading()
        }

        personAdapter =

            object :
                BaseQuickAdapter<PersonMemberBeanItem, BaseViewHolder>(
                    R.layout.item_family_verify_person,
                    viewModel.members
                ) {
                override fun convert(holder: BaseViewHolder, item: PersonMemberBeanItem) {
                    holder.getView<TextView>(R.id.tv_name).text = item.credentialName

                    ImageLoader.loadUrlWithPlaceholder(
                        this@FamilyDetailAc,
                        holder.getView<ImageView>(R.id.iv_person),
                        item.headUrl,
                        R.mipmap.icon_default_head
                    )

                    holder.getView<ImageView>(R.id.iv_person_detail).visibility =
                        View.VISIBLE
                    // The detail arrow is first reset to visible because view holders are
                    // recycled; without the reset, a row that once showed the creator would keep
                    // the arrow hidden.
                    if (item.identityType == ViewModes.viewOne) { // 创建人
                        holder.getView<ImageView>(R.id.iv_person_detail).visibility = View.GONE
                    }

                    val tv_identity = holder.getView<TextView>(R.id.tv_identity)
                    // The status picks the label and colour: orderTwo shows the approved text in
                    // orange, orderOne shows the role name from getIdentityName in grey, and
                    // orderThree shows the rejected text in red.
                    if (item.status == SortOrder.orderTwo) {
                        tv_identity.text =
                            getString(R.string.family_manage_page_identity_check_approved)
                        tv_identity.setTextColor(
                            ContextCompat.getColor(
                                this@FamilyDetailAc,
                                R.color.c_ff851b
                            )
                        )
                    } else if (item.status == SortOrder.orderOne) {
                        // For example, a row with identityType viewThree and status orderOne shows
                        // the administrator label in grey.
                        tv_identity.text = getIdentityName(item.identityType)
                        tv_identity.setTextColor(
                            ContextCompat.getColor(
                                this@FamilyDetailAc,
                                R.color.c_B7B7B7
                            )
                        )
                    } else if (item.status == SortOrder.orderThree) {
                        tv_identity.text = getString(R.string.common_text_reject_author)
                        tv_identity.setTextColor(
                            ContextCompat.getColor(
                                this@FamilyDetailAc,
                                R.color.c_FB3747
                            )
                        )
                    }

                    // Tapping the creator's row does nothing, a member viewer only gets a tip, and
                    // any other viewer opens PersonInviteAc in mode 2 with the tapped person
                    // placed in the cache rather than in the Intent.
                    holder.itemView.clickWithTrigger(
                        onClick = {
                            if (item.identityType == ViewModes.viewOne) {
                                return@clickWithTrigger
                            }
                            if (isMember()) {
                                showFailTip(getString(R.string.family_detail_not_touch_tip))
                            } else {
                                HomeDataCache.instance.currentPerson = item
                                PersonInviteAc.start(this@FamilyDetailAc, 2)
                            }
                        }
                    )
                }
            }


        binding.personRecyclerView.adapter = personAdapter
        binding.personRecyclerView.layoutManager =
            LinearLayoutManager(this)
        // refreshPersonList runs after every successful load, so the spacing decoration is added
        // only when none exists; otherwise the 15 dp gaps would stack up on each refresh.
        if (binding.personRecyclerView.itemDecorationCount == 0) {
            binding.personRecyclerView.addItemDecoration(
                SpaceItemDecoration(
                    spaceSize = toPixels(15)
                )
            )
        }


        // Runs even when the earlier block has already dismissed loading; the extra dismissal has
        // no further effect here.
        dismissLoading()
    }

    /**
     * Both role checks return false when no house is selected, so a null house is treated as
     * neither creator nor member.
     */
    private fun isCreator() =
        HomeDataCache.instance.selectedHouse?.identityType == ViewModes.viewOne // 创建人

    private fun isMember() =
        HomeDataCache.instance.selectedHouse?.identityType == ViewModes.viewTwo // 成员


    @SuppressLint("SetTextI18n")
    private fun loadPersonList() {
        // The handler is given Dispatchers.Main so that it can touch views directly and start view
        // model calls.
        viewModel.observeFlowEvent(false, Dispatchers.Main) { event ->
            when (event.code) {
                302 -> {
                    // Reloads the people list; the result comes back through verifyPersonsResult.
                    viewModel.getVerifyPersons()
                }

                303 -> {
                    // Code 303 must carry a FamilyLocationBean, or the cast throws. Its label is the
                    // new area name.
                    val locationBean = event.data as FamilyLocationBean
                    viewModel.spaceName = locationBean.location

                    val spaceId = locationBean.item.areaCode
                    // spaceName was assigned on the line above, so the !! fails only if the bean's
                    // location was null. The success branch of relocateResult later reuses this
                    // stored name.
                    viewModel.reLocationFamily(spaceId, viewModel.spaceName!!)
                }

                305 -> {
                    // Rebuilds the room count from the cache's smallRoomCount, using a literal
                    // suffix instead of the format string that initData uses.
                    binding.houseCountText.text =
                        "${HomeDataCache.instance.selectedHouse?.smallRoomCount}个房间"
                }
            }
        }
    }

    private fun showHouseSelectDialog() {


        if (houseSelectDialog == null) {

            houseSelectDialog = InputNamePopupWindow(
                this,
                getString(R.string.house_select_page_dialog_hint),
                object : InputNamePopupWindow.OnConfirmListener {
                    // An empty name shows the hint as an error and keeps the dialog open; a
                    // non-empty name closes the dialog, shows loading and sends the rename, whose
                    // result is handled by the renameResult collector.
                    override fun onConfirm(pName: String, pos: Int) {
                        if (pName.isEmpty()) {
                            showFailTip(getString(R.string.house_select_page_dialog_hint))
                            return
                        }
                        houseSelectDialog?.dismiss()
                        showLoading()
                        viewModel.renameFamily(pName)
                    }
                })
        }
        // Each time the dialog opens, it is pre-filled with the name currently displayed, not with
        // the cache value.
        houseSelectDialog?.showWithName(
            binding.rootView,
            binding.spaceNameText.text.toString()
        )
    }


    /**
     * Maps the three known identity values to role labels and returns null for anything else,
     * including null, which leaves the label text empty.
     */
    private fun getIdentityName(identityType: String?): String? {

        if (identityType == ViewModes.viewOne) {
            return getString(R.string.family_manage_page_identity_creator)
        }

        if (identityType == ViewModes.viewThree) {
            return getString(R.string.family_manage_page_identity_administrator)
        }

        if (identityType == ViewModes.viewTwo) {
            return getString(R.string.family_manage_page_identity_member)
        }

        return null


    }


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView() {
        binding.titleBar.titleText.text = getText(R.string.mine_page_family_title)
        // The button wording follows the role at creation time and is not updated later in this
        // class.
        binding.familyActionText.text =
            if (isCreator()) getString(R.string.family_manage_page_delete_family) else getString(R.string.family_manage_page_exit_family)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        binding.spaceNameText.text = HomeDataCache.instance.selectedHouse?.spaceName
        // A null or empty detail becomes "" through orEmpty, and ifEmpty then replaces it with the
        // fallback literal; a missing area name uses the location hint string in the same way.
        binding.spaceDetailText.text =
            HomeDataCache.instance.selectedHouse?.spaceDetail.orEmpty().ifEmpty { "无" }
        binding.areaText.text = HomeDataCache.instance.selectedHouse?.areaName.orEmpty().ifEmpty {
            getString(R.string.family_manage_page_location_hint)
        }
        binding.deviceCountText.text =
            String.format(
                getString(R.string.family_detail_device_num),
                HomeDataCache.instance.selectedHouse?.deviceCount
            )
        binding.houseCountText.text =
            String.format(
                getString(R.string.family_detail_house_num),
                HomeDataCache.instance.selectedHouse?.smallRoomCount
            )

        // Loading stays visible until the verifyPersonsResult collector dismisses it.
        showLoading()
        viewModel.getVerifyPersons()
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.titleBar.backIcon.clickWithTrigger(
            onClick = {
                finish()
            }
        )
        // Pull-to-refresh re-reads every header field from the cache and refetches the people; the
        // refresh indicator is stopped in the verifyPersonsResult collector.
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }

        // The name, scene, room and invite entries share one rule: members get the not-allowed tip
        // and never reach the next step.
        binding.houseSelectLayout.clickWithTrigger(
            onClick = {
                if (isMember()) {
                    showFailTip(getString(R.string.family_detail_not_touch_tip))
                } else {
                    showHouseSelectDialog()
                }
            }
        )

        // 场景
        binding.sceneChooseLayout.clickWithTrigger(
            onClick = {
                if (isMember()) {
                    showFailTip(getString(R.string.family_detail_not_touch_tip))
                } else {
                    SceneChooseCityAc.start(this, 1, -1, "1", "")
                }
            }
        )

        // 房间
        binding.roomSettingLayout.clickWithTrigger(
            onClick = {
                if (isMember()) {
                    showFailTip(getString(R.string.family_detail_not_touch_tip))
                } else {
                    FamilyRoomSettingAc.start(this)
                }
            }
        )


        // 邀请成员
        binding.inviteLayout.clickWithTrigger(
            onClick = {
                if (isMember()) {
                    showFailTip(getString(R.string.family_detail_not_touch_tip))
                } else {
                    trackEvent(
                        getString(R.string.event_name_HomeInvite),
                        getString(R.string.home_addmbr),
                        ""
                    ) // 邀请成员
                    PersonInviteAc.start(this, 1)
                }
            }
        )


        // 移除成员或者删除家庭
        binding.familyActionText.clickWithTrigger(
            onClick = {


                showExitDialog()
            }
        )


        lifecycleScope.launch {
            // Each collector lives in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            viewModel.verifyPersonsResult.collect { data ->
                dismissLoading()
                binding.refreshLayout.finishRefresh()
                if (data.code == ResponseCodes.code200) {

                    // The count comes from the response payload, for example three people give the
                    // label followed by "（3）", while the rows themselves come from
                    // viewModel.members.
                    binding.personCountText.text =
                        getString(R.string.family_manage_page_person) + "（${data.data?.size ?: 0}）"
                    refreshPersonList()
                } else {
                    dismissLoading()
                    showFailTip(data.message)
                }
            }

        }


        lifecycleScope.launch {
            viewModel.renameResult.collect { data ->
                dismissLoading()
                // In both branches the name is read back from the cache, not from the dialog
                // input, so a failed rename shows the name the cache still holds.
                binding.spaceNameText.text =
                    HomeDataCache.instance.selectedHouse?.spaceName
                if (data.code == ResponseCodes.code200) {
                    showTip(data.message, type = TipType.SUCCESS)
                    viewModel.postEvent(EventMessage(code = 301, data = ""))
                } else {
                    showFailTip(data.message)
                }
            }
        }




        lifecycleScope.launch {
            viewModel.relocateResult.collect { data ->
                dismissLoading()
                if (data.code == ResponseCodes.code200) {
                    showTip(data.message, type = TipType.SUCCESS)
                    // On success the stored spaceName is written both to the screen and to the
                    // cached house's areaName, so later reads of the cache see the new area.
                    binding.areaText.text = viewModel.spaceName
                    HomeDataCache.instance.selectedHouse?.areaName =
                        viewModel.spaceName
                    viewModel.postEvent(EventMessage(code = 301, data = ""))
                } else {
                    showFailTip(data.message)
                }
            }
        }


        lifecycleScope.launch {
            viewModel.deleteFamilyResult.collect { data ->
                dismissLoading()
                if (data.code == ResponseCodes.code200) {
                    // switchToNextHouse runs before the 301 event is posted and the screen closes,
                    // and the member-exit collector below keeps the same order.
                    viewModel.switchToNextHouse()
                    showTip(getString(R.string.common_delete_success), type = TipType.SUCCESS)
                    viewModel.postEvent(EventMessage(code = 301, data = ""))
                    finish()
                } else {
                    showFailTip(data.message)
                }
            }
        }


        lifecycleScope.launch {
            viewModel.deleteMemberResult.collect { data ->
                dismissLoading()
                if (data.code == ResponseCodes.code200) {
                    viewModel.switchToNextHouse()
                    showTip(getString(R.string.common_exit_success), type = TipType.SUCCESS)
                    viewModel.postEvent(EventMessage(code = 301, data = ""))
                    finish()
                } else {
                    showFailTip(data.message)
                }
            }

        }

        lifecycleScope.launch {
            // Registers the handler for incoming events with codes 302, 303 and 305 once the
            // listeners have been set up.
            loadPersonList()
        }


    }
}
