/*
 * Shows a screen where the user picks one of three display modes (system, light, dark) from a
 * horizontal list. initData builds the three ModeBean entries, stores them in the view model and
 * calls refreshAdapter, which sets up the RecyclerView on its first call. Each row compares its
 * mode with NightModeManager's current display mode to choose the selected or unselected mark.
 * Tapping a row sets that mode through NightModeManager and calls refreshAdapter again so every
 * mark is redrawn.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActivityModeSettingBinding
import app.view.setOnSafeClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.commonmodule.bean.ModeBean
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.ModeListViewModel

class ModeSettingAc : BaseActivity() {

    companion object {
        /**
         * Opens this screen from any Context; no extras are passed, so the list comes entirely
         * from initData.
         */
        fun start(context: Context) {
            val intent = Intent(context, ModeSettingAc::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The first read of binding inflates the layout and also calls setContentView, so that first
     * access is what puts the layout on screen.
     */
    val binding: ActivityModeSettingBinding by lazy {
        ActivityModeSettingBinding.inflate(layoutInflater)
            .apply { setContentView(this.root) }
    }
    private var adapter: BaseQuickAdapter<ModeBean, BaseViewHolder>? = null
    /**
     * Scoped to this activity through ViewModelProvider, but initData overwrites modes on each
     * call, so the list is always rebuilt from these three entries.
     */
    val viewModel: ModeListViewModel by lazy {
        ViewModelProvider(this).get(ModeListViewModel::class.java)
    }

    override fun initData() {
        val list = ArrayList<ModeBean>()
        list.add(ModeBean().apply {
            name = getString(R.string.mode_system)
            this.picture = R.mipmap.icon_mode_system
            this.mode = NightModeManager.DisplayMode.getModeSystem()
        })

        list.add(ModeBean().apply {
            name = getString(R.string.mode_light)
            this.picture = R.mipmap.icon_mode_light
            this.mode = NightModeManager.DisplayMode.getModeLight()
        })

        list.add(ModeBean().apply {
            name = getString(R.string.mode_night)
            this.picture = R.mipmap.icon_mode_night
            this.mode = NightModeManager.DisplayMode.getModeDark()
        })

        // The order added above is the order shown in the row: system, light, dark.
        viewModel.modes = list
        refreshAdapter()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.mine_setting_mode)
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnSafeClick {
            onBackPressed()
        }
    }

    // Creates the adapter on first call, afterwards only refreshes the selection marks
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        val list = viewModel.modes
        val temp = adapter

        if (temp == null) {
            adapter = object :
                BaseQuickAdapter<ModeBean, BaseViewHolder>(R.layout.item_mode, list) {
                override fun convert(holder: BaseViewHolder, item: ModeBean) {
                    holder.setText(R.id.tv_name, item.name)
                        .setImageResource(R.id.iv_mode, item.picture)

                    // Selection is not stored on the item; it is read from NightModeManager each
                    // time a row is bound, so the marks follow whatever getDisplayMode returns at
                    // that moment.
                    if (NightModeManager.getInstance().getDisplayMode() == item.mode) {
                        holder.setImageResource(
                            R.id.iv_selected,
                            R.mipmap.icon_room_config_select
                        )
                    } else {
                        holder.setImageResource(
                            R.id.iv_selected,
                            R.mipmap.icon_room_config_not_select
                        )
                    }

                    // The listener is set again on every bind, so it acts on the item currently
                    // bound to this holder.
                    holder.itemView.setOnSafeClick {
                        NightModeManager.getInstance().setDisplayMode(this@ModeSettingAc, item.mode)
                        refreshAdapter()
                    }

                }
            }
            binding.rvMode.adapter = adapter
            val manager = LinearLayoutManager(this)
            manager.orientation = RecyclerView.HORIZONTAL
            binding.rvMode.layoutManager = manager
        } else {
            // The list contents never change after initData, so this full rebind only redraws the
            // selection marks after a mode change.
            temp.notifyDataSetChanged()
        }
    }
}
