/*
 * Lists the permission entries held by the view model and lets the user open the matching system
 * settings page for each one. The adapter is built over viewModel.permissions itself, so the list
 * is redrawn with notifyDataSetChanged rather than given a new list. A redraw happens when
 * permissionResultFlow emits and when the user comes back from settings through
 * permissionLauncher, where checkPermissions runs first. Tapping the row at adapter position 1
 * opens the app's notification settings. Any other row opens the app details page.
 */
package com.elrenix.customer.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.SettingPermissionBean
import com.elrenix.customer.R
import app.binding2.ActivitySettingPermissionBinding
import com.elrenix.customer.ui.setting.activity.model.NotificationPermissionViewModel
import decoration.SpaceItemDecoration
import app.view.clickWithTrigger
import app.view.dp
import kotlinx.coroutines.launch

/**
 * 权限设置页面
 */
class SettingPermissionAc : BaseActivity() {

    // Inflates the binding reflectively and installs it as the content view on first access
    val binding by lazy {
        val inflated = ActivitySettingPermissionBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySettingPermissionBinding
        setContentView(inflated.root)
        inflated
    }
    val viewModel by lazy { ViewModelProvider(this).get(NotificationPermissionViewModel::class.java) }

    /**
     * Created once by setupList. Until then it is null, and every adapter?. call does nothing.
     */
    var adapter: BaseQuickAdapter<SettingPermissionBean, BaseViewHolder>? = null

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the activity is started. The result code is ignored: on return the permissions are
     * checked again and every row is redrawn, because the user may have changed a setting.
     */
    @SuppressLint("NotifyDataSetChanged")
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.checkPermissions(this)
        adapter?.notifyDataSetChanged()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingPermissionAc::class.java))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        viewModel.checkPermissions(this)
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.mine_setting_permission)
        setupList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackPressed() }
        // Emitted values are not read; each emission only triggers a full redraw of the rows.
        lifecycleScope.launch {
            viewModel.permissionResultFlow.collect {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupList() {
        // A repeat call only redraws the existing adapter and returns early, so the adapter is not
        // rebuilt and the layout setup below is skipped.
        adapter?.let {
            it.notifyDataSetChanged()
            return
        }
        adapter = object : BaseQuickAdapter<SettingPermissionBean, BaseViewHolder>(
            R.layout.item_setting_permission,
            viewModel.permissions,
        ) {
            override fun convert(holder: BaseViewHolder, item: SettingPermissionBean) {
                // The listener is set again on each bind. The position is read at click time, so
                // it matches the row's current place; for example, the second row, at position 1,
                // goes to notification settings.
                holder.itemView.clickWithTrigger {
                    val intent = Intent()
                    if (holder.absoluteAdapterPosition == 1) {
                        trackEvent(
                            getString(R.string.event_name_SettingsPrsninfo),
                            getString(R.string.adlmt_click_pshlmt),
                            ""
                        )
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                        // The package extra tells the notification settings screen which app to
                        // show.
                        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    } else {
                        trackEvent(
                            getString(R.string.event_name_SettingsPrsninfo),
                            getString(R.string.adlmt_click_crlmt),
                            ""
                        )
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                        // fromParts builds an opaque URI of the form package:name, which the
                        // details screen uses to pick this app.
                        intent.setData(Uri.fromParts("package", packageName, null))
                    }
                    // Both branches launch through the same launcher, so returning from either
                    // screen triggers the recheck.
                    permissionLauncher.launch(intent)
                }
                val tvTitle = getString(item.titleId)
                val tvSubtitle = getString(item.subtitleId)
                // The allowed flag selects both the label here and the label color below, so the
                // two always agree.
                val tvName = getString(
                    if (item.allowed) {
                        R.string.common_str_perform_opened
                    } else {
                        R.string.common_str_perform_open
                    }
                )
                holder.setText(R.id.tv_title, tvTitle)
                    .setText(R.id.tv_subtitle, tvSubtitle)
                    .setText(R.id.tv_name, tvName)
                holder.setTextColorRes(
                    R.id.tv_name,
                    if (item.allowed) R.color.c_B4B9C3 else R.color.c_F44336,
                )
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Checking the decoration count keeps a second spacing decoration from being added if this
        // code runs again.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.dp))
        }
    }
}
