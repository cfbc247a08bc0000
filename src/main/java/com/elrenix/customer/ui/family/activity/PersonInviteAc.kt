/*
 * Shows one of two screens, picked by the "type" extra: type 1 invites a new member, and any other
 * value shows and edits the member held in HomeDataCache.currentPerson. initData fills the views
 * for the chosen mode and builds the permission and remark lists. initListener wires the buttons
 * and starts one coroutine per view model result flow. Each action shows loading and calls a view
 * model method. The matching collector then dismisses loading; on success it posts
 * EventMessage(302) and finishes. The permission choice lives in the isSelected flags of
 * viewModel.permissionList, which the adapter changes and getSelectedType reads.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.PersonPermissionBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import app.binding2.PersonInviteBinding as ActivityPersonInviteBinding
import com.elrenix.customer.ui.family.activity.model.PersonInviteAcViewModel
import com.elrenix.customer.widget.ConfirmDialogPopupWindow
import app.home.keys.ResponseCodes
import app.home.keys.SortOrder
import decoration.GridSpacingItemDecoration
import event.EventMessage
import app.view.clickWithTrigger
import app.view.dp
import kotlinx.coroutines.launch

/**
 * 邀请成员/成员信息
 */
class PersonInviteAc : BaseActivity() {

    companion object {
        /**
         * The value is stored under "type", and initData reads it back with a default of 1.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, PersonInviteAc::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Inflation and setContentView both happen on the first access to binding, whichever method
     * makes it.
     */
    val binding by lazy { ActivityPersonInviteBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    val viewModel by lazy { ViewModelProvider(this).get(PersonInviteAcViewModel::class.java) }
    /**
     * Built once by initRemarkList; later calls only refresh it.
     */
    private var remarkAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Each call to showDeleteDialog replaces this with a new dialog.
     */
    private var confirmDialog: ConfirmDialogPopupWindow? = null

    /**
     * 是否是自己
     */
    private fun isSelf(): Boolean {
        // Compares the selected house's personId with the current person's iid; if both are null
        // the result is true.
        return HomeDataCache.instance.selectedHouse?.personId == HomeDataCache.instance.currentPerson?.iid
    }

    /**
     * 底部按钮点击事件处理
     */
    private fun handleButtonAction(buttonText: String) {
        // Dispatches on the button's label, so these strings must match the texts initData puts on
        // btnTop and btnBottom. Undo share, remove and delete all lead to the same confirmation;
        // only undo share and re-share log a tracking event.
        when (buttonText) {
            getString(R.string.person_undo_share) -> {
                trackEvent(getString(R.string.event_name_Homembrinfo), getString(R.string.mbrinfo_click_cnslsr), "")
                showDeleteDialog()
            }

            getString(R.string.person_remove) -> showDeleteDialog()

            getString(R.string.person_re_share) -> {
                trackEvent(getString(R.string.event_name_Homembrinfo), getString(R.string.mbrinfo_invt2), "")
                // Re-share has no confirmation; collectReInviteMemberFlow dismisses the loading
                // shown here.
                showLoading()
                viewModel.reInviteMemberMessage()
            }

            getString(R.string.common_text_delete) -> showDeleteDialog()
        }
    }


    private fun showDeleteDialog() {
        // Deletion is requested only from onConfirm; collectDeleteMemberFlow later dismisses the
        // loading.
        confirmDialog = ConfirmDialogPopupWindow(this, getString(R.string.person_delete_pop), getString(R.string.common_text_remove), object : ConfirmDialogPopupWindow.ConfirmListener {
            override fun onConfirm() {
                showLoading()
                viewModel.deleteMemberMessage()
            }
        })
        confirmDialog!!.showAtBottom(binding.root)
    }

    /**
     * 删除成员返回
     */
    private suspend fun collectDeleteMemberFlow() {
        // collect suspends for as long as the launching coroutine lives and handles every emitted
        // result; on success the 302 event is posted before the activity closes.
        viewModel.deleteResult.collect {
            dismissLoading()
            if (it.code == ResponseCodes.SUCCESS) {
                viewModel.postEvent(EventMessage(302, ""))
                showTip(getString(R.string.common_delete_success), TipType.SUCCESS)
                finish()
            } else {
                showFailTip(it.message)
            }
        }
    }


    /**
     * 更新成员信息返回
     */
    private suspend fun collectUpdateMemberFlow() {
        viewModel.updateResult.collect {
            dismissLoading()
            if (it.code == ResponseCodes.SUCCESS) {
                showTip(getString(R.string.common_update_success), TipType.SUCCESS)
                viewModel.postEvent(EventMessage(302, ""))
                // keyword holds the type sent by btnSave, so on success the cached person's
                // identityType takes the saved permission.
                HomeDataCache.instance.currentPerson?.identityType = viewModel.keyword
                finish()
            } else {
                // On failure the pending keyword is cleared, the selection is reset from the
                // cached identityType, and a fresh adapter is bound so the rows show the previous
                // choice again.
                viewModel.keyword = ""
                updatePermissionSelection()
                initPermissionList()
                showFailTip(it.message)
            }
        }
    }

    /**
     * 重新分享成员返回
     */
    private suspend fun collectReInviteMemberFlow() {
        // Same handling as the delete result, for the re-share request.
        viewModel.reInviteResult.collect {
            dismissLoading()
            if (it.code == ResponseCodes.SUCCESS) {
                showTip(getString(R.string.common_invite_success_text), TipType.SUCCESS)
                viewModel.postEvent(EventMessage(302, ""))
                finish()
            } else {
                showFailTip(it.message)
            }
        }
    }

    /**
     * 邀请成员返回
     */
    suspend fun collectSendInvitePaperFlow() {
        // Handles the result of submitInvite's request.
        viewModel.inviteResult.collect {
            dismissLoading()
            if (it.code == ResponseCodes.SUCCESS) {
                viewModel.postEvent(EventMessage(302, ""))
                showTip(getString(R.string.common_invite_success_text), TipType.SUCCESS)
                finish()
            } else {
                showFailTip(it.message)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initRemarkList() {
        // Repeat calls only redraw; the adapter keeps the list copied by toMutableList when it was
        // created.
        if (remarkAdapter != null) {
            remarkAdapter?.notifyDataSetChanged()
            return
        }
        remarkAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_remark, viewModel.relationNames.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)
                holder.itemView.clickWithTrigger {
                    // Tapping a suggested name copies it into the remark field.
                    binding.etRemark.setText(item)
                }
            }
        }
        binding.recyclerViewRemark.adapter = remarkAdapter
        with(binding.recyclerViewRemark) {
            layoutManager = GridLayoutManager(this@PersonInviteAc, 4)
            // The count check stops spacing from stacking if the decoration were added again; the
            // arguments are 4 columns, 20dp spacing and false.
            if (itemDecorationCount == 0) addItemDecoration(GridSpacingItemDecoration(4, 20.dp, false))
        }
    }


    fun initPermissionList() {
        // The adapter gets permissionList itself, so its isSelected changes are what
        // viewModel.getSelectedType sees.
        binding.recyclerView.adapter = PersonPermissionAdapter(viewModel.permissionList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    fun updatePermissionSelection() {
        // Marks as selected each item whose type equals the cached identityType and clears the
        // rest.
        viewModel.permissionList.forEach {
            if (it.type == HomeDataCache.instance.currentPerson?.identityType) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }
    }

    fun submitInvite() {
        KeyboardUtils.hideSoftInput(binding.etAccount, true)
        var phone = ""
        // The phone is optional: an empty field sends "", and a non-empty one must pass
        // isPhoneNumber or the invite stops with a tip.
        if (binding.etAccount.text.toString().isNotEmpty()) {
            if (!ValidatorUtils.isPhoneNumber(binding.etAccount.text.toString())) {
                showFailTip(getString(R.string.common_input_correct_phone))
                return
            }
            phone = binding.etAccount.text.toString()
        }

        // A permission is required; if it is null or empty, only a tip is shown and nothing is
        // sent.
        val type = viewModel.getSelectedType()
        if (!type.isNullOrEmpty()) {
            val setWords = if (binding.etRemark.text.isNotEmpty()) binding.etRemark.text.toString() else ""
            showLoading()
            viewModel.sendInviteMemberMessage(phone, type, setWords)
        } else {
            showFailTip(getString(R.string.person_info_select_family_auth))
        }
    }

    override fun initData() {
        // Assumes the intent carries extras, as start always provides.
        viewModel.pageNum = intent.extras!!.getInt("type", 1)
        trackEvent(getString(R.string.event_name_Homeinvtmbr), getString(R.string.invtmbr), "")
        // Invite mode shows the next button and hides the member info block; detail mode does the
        // reverse and preloads the cached member's values.
        if (viewModel.pageNum == 1) {
            binding.titleBar.tvTitle.text = getString(R.string.invite_person_page_title)
            binding.llInfo.visibility = View.GONE
            binding.tvNext.visibility = View.VISIBLE
        } else {
            binding.titleBar.tvTitle.text = getString(R.string.person_detail_info)
            binding.tvNext.visibility = View.GONE
            binding.llInfo.visibility = View.VISIBLE
            binding.etRemark.setText(HomeDataCache.instance.currentPerson?.credentialName)
            // When the cached member already has a phone, the account input is hidden, so
            // btnSave's visibility check sends phone as "".
            if (HomeDataCache.instance.currentPerson?.phone.isNullOrEmpty().not()) {
                binding.etAccount.visibility = View.GONE
                binding.llSmartAccount.visibility = View.GONE
            }
            updatePermissionSelection()
            //账户用户信息
            val status = HomeDataCache.instance.currentPerson?.status
            // orderTwo shows only bottom "undo share"; orderOne shows "remove" unless the member
            // is the user; orderThree shows top "re-share" and bottom "delete". Any other status
            // leaves the buttons as the layout defines them.
            when (status) {
                SortOrder.accessor.orderTwo -> {
                    //待认证  {撤销邀请}
                    binding.btnTop.visibility = View.GONE
                    binding.btnBottom.visibility = View.VISIBLE
                    binding.btnBottom.text = getString(R.string.person_undo_share)
                }

                SortOrder.accessor.orderOne -> {
                    //已加入  {移除家庭}
                    binding.btnTop.visibility = View.GONE
                    binding.btnBottom.text = getString(R.string.person_remove)
                    binding.btnBottom.visibility = if (isSelf()) View.GONE else View.VISIBLE
                }

                SortOrder.accessor.orderThree -> {
                    //已失效 {重新分享}{删除}
                    binding.btnTop.visibility = View.VISIBLE
                    binding.btnBottom.visibility = View.VISIBLE
                    binding.btnTop.text = getString(R.string.person_re_share)
                    binding.btnBottom.text = getString(R.string.common_text_delete)
                }
            }
        }

        // Both lists are built in both modes.
        initPermissionList()
        initRemarkList()
    }

    override fun initView() {

    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }

        binding.tvNext.clickWithTrigger {
            trackEvent(getString(R.string.event_name_Homeinvtmbr), getString(R.string.invtmbr_click_sdinvt), "")
            submitInvite()
        }
        //底部按钮点击事件
        binding.btnTop.clickWithTrigger {
            // The trimmed label picks the action in handleButtonAction.
            handleButtonAction(it.text.trim().toString())
        }
        //底部按钮点击事件
        binding.btnBottom.clickWithTrigger {
            handleButtonAction(it.text.trim().toString())
        }
        //更新成员信息
        binding.btnSave.clickWithTrigger {
            var phone = ""
            if (binding.etAccount.visibility == View.VISIBLE && binding.etAccount.text.isNotEmpty()) {
                if (!ValidatorUtils.isPhoneNumber(binding.etAccount.text.toString())) {
                    showFailTip(getString(R.string.common_input_correct_phone))
                    return@clickWithTrigger
                }
                phone = binding.etAccount.text.toString()
            }
            // Assumes a permission is selected, since !! throws otherwise. keyword is set before
            // the request so collectUpdateMemberFlow can either store it in the cache or clear it.
            viewModel.keyword = viewModel.getSelectedType()!!
            val setWords = if (binding.etRemark.text.isNotEmpty()) binding.etRemark.text.toString() else ""
            showLoading()
            viewModel.updateMemberPermission(viewModel.getSelectedType()!!, setWords, phone)
        }

        // Each flow gets its own launch because collect does not return while the scope is active;
        // a single coroutine would never reach the second collector.
        lifecycleScope.launch {
            collectDeleteMemberFlow()
        }
        lifecycleScope.launch {
            collectUpdateMemberFlow()
        }

        lifecycleScope.launch {
            collectReInviteMemberFlow()
        }

        lifecycleScope.launch {
            collectSendInvitePaperFlow()
        }
    }


    /**
     * Renders permissionList as a single-choice list that writes selection straight into the
     * beans.
     */
    class PersonPermissionAdapter(list: MutableList<PersonPermissionBean>) :
        BaseQuickAdapter<PersonPermissionBean, BaseViewHolder>(R.layout.item_pop_select_person, list) {
        @SuppressLint("NotifyDataSetChanged")
        override fun convert(holder: BaseViewHolder, item: PersonPermissionBean) {
            holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_label, item.label)
            holder.getView<ImageView>(R.id.iv_select).isSelected = item.isSelected
            holder.itemView.clickWithTrigger {
                // For example, tapping row 2 of 4 leaves only index 2 selected. The position is
                // read when the tap happens, and then every row is redrawn.
                data.forEachIndexed { index, personPermissionBean ->
                    personPermissionBean.isSelected = index == holder.absoluteAdapterPosition
                }
                notifyDataSetChanged()
            }
        }
    }

}
