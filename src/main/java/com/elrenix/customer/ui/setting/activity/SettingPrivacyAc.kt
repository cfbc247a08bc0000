/*
 * Shows a settings screen with two lists: three personal-information rows and two policy rows.
 * Tapping a row sends a tracking event and opens another screen. The binding is created lazily
 * through BindingInflater, so the first getBinding call is what installs the layout as the content
 * view. Each setup method builds its adapter once, and later calls only refresh it. The click
 * target depends on the row's adapter position, so the data order and the when branches must stay
 * in step.
 */
package com.elrenix.customer.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.SettingPrivacyBinding
import app.home.keys.LevelCodes
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.H5UrlConfig
import com.elrenix.customer.R
import com.elrenix.customer.ui.login.policy.PrivatePolicyAc
import com.elrenix.customer.ui.setting.activity.model.SettingPlaceholderViewModel

class SettingPrivacyAc : BaseActivity() {
    /**
     * lazy accepts any () -> T, so BindingInflater's invoke runs once, on first access, and the
     * result is cached for the activity's lifetime.
     */
    private val binding by lazy(BindingInflater(this))
    /**
     * The cast is needed because the lazy value is typed as ViewBinding. It holds because
     * BindingInflater already casts its result to this type.
     */
    fun getBinding() = binding as SettingPrivacyBinding
    private val viewModel by lazy {
        // Created on first access and scoped to this activity, so the same instance survives
        // configuration changes.
        ViewModelProvider(this).get(SettingPlaceholderViewModel::class.java)
    }
    /**
     * Null until setupPermissionList first runs. A non-null value makes later calls refresh the
     * rows instead of rebuilding them.
     */
    private var personInfoAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    private var policyAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingPrivacyAc::class.java)
            context.startActivity(intent)
        }
    }
    override fun initData() {
        // Sends the screen-level event with an empty third argument. The row clicks below reuse
        // the same event name with a row-specific second argument.
        trackEvent(getString(R.string.event_name_SettingsPrsninfo), getString(R.string.prsninfo), "")
    }

    override fun initView() {
        getBinding().titleBar.tvTitle.text = getString(R.string.mine_setting_privacy)

        // Both setups call getBinding, which inflates the layout and sets the content view if that
        // has not happened yet.
        setupPermissionList()
        setupPolicyList()
    }

    override fun initListener() {
        getBinding().titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupPermissionList() {
        // A repeat call only redraws the existing rows. The data list is fixed when the adapter is
        // created, so no new rows appear.
        if (personInfoAdapter != null) {
            personInfoAdapter?.notifyDataSetChanged()
            return
        }
        // Row order drives behaviour: index 0 opens permissions, 1 the share-list page and 2 the
        // collect-list page.
        val data = mutableListOf<String>()
        data.add(getString(R.string.mine_setting_permission))
        data.add(getString(R.string.setting_page_function_person_info_share_title))
        data.add(getString(R.string.setting_page_function_person_info_collect_title))

        personInfoAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_person_info, data) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // A new listener is set on every bind. The position is read when the click
                // happens, not captured at bind time, so recycled views act on their current row.
                holder.itemView.clickWithTrigger {
                    // absoluteAdapterPosition is NO_POSITION (-1) while a row is being removed.
                    // That matches no branch, so the click does nothing.
                    when (holder.absoluteAdapterPosition) {
                        0 -> {
                            trackEvent(getString(R.string.event_name_SettingsPrsninfo), getString(R.string.prsninfo_sp), "")
                            SettingPermissionAc.start(this@SettingPrivacyAc)
                        }
                        1 -> {
                            trackEvent(getString(R.string.event_name_SettingsPrsninfo), getString(R.string.prsninfo_share), "")
                            PrivatePolicyAc.launch(
                                this@SettingPrivacyAc,
                                H5UrlConfig.getH5Host() + H5UrlConfig.getPersonalShareListUrl(this@SettingPrivacyAc),
                                LevelCodes.accessor.levelThree,
                                false,
                            )
                        }
                        2 -> {
                            trackEvent(getString(R.string.event_name_SettingsPrsninfo), getString(R.string.prsninfo_collect), "")
                            PrivatePolicyAc.launch(
                                this@SettingPrivacyAc,
                                H5UrlConfig.getH5Host() + H5UrlConfig.getPersonalCollectListUrl(this@SettingPrivacyAc),
                                LevelCodes.accessor.levelFour,
                                false,
                            )
                        }
                    }
                }
                holder.setText(R.id.tv_title, item)

                // The secondary text is cleared on every bind, so a reused row never shows text
                // left from an earlier bind.
                holder.setText(R.id.tv_name, "")
            }
        }
        getBinding().recyclerView.adapter = personInfoAdapter
        getBinding().recyclerView.layoutManager = LinearLayoutManager(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupPolicyList() {
        if (policyAdapter != null) {
            policyAdapter?.notifyDataSetChanged()
            return
        }
        // Index 0 opens the privacy policy URL and index 1 the service agreement URL, matching the
        // branches below.
        val data = mutableListOf<String>()
        data.add(getString(R.string.login_page_privacy_btn_end))
        data.add(getString(R.string.login_page_agreement_btn_end))

        policyAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_person_info, data) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.itemView.clickWithTrigger {
                    when (holder.absoluteAdapterPosition) {
                        0 -> {
                            trackEvent(getString(R.string.event_name_SettingsPrsninfo), getString(R.string.prsninfo_pi), "")
                            PrivatePolicyAc.launch(
                                this@SettingPrivacyAc,
                                H5UrlConfig.getH5Host() + H5UrlConfig.getPrivacyPolicyUrl(this@SettingPrivacyAc),
                                LevelCodes.accessor.levelTwo,
                                false)
                        }
                        1 -> {
                            trackEvent(getString(R.string.event_name_SettingsPrsninfo), getString(R.string.prsninfo_sa), "")
                            PrivatePolicyAc.launch(
                                this@SettingPrivacyAc,
                                H5UrlConfig.getH5Host() + H5UrlConfig.getServiceAgreementUrl(this@SettingPrivacyAc),
                                LevelCodes.accessor.levelOne,
                                false
                            )
                        }
                    }
                }
                // This list sets only the title. tv_name keeps whatever the shared item layout
                // gives it.
                holder.setText(R.id.tv_title, item)
            }
        }
        // The policy list uses a separate RecyclerView from the permission list, with its own
        // layout manager.
        getBinding().privacyRecyclerView.adapter = policyAdapter
        getBinding().privacyRecyclerView.layoutManager = LinearLayoutManager(this)
    }

}
