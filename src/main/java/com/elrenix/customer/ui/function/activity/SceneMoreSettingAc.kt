/*
 * Shows and edits the shared current scene held in HomeDataCache. initData fills the name, icon,
 * gateway and scene type from that cache, and the type extra passed to start() picks the auto or
 * manual layout. The delete row and both name rows are blocked for house members. Otherwise delete
 * shows loading and asks the view model to delete, and the name rows open an InputNamePopupWindow
 * that writes the chosen name and icon into the cache. Results from the view model's saveResult
 * and deleteResult flows go to UpdateNameCollector and DeleteSceneCollector, which reach back into
 * this activity's binding and viewModel.
 */
package com.elrenix.customer.ui.function.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SceneMoreSettingAcViewModel
import com.elrenix.customer.widget.InputNamePopupWindow

import app.binding2.ActivitySceneMoreSettingBinding
import app.view.clickWithTrigger

import kotlinx.coroutines.launch

/**
 * 场景-更多设置
 * Desc: Scene - More settings page, for editing scene basic information
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNCHECKED_CAST", "USELESS_CAST")
class SceneMoreSettingAc : BaseActivity() {

    // Inflates the layout through the binding's static inflate(LayoutInflater) and sets it as content
    val binding: ActivitySceneMoreSettingBinding by lazy {
        // inflate(LayoutInflater) is static, so it is called by reflection with a null receiver.
        // setContentView runs on the first read of binding, whichever member makes it.
        val inflated = ActivitySceneMoreSettingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySceneMoreSettingBinding
        setContentView(inflated.root)
        inflated
    }

    val viewModel: SceneMoreSettingAcViewModel by lazy {
        ViewModelProvider(this).get(SceneMoreSettingAcViewModel::class.java)
    }

    /**
     * Holds the latest popup so its confirm callback can dismiss it. Each showEditNameDialog call
     * replaces it with a new window.
     */
    private var nameDialog: InputNamePopupWindow? = null

    companion object {
        /**
         * The type string is read back in initData, where "3" selects the auto layout and "4" the
         * manual one.
         */
        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, SceneMoreSettingAc::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    override fun initData() {
        // Only an aiTypeValue of "4" or "3" in the cache sends a tracking event; other values send
        // none.
        if (HomeDataCache.getInstance().aiTypeValue == "4") {
            trackEvent(
                getString(R.string.event_name_CreatemnlClick),
                getString(R.string.edtmnlmore), ""
            )
        } else if (HomeDataCache.getInstance().aiTypeValue == "3") {
            trackEvent(
                getString(R.string.event_name_AutEdtautmore),
                getString(R.string.edtautmore), ""
            )
        }
        // A missing key inside existing extras falls back to "3". The !! needs the intent to carry
        // extras, which start() supplies.
        viewModel.type = intent.extras?.getString("type", "3")!!


        // Types other than "4" and "3" leave both layouts at their layout-file visibility.
        if (viewModel.type == "4") {
            binding.autoLayout.visibility = View.GONE
            binding.manualLayout.visibility = View.VISIBLE
        } else if (viewModel.type == "3") {
            binding.manualLayout.visibility = View.GONE
            binding.autoLayout.visibility = View.VISIBLE
        }

        binding.tvSceneName.text = HomeDataCache.getInstance().sceneCurrent?.name
        // The icon is loaded only when the cached photo is non-empty; otherwise the view keeps
        // what it already shows.
        if (!HomeDataCache.getInstance().sceneCurrent?.photo.isNullOrEmpty()) {
            Glide.with(this).load(HomeDataCache.getInstance().sceneCurrent?.photo)
                .into(binding.ivSceneIcon)
        }
        if (!HomeDataCache.getInstance().sceneCurrent?.gatewayName.isNullOrEmpty()) {
            binding.tvGatewayName.text =
                HomeDataCache.getInstance().sceneCurrent?.gatewayName
        }
        // A sceneType of "2" shows the local label. "1", any other value and a null scene all show
        // the cloud label, in both text views.
        when (HomeDataCache.getInstance().sceneCurrent?.sceneType) {
            "1" -> {
                binding.tvSceneType.text = getString(R.string.scene_cloud_text)
                binding.tvSceneTypeValue.text = getString(R.string.scene_cloud_text)
            }
            "2" -> {
                binding.tvSceneType.text = getString(R.string.scene_local_text)
                binding.tvSceneTypeValue.text = getString(R.string.scene_local_text)
            }
            else -> {
                binding.tvSceneType.text = getString(R.string.scene_cloud_text)
                binding.tvSceneTypeValue.text = getString(R.string.scene_cloud_text)
            }
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.skill_create_more_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }

        // House members get a permission tip and nothing else. The loading shown here is dismissed
        // by DeleteSceneCollector when the result arrives.
        binding.tvDelete.clickWithTrigger {
            if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                showFailTip(getString(R.string.member_no_permission))
                return@clickWithTrigger
            }
            showLoading()
            if (HomeDataCache.getInstance().aiTypeValue == "4") {
            } else if (HomeDataCache.getInstance().aiTypeValue == "3") {
                trackEvent(
                    getString(R.string.event_name_AutEdtautmore),
                    getString(R.string.edtautmore_click_del),
                    ""
                )
            }
            // The !! needs a cached current scene with a sceneId.
            viewModel.deleteScene(HomeDataCache.getInstance().sceneCurrent?.sceneId!!)
        }

        binding.rlName.clickWithTrigger {
            if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                showFailTip(getString(R.string.member_no_permission))
                return@clickWithTrigger
            }
            showEditNameDialog()
        }

        binding.rlSceneName.clickWithTrigger {
            if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                showFailTip(getString(R.string.member_no_permission))
                return@clickWithTrigger
            }
            showEditNameDialog()
        }

        // Both collectors run in lifecycleScope, so they are cancelled with the activity.
        lifecycleScope.launch { viewModel.saveResult.collect(UpdateNameCollector(this@SceneMoreSettingAc)) }
        lifecycleScope.launch { viewModel.deleteResult.collect(DeleteSceneCollector(this@SceneMoreSettingAc)) }
    }

    private fun showEditNameDialog() {
        // Types other than "3" and "4" get an empty title.
        val titleText = when(viewModel.type) {
            "3" -> getString(R.string.function_create_page_input_name_title)
            "4" -> getString(R.string.function_create_page_input_manaul_name_and_icon_title)
            else -> ""
        }
        nameDialog = InputNamePopupWindow(this, titleText, object : InputNamePopupWindow.OnConfirmListener {
            override fun onConfirm(
                pName: String,
                pos: Int
            ) {
                // An empty name shows a tip and returns before dismiss, so the dialog is not
                // closed here.
                if (pName.isEmpty()) {
                    showFailTip(getString(R.string.function_create_page_input_name_title_tips))
                    if (HomeDataCache.getInstance().aiTypeValue == "4") {
                    } else if (HomeDataCache.getInstance().aiTypeValue == "3") {
                    }
                    return
                }
                if (HomeDataCache.getInstance().aiTypeValue == "4") {
                } else if (HomeDataCache.getInstance().aiTypeValue == "3") {
                }
                nameDialog?.dismiss()
                // The new name is written only to the cached scene and the label; this callback
                // makes no request.
                HomeDataCache.getInstance().sceneCurrent?.name = pName
                binding.tvSceneName.text = pName
                // A pos of -1 means no icon was chosen. Otherwise pos indexes roomIconList, so pos
                // 2 takes the third entry's url as the scene photo.
                if (pos != -1) {
                    HomeDataCache.getInstance().sceneCurrent?.photo = (HomeDataCache.getInstance().roomIconList as List<RoomIconBean>)[pos].url
                    Glide.with(this@SceneMoreSettingAc).load(HomeDataCache.getInstance().sceneCurrent?.photo)
                        .into(binding.ivSceneIcon)
                }
            }
        })
        // The current name prefills the dialog. With no cached scene, toString() on null passes
        // the text "null".
        nameDialog?.showWithName(binding.root, HomeDataCache.getInstance().sceneCurrent?.name.toString())
    }

}
