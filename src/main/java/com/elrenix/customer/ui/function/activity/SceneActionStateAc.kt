/*
 * Lets the user choose the open or close state for one scene action, showing a check mark next to
 * the state passed in. The action's position, current state, type and title arrive as intent
 * extras and are copied into the view model before the list is built. Tapping a row stores that
 * state, dispatches it through the view model, and finishes any open SceneTaskAc, SceneControlAc
 * and SceneManualAutoAc screens. It then goes back, and every back press from this screen clears
 * the current scene in HomeDataCache.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SceneActionStateBinding as ActivitySceneActionStateBinding
import com.elrenix.customer.ui.function.activity.model.SceneActionSwitchViewModel
import app.view.clickWithTrigger

/*
* 场景动作 状态选择界面
*
* */
class SceneActionStateAc : BaseActivity() {

    companion object{
        fun start(context: Context, state:String,position:Int, title:String, type:String) {
            val intent = Intent(context, SceneActionStateAc::class.java)
            intent.putExtra("position", position)
            intent.putExtra("state", state)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    // Inflated through the binding's static inflate(LayoutInflater), then set as content view
    private val binding by lazy {
        val viewBinding = ActivitySceneActionStateBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySceneActionStateBinding
        setContentView(viewBinding.root)
        viewBinding
    }
    private val viewModel by lazy { ViewModelProvider(this).get(SceneActionSwitchViewModel::class.java) }

    override fun initData() {
        // Each extra read uses !!, so starting this screen without extras throws; missing keys
        // fall back to -1, "" and "4".
        viewModel.actionIndex = intent.extras?.getInt("position", -1)!!
        viewModel.switchState = intent.extras?.getString("state", "")!!
        viewModel.actionKind = intent.extras?.getString("type", "4")!!
        binding.title.tvTitle.text = intent.extras?.getString("title", "")!!
        // The state is matched against these two label strings, so a state passed in with any
        // other text shows no check mark.
        viewModel.actionItems = arrayListOf<String>(this.getString(R.string.common_str_perform_open), getString(R.string.common_str_close))
        // Must run after actionItems is set, because the adapter is built from that list.
        refreshList()
    }

    override fun initView() {

    }

    override fun initListener() {
        binding.title.ivBack.clickWithTrigger { onBackPressed() }
    }

    override fun onBackPressed() {
        // Both the back button and a row tap pass through here, so the cached scene is cleared in
        // either case.
        HomeDataCache.getInstance().setCurrentScene(null)
        super.onBackPressed()
    }



    var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // The adapter is created once; later calls only redraw the existing rows.
        adapter?.let {
            it.notifyDataSetChanged()
            return
        }

        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_scene_device_tpl, viewModel.actionItems ){
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)
                // Only the row whose label equals switchState shows the mark: if the state is the
                // open label, the open row shows it and the close row hides it.
                if (viewModel.switchState == item) {
                    holder.setGone(R.id.iv_select, false)
                } else {
                    holder.setGone(R.id.iv_select, true)
                }

                holder.itemView.clickWithTrigger {
                    // The state is stored before dispatch, so the view model holds the chosen
                    // label when dispatchSwitch runs.
                    viewModel.switchState = item
                    viewModel.dispatchSwitch(item)

                    // Each of the three screens is finished only if it is on the activity stack,
                    // and all their instances are closed.
                    if (ActivityStack.getInstance().isActivityExists(
                            SceneTaskAc::class.java.name)) {
                        ActivityStack.getInstance().finishActivities(SceneTaskAc::class.java)
                    }

                    if (ActivityStack.getInstance().isActivityExists(
                            SceneControlAc::class.java.name)) {
                        ActivityStack.getInstance().finishActivities(SceneControlAc::class.java)
                    }

                    if (ActivityStack.getInstance().isActivityExists(
                            SceneManualAutoAc::class.java.name)) {
                        ActivityStack.getInstance().finishActivities(SceneManualAutoAc::class.java)
                    }

                    // Runs last, after dispatch, so the cached scene is cleared only after the new
                    // state has been dispatched.
                    onBackPressed()
                }
            }
        }

        binding.recyclerView.adapter = this@SceneActionStateAc.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this@SceneActionStateAc)
    }
}
