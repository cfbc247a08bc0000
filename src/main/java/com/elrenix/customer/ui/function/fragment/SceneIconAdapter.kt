/*
 * Fills the small icon strip inside one scene row. Each string in the data list picks an icon:
 * either a bundled image or a device picture loaded with Glide. The adapter keeps the whole
 * SceneBeanItem so that the device keys can read its launchList and actionList. It also keeps the
 * fragment, which it uses to load images, start the editor and post events through the fragment's
 * view model. Tapping any icon behaves like tapping the row in SceneAutoFragment: it toggles
 * selection in long-select mode, or otherwise opens the scene editor.
 */
package com.elrenix.customer.ui.function.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.SceneCreateAc
import com.chad.library.adapter.base.BaseQuickAdapter
import event.EventMessage
import app.view.clickWithTrigger
import app.home.keys.ReportKeys
import app.home.keys.StatusCodes

/**
 * item is the scene that owns these icons, and data is its iconList, one entry per icon.
 */
class SceneIconAdapter(private val fragment: SceneAutoFragment, private val item: SceneBeanItem, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_scene_icon, data) {

    override fun convert(holderItem: BaseViewHolder, mItem: String) {
        // Keys are compared in order and the first equal one wins. A key that matches none leaves
        // whatever image the view already held.
        if (mItem == "SCENE_OMISSION") {
            holderItem.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_omission)
        } else if (mItem == ReportKeys.timerKey) {
            Glide.with(fragment.requireActivity()).load(R.mipmap.icon_scene_time_small).fitCenter().into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
        } else if (mItem == ReportKeys.userKey) {
            Glide.with(fragment.requireActivity()).load(R.mipmap.icon_scene_manual_small).fitCenter().into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
        } else if (mItem == ReportKeys.deviceKey) {
            // Device triggers use the picture of the first launch entry only. An empty launchList,
            // or a null or empty picon, falls back to the default device icon.
            if (item.launchList.size > 0) {
                if (item.launchList[0].deviceTplVo?.picon.isNullOrEmpty()) {
                    Glide.with(fragment.requireActivity()).load(R.mipmap.icon_default_device).into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
                } else {
                    Glide.with(fragment.requireActivity()).load(item.launchList[0].deviceTplVo?.picon).into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
                }
            } else {
                Glide.with(fragment.requireActivity()).load(R.mipmap.icon_default_device).into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
            }
        } else if (mItem == ReportKeys.outEnvTempKey || mItem == ReportKeys.outEnvAqiKey) {
            Glide.with(fragment.requireActivity()).load(R.mipmap.icon_scene_env_small).fitCenter().into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
        } else if (mItem == StatusCodes.sixth) {
            Glide.with(fragment.requireActivity()).load(R.mipmap.icon_scene_message_small).fitCenter().into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
        } else if (mItem == StatusCodes.second) {
            if (item.actionList.size > 0) {
                // Maps the icon's position back to an action by subtracting item.actionStartIndex.
                // Example: with actionStartIndex 3, the icon at position 5 reads actionList[2]. A
                // null or empty picon leaves the image unchanged.
                if (!item.actionList[holderItem.absoluteAdapterPosition - item.actionStartIndex].deviceTplVo?.picon.isNullOrEmpty()) {
                    Glide.with(fragment.requireActivity()).load(item.actionList[holderItem.absoluteAdapterPosition - item.actionStartIndex].deviceTplVo?.picon).into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
                }
            }
        } else if (mItem == StatusCodes.first) {
            Glide.with(fragment.requireActivity()).load(R.mipmap.icon_scene_delay_small).fitCenter().into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
        } else if (mItem == StatusCodes.third) {
            Glide.with(fragment.requireActivity()).load(R.mipmap.icon_scene_auto_small).fitCenter().into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
        } else if (mItem == StatusCodes.fourth) {
            Glide.with(fragment.requireActivity()).load(R.mipmap.icon_scene_manual_small).fitCenter().into(holderItem.getView<View>(R.id.iv_icon) as ImageView)
        } else if (mItem == "SCENE_AND") {
            holderItem.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_connect)
        }

        // Set on every bind. It reads isLongSelectMode when tapped, not when bound.
        holderItem.itemView.clickWithTrigger {
            if (HomeDataCache.instance.isLongSelectMode) {
                // 长按选择模式下切换选中状态
                if (item.longSelected) {
                    item.longSelected = false
                    // 取消ID
                    val any = HomeDataCache.instance.sceneListSecondary.firstOrNull { it.sceneId == item.sceneId }
                    if (any != null) {
                        HomeDataCache.instance.sceneListSecondary.remove(any)
                    }
                } else {
                    item.longSelected = true
                    HomeDataCache.instance.sceneListSecondary.add(item)
                }
                // Posts the same events as the row tap. Only this icon adapter is notified here;
                // the fragment's row adapter is not.
                fragment.viewModel.postEvent(EventMessage(108, ""))
                fragment.viewModel.postEvent(EventMessage(110, ""))
                this@SceneIconAdapter.notifyDataSetChanged()
            } else {
                // 点击跳转创建情景页面
                // 复制条件、动作列表后保存当前情景
                val launchList = ArrayList<Launch>()
                // Replaces the lists the same way the row tap in SceneAutoFragment does, before
                // the scene goes to setEditScene.
                launchList.addAll(item.launchList)
                item.launchList = launchList
                val actionList = ArrayList<Action>()
                actionList.addAll(item.actionList)
                item.actionList = actionList
                val skillPhrases = ArrayList<Any>()
                skillPhrases.addAll(item.skillPhrases)
                item.skillPhrases = skillPhrases
                HomeDataCache.instance.setEditScene(item)
                SceneCreateAc.startFromDetail(fragment.requireActivity(), true)
            }
        }

    }
}
