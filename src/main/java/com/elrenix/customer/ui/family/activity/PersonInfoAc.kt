/*
 * Shows the family member held in HomeDataCache.currentPerson and lets the user change that
 * member's identity, withdraw a pending share, remove or delete the member, or resend an invite.
 * initData fills the views and uses the member's status to choose which buttons show and what they
 * say. initListener wires the clicks and starts one collector per view-model result flow. The
 * buttons act on their own displayed text, so the labels set in initData decide what each button
 * does. Each request shows a loading indicator that its collector dismisses; on success the
 * collector posts EventMessage(302, "") and either closes the screen or refreshes the identity
 * label.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.PersonPermissionBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.PersonInfoBinding as ActivityPersonInfoBinding
import com.elrenix.customer.ui.family.activity.model.PersonInfoAcViewModel
import com.elrenix.customer.widget.ConfirmDialogPopupWindow
import com.elrenix.customer.widget.PersonIdentitySelectPopup
import app.home.keys.ResponseCodes
import app.home.keys.SortOrder
import app.home.keys.ViewModes
import event.EventMessage
import app.view.clickWithTrigger
import kotlinx.coroutines.launch

class PersonInfoAc : BaseActivity(){

    /**
     * The first access inflates the layout and calls setContentView, so whichever lifecycle hook
     * touches binding first also installs the content view.
     */
    private val binding: ActivityPersonInfoBinding by lazy { ActivityPersonInfoBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel: PersonInfoAcViewModel by lazy { ViewModelProvider(this)[PersonInfoAcViewModel::class.java] }
    /**
     * Assigned only in showPermissionPop; onSelected runs on user input after this assignment, so
     * its dismiss call finds the field set.
     */
    lateinit var permissionPop: PersonIdentitySelectPopup
    /**
     * Replaced by a new popup on every showDeleteDialog call.
     */
    private var dialog: ConfirmDialogPopupWindow? = null

    // True when the shown member is the person of the selected house
    private fun isSelf(): Boolean {
        // If the selected house and the current person both lack an id, null == null makes this
        // true, which hides the member controls.
        return HomeDataCache.getInstance().selectedHouse?.personId == HomeDataCache.getInstance().currentPerson?.iid
    }

    /**
     * Compares against localized resource strings, so the label set in initData must come from the
     * same resources; text that matches no branch does nothing. Undo share, remove and delete all
     * open the same confirmation; only undo share logs an event, and re-share sends its request
     * without confirming.
     */
    private fun handleButtonAction(buttonText: String) {
        when (buttonText) {
            getString(R.string.person_undo_share) -> {
                trackEvent(getString(R.string.event_name_Homembrinfo), getString(R.string.mbrinfo_click_cnslsr), "")
                showDeleteDialog()
            }
            getString(R.string.person_remove) -> {
                showDeleteDialog()
            }
            getString(R.string.person_re_share) -> {
                trackEvent(getString(R.string.event_name_Homembrinfo), getString(R.string.mbrinfo_invt2), "")
                showLoading()
                viewModel.reInviteMemberMessage()
            }
            getString(R.string.common_text_delete) -> {
                showDeleteDialog()
            }
        }
    }

    private fun showDeleteDialog() {
        // On confirm, the loading shown here is dismissed by collectDeleteMemberFlow when a result
        // arrives.
        dialog = ConfirmDialogPopupWindow(this,getString(R.string.person_delete_pop),getString(R.string.common_text_remove),object : ConfirmDialogPopupWindow.ConfirmListener{
            override fun onConfirm() {
                showLoading()
                viewModel.deleteMemberMessage()
            }
        })
        dialog?.showAtBottom(binding.root)
    }

    private fun showPermissionPop() {
        trackEvent(getString(R.string.event_name_Homembrinfo), getString(R.string.mbrinfo_popmbrlmt), "")
        val personBean = HomeDataCache.getInstance().currentPerson
        permissionPop = PersonIdentitySelectPopup(this, personBean?.identityType, object : PersonIdentitySelectPopup.OnIdentitySelectListener {
            override fun onSelected(item: PersonPermissionBean?) {
                // A null item means nothing was chosen, so the popup stays open.
                if (item == null) {
                    showFailTip(getString(R.string.person_info_select_family_auth))
                    return
                }
                permissionPop.dismiss()
                // Choosing the identity the member already has only shows a tip and sends no
                // request.
                if (item.type == HomeDataCache.getInstance().currentPerson?.identityType) {
                    showFailTip(getString(R.string.person_info_auth_tips))
                } else {
                    showLoading()
                    // Stored so that collectUpdateMemberFlow can write the new identity into the
                    // cache once the server confirms it.
                    viewModel.selectedIdentity = item.type
                    viewModel.updateMemberPermission(item.type)
                }
            }
        })
        // The background is dimmed to 0.5 while the popup is open, and the dismiss listener
        // restores it to 1 however the popup closes.
        permissionPop.setOnDismissListener { viewModel.setBackgroundAlpha(1f,this) }
        viewModel.setBackgroundAlpha(0.5f,this)
        permissionPop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun getIdentityLabel(): String? {
        val currentIdentity = HomeDataCache.getInstance().currentPerson?.identityType
        // Only viewThree and viewTwo have labels; any other identity yields null and leaves
        // tvPermission empty.
        return when (currentIdentity) {
            ViewModes.viewThree -> getString(R.string.family_manage_page_identity_administrator)
            ViewModes.viewTwo   -> getString(R.string.family_manage_page_identity_member)
            else                -> null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        trackEvent(getString(R.string.event_name_Homembrinfo), getString(R.string.mbrinfo), "")
        val dataCache = HomeDataCache.getInstance()
        if (dataCache.currentPerson?.headUrl.isNullOrEmpty()){
            ImageLoader.loadCircleResource(this,binding.ivPerson,R.mipmap.icon_default_head)
        }else{
            ImageLoader.loadCircle(this,binding.ivPerson,dataCache.currentPerson?.headUrl)
        }
        binding.tvName.text = dataCache.currentPerson?.credentialName
        // A missing join time or inviter name is replaced by a single space, so the format string
        // still receives both arguments.
        val label =  String.format(
            getString(R.string.person_info_invite_info),
            dataCache.currentPerson?.joinTime?:" ",
            dataCache.currentPerson?.inviterName?:" "
        )
        binding.tvLabel.text = label
        binding.tvPermission.text = getIdentityLabel()
        val personStatus = dataCache.currentPerson?.status
        // orderTwo shows only the bottom button as "undo share". orderOne shows "remove", hidden
        // when the member is the viewer. orderThree shows both buttons, "re-share" and "delete".
        // Any other status leaves the layout's default visibility.
        if(personStatus == SortOrder.orderTwo){
            binding.btnTop.visibility = View.GONE
            binding.btnBottom.visibility = View.VISIBLE
            binding.btnBottom.text = getString(R.string.person_undo_share)
        }else if(personStatus == SortOrder.orderOne){
            binding.btnTop.visibility = View.GONE
            binding.btnBottom.text = getString(R.string.person_remove)
            binding.btnBottom.visibility = if (isSelf()) View.GONE else View.VISIBLE
        }else if(personStatus == SortOrder.orderThree){
            binding.btnTop.visibility = View.VISIBLE
            binding.btnBottom.visibility = View.VISIBLE
            binding.btnTop.text = getString(R.string.person_re_share)
            binding.btnBottom.text = getString(R.string.common_text_delete)
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.person_detail_info)
        // The same isSelf check also blocks the permission row click in initListener, so the arrow
        // and the click stay consistent.
        binding.ivPersonDetail.visibility = if (isSelf()) View.GONE else View.VISIBLE
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            //返回
            finish()
        }
        binding.rlPermission.clickWithTrigger {
            if (isSelf()) return@clickWithTrigger
            trackEvent(getString(R.string.event_name_Homembrinfo), getString(R.string.mbrinfo_click_mbrlmt), "")
            showPermissionPop()
        }
        binding.btnTop.clickWithTrigger {
            // The text is trimmed so it can equal the resource string exactly in
            // handleButtonAction.
            handleButtonAction(it.text.trim().toString())
        }
        binding.btnBottom.clickWithTrigger {
          handleButtonAction(it.text.trim().toString())
        }
        // collect suspends forever, so each flow needs its own coroutine; all three are cancelled
        // when lifecycleScope ends with the activity.
        lifecycleScope.launch {
            collectDeleteMemberFlow()
        }
        lifecycleScope.launch {
            collectUpdateMemberFlow()
        }
        lifecycleScope.launch {
            collectReInviteMemberFlow()
        }
    }

    private suspend fun collectReInviteMemberFlow() {
        viewModel.inviteResult.collect { result ->
            dismissLoading()
            when (result.code) {
                ResponseCodes.success -> {
                    showTip(getString(R.string.common_invite_success_text), TipType.SUCCESS)
                    viewModel.postEvent(EventMessage(302, ""))
                    finish()
                }
                else -> showFailTip(result.message)
            }
        }
    }

    private suspend fun collectUpdateMemberFlow() {
        viewModel.updateResult.collect { result ->
            dismissLoading()
            when (result.code) {
                ResponseCodes.success -> {
                    showTip(getString(R.string.common_update_success), TipType.SUCCESS)
                    viewModel.postEvent(EventMessage(302, ""))
                    // Updating the cache means both getIdentityLabel and the next popup's
                    // same-identity check see the new value.
                    HomeDataCache.getInstance().currentPerson?.identityType = viewModel.selectedIdentity
                    binding.tvPermission.text = getIdentityLabel()
                }
                else -> showFailTip(result.message)
            }
        }
    }

    private suspend fun collectDeleteMemberFlow() {
        viewModel.deleteResult.collect { result ->
            dismissLoading()
            when (result.code) {
                ResponseCodes.success -> {
                    // The change is broadcast before finish, so listeners are told even though
                    // this screen closes.
                    viewModel.postEvent(EventMessage(302, ""))
                    showTip(getString(R.string.common_delete_success), TipType.SUCCESS)
                    finish()
                }
                else -> showFailTip(result.message)
            }
        }
    }

    companion object
}
