/*
 * Shows a settings screen as one list of nine localized row titles; each row shows a value on the
 * right and, when tapped, opens another screen, a store page or a choice popup. initData asks the
 * view model for the latest version using the installed version code. initListener collects the
 * view model's result flow and, on a success code, stores the update info and redraws the list.
 * Rows are matched to their value and action by comparing the item against localized strings, so
 * one string resource drives the title and both branches. The two popups write the chosen index
 * into the shared HomeDataCache and MMKV, then redraw the list so the row values follow the cache.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.MineSettingBinding as ActivityMineSettingBinding
import com.elrenix.customer.service.AiDouBaoService
import com.elrenix.customer.ui.mine.activity.model.MineSettingAcViewModel
import com.elrenix.customer.ui.setting.activity.SettingAboutAc
import com.elrenix.customer.ui.setting.activity.SettingPrivacyAc
import com.elrenix.customer.ui.setting.activity.SettingPushAc
import com.elrenix.customer.ui.setting.activity.SettingSecurityAc
import com.elrenix.customer.widget.ListPopup
import kotlinx.coroutines.launch

class MineSettingAc : BaseActivity() {


    companion object {
        /**
         * Opens this screen from any context; no extras are passed.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MineSettingAc::class.java))
        }
    }


    /**
     * Inflating also sets the layout as the content view, so the first access to binding attaches
     * the layout, whichever method makes it; later accesses reuse the same instance.
     */
    private val binding: ActivityMineSettingBinding by lazy {
        ActivityMineSettingBinding.inflate(layoutInflater)
            .also {
                setContentView(it.root)
            }
    }

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so appUpdate is
     * kept across configuration changes.
     */
    private val viewModel: MineSettingAcViewModel by lazy {
        ViewModelProvider(this).get(MineSettingAcViewModel::class.java)
    }

    /**
     * Built once by setupList; while it is non-null, later setupList calls only rebind the
     * existing rows.
     */
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null


    /**
     * Both popups are created on their first tap and reused afterwards, along with their
     * listeners.
     */
    private var aiModePopup: ListPopup? = null         //AI 选择PopWindow
    private var asrPopup: ListPopup? = null         //语音识别 选择PopWindow

    override fun initData() {
        trackEvent(getString(R.string.event_name_SettingsClick),getString(R.string.settings),"")
        viewModel.getLatestVersion(getVersionCode())
    }

    override fun initView() {
        binding.rlTitle.tvTitle.text = getString(R.string.setting_page_title)
        setupList()
    }

    override fun initListener() {
        binding.rlTitle.ivBack.clickWithTrigger {
            onBackPressed()
        }
        lifecycleScope.launch {
            // Collection lasts as long as lifecycleScope, which ends when the activity is
            // destroyed; every emission hides the loading indicator first, on success and failure
            // alike.
            viewModel.latestVersionFlow.collect {
                dismissLoading()
                when (it.code) {
                    ResponseCodes.SUCCESS_CODE.code200 -> {
                        // On success with non-null data, the data becomes appUpdate and a null or
                        // empty logoUrl is set to an empty string; with null data, appUpdate keeps
                        // its earlier value but the list is still redrawn.
                        it.data?.apply {
                            viewModel.appUpdate = this
                            if (viewModel.appUpdate?.logoUrl.isNullOrEmpty()) {
                                viewModel.appUpdate?.logoUrl = ""
                            }
                        }
                        setupList()
                    }

                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }
    }

    /**
     * Maps upgradeMode to row text: 0 gives the no-update string and 1 the update-needed string.
     * Any other value, including a null appUpdate, falls back to appVersion, which is null until
     * version info arrives. For example, upgradeMode 2 with appVersion "3.1.0" shows "3.1.0".
     */
    private fun getUpgradeText(): String? {
        return when (viewModel.appUpdate?.upgradeMode) {
            0 -> {
                getString(R.string.setting_page_function_version_no_need)
            }

            1 -> {
                getString(R.string.setting_page_function_version_need)
            }

            else -> {
                viewModel.appUpdate?.appVersion
            }
        }
    }

    /**
     * The integer version code of this package, sent to the view model as the current version.
     */
    private fun getVersionCode(): Int {
        return packageManager.getPackageInfo(this.packageName, 0).versionCode
    }

    /**
     * The version name of this package, shown on the About row and passed to the About screen.
     */
    private fun getVersionName(): String {
        return packageManager.getPackageInfo(this.packageName, 0).versionName!!
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupList() {
        // Once the adapter exists, notifyDataSetChanged makes convert run again, so the rows
        // re-read the cache, the version info and the night mode; the set of titles is fixed after
        // the first call.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }
        // The order added here is the display order; each title also serves as the key matched in
        // convert and in the click handler.
        val list = mutableListOf<String>()
        list.add(getString(R.string.mine_setting_security))
        list.add(getString(R.string.mine_setting_push))
        list.add(getString(R.string.mine_setting_mode))
        list.add(getString(R.string.mine_setting_privacy))
        list.add(getString(R.string.setting_ai_mode))
        list.add(getString(R.string.setting_speech))
        list.add(getString(R.string.setting_page_function_version_upgrade_title))
        list.add(getString(R.string.about_page_title))
        list.add(getString(R.string.remind_settings_title))
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_person_info, list) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_title, item)
                // Clears the value first because view holders are recycled; rows with no branch
                // below (security, push, privacy, reminders) then show nothing.
                holder.setText(R.id.tv_name, "")
                when {
                    item == getString(R.string.setting_page_function_version_upgrade_title) -> {
                        holder.setText(R.id.tv_name, getUpgradeText())
                    }

                    item == getString(R.string.about_page_title) -> {
                        holder.setText(R.id.tv_name, getVersionName())
                    }

                    item == getString(R.string.setting_ai_mode) -> {
                        // Reads the display name from aiList at the cached aiIndex, so aiIndex
                        // must be within aiList's range whenever this row binds.
                        holder.setText(R.id.tv_name, HomeDataCache.getInstance().aiList[HomeDataCache.getInstance().aiIndex].name)
                    }

                    item == getString(R.string.setting_speech) -> {
                        holder.setText(R.id.tv_name, HomeDataCache.getInstance().speechList[HomeDataCache.getInstance().speechIndex].name)
                    }

                    item == getString(R.string.mine_setting_mode) -> {
                        // The light and dark modes get their own labels; any other mode shows the
                        // follow-system label.
                        val displayMode = NightModeManager.getInstance().getDisplayMode()
                        holder.setText(
                                R.id.tv_name,
                                if (displayMode == NightModeManager.DisplayMode.getModeLight()) getString(R.string.mode_light) else if (displayMode == NightModeManager.DisplayMode.getModeDark()) getString(R.string.mode_night) else getString(
                                        R.string.mode_system))
                    }
                }
                // The listener is set again on every bind, so it always acts on the item currently
                // bound to this holder.
                holder.itemView.clickWithTrigger {
                    when (item) {
                        getString(R.string.mine_setting_security) -> {
                            trackEvent(getString(R.string.event_name_SettingsClick),getString(R.string.st_click_as),"")
                            SettingSecurityAc.start(this@MineSettingAc)
                        }

                        getString(R.string.mine_setting_push) -> {
                            trackEvent(getString(R.string.event_name_SettingsClick),getString(R.string.st_click_mp),"")
                            SettingPushAc.start(this@MineSettingAc)
                        }

                        getString(R.string.mine_setting_mode) -> {
                            ModeSettingAc.start(this@MineSettingAc)
                        }

                        getString(R.string.mine_setting_privacy) -> {
                            trackEvent(getString(R.string.event_name_SettingsClick),getString(R.string.st_click_pr),"")
                            SettingPrivacyAc.start(this@MineSettingAc)
                        }

                        getString(R.string.setting_page_function_version_upgrade_title) -> {
                            trackEvent(getString(R.string.event_name_SettingsClick),getString(R.string.st_click_ud),"")
                            // Opens this package's store page through a market: URI; if no app
                            // handles it, the exception is caught and only logged, so the tap has
                            // no visible effect.
                            val uri = Uri.parse("market://details?id=$packageName")
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                this@MineSettingAc.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }

                        getString(R.string.about_page_title) -> {
                            trackEvent(getString(R.string.event_name_SettingsClick),getString(R.string.st_click_ab),"")
                            // Passes the logo URL, or an empty string if no version info has
                            // arrived yet.
                            SettingAboutAc.start(this@MineSettingAc, viewModel.appUpdate?.logoUrl ?: "", getVersionName())
                        }

                        getString(R.string.setting_ai_mode) -> showAiModePopup()
                        getString(R.string.setting_speech) -> showAsrPopup()

                        getString(R.string.remind_settings_title) -> {
                            RemindSettingsAc.start(this@MineSettingAc)
                        }
                    }
                }
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     *AI 选择PopWindow
     */
    private fun showAiModePopup() {
        // The label list is built only on the first open; the position picked in the popup is used
        // directly as an index into aiList.
        if (aiModePopup == null) {
            val list: MutableList<String> = ArrayList()
            list.add("轻舟智问")
            list.add("讯飞星火")
            list.add("字节豆包")
            list.add("文心一言")
            aiModePopup = ListPopup(this, false, getString(R.string.setting_ai_mode), list, object : ListPopup.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    aiModePopup?.dismiss()
                    val aiList = HomeDataCache.getInstance().aiList
                    // Updates the cached type and index, then persists both under AI_TYPE and
                    // AI_POSITION.
                    HomeDataCache.getInstance().aiTypeSecondary = aiList[position].type // 更新缓存
                    HomeDataCache.getInstance().aiIndex = position
                    mmkv.encode("AI_TYPE", HomeDataCache.getInstance().aiTypeSecondary)
                    mmkv.encode("AI_POSITION", position)
                    // For any type other than TYPE_QZZW and TYPE_WXYY, aiModel is set to the first
                    // entry of that type's list in aiModelMap; those two types keep the current
                    // aiModel.
                    if (!(HomeDataCache.getInstance().aiTypeSecondary == "TYPE_QZZW" ||
                                    HomeDataCache.getInstance().aiTypeSecondary == "TYPE_WXYY")
                    ) {
                        HomeDataCache.getInstance().aiModel = (HomeDataCache.getInstance().aiModelMap[HomeDataCache.getInstance().aiTypeSecondary])!![0]
                    }
                    // Redraws the list so the AI row shows the newly chosen name.
                    setupList()
                }
            })
        }
        aiModePopup?.show(binding.root)
    }

    /**
     *语音识别 选择PopWindow
     */
    private fun showAsrPopup() {
        // Built only on the first open; the picked position indexes speechList through
        // speechIndex.
        if (asrPopup == null) {
            val list: MutableList<String> = ArrayList()
            list.add("思必驰语音")
            list.add("字节豆包语音")
            list.add("科大讯飞语音")
            asrPopup = ListPopup(this, false, getString(R.string.setting_ai_mode), list, object : ListPopup.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    asrPopup?.dismiss()
                    // The index is cached and persisted under AI_ASR_POSITION before the type of
                    // the selected entry is read.
                    HomeDataCache.getInstance().speechIndex = position
                    mmkv.encode("AI_ASR_POSITION", position)
                    val type = HomeDataCache.getInstance().speechList[HomeDataCache.getInstance().speechIndex].type
                    // TYPE_SPEECH stops the service and TYPE_DOUBAO starts it; any other type
                    // leaves the service as it is.
                    if (type == "TYPE_SPEECH") {
                        val intent = Intent(this@MineSettingAc, AiDouBaoService::class.java)
                        stopService(intent)
                    } else if (type == "TYPE_DOUBAO") {
                        val intent = Intent(this@MineSettingAc, AiDouBaoService::class.java)
                        startService(intent)
                    }
                    // Redraws the list so the speech row shows the newly chosen name.
                    setupList()
                }
            })
        }
        asrPopup?.show(binding.root)
    }
}
