/*
 * Lets the user write a scene action message and choose who receives it, then hands it to
 * SceneActionEditViewModel. start() passes the existing text, a recipient code, the action
 * position and a type as extras. initData copies these into the view model and builds a two-entry
 * recipient list, with a check mark on the chosen entry. Tapping a row changes
 * viewModel.actionSource and redraws the list. Confirming writes the text into the view model,
 * closes open SceneTaskAc screens, calls saveAction and finishes, while the back icon leaves
 * without writing.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SceneMessageBinding as ActivitySceneMessageBinding
import com.elrenix.customer.ui.function.activity.model.SceneActionEditViewModel
import app.view.clickWithTrigger

class SceneMessageAc : BaseActivity() {
    // Inflates the layout and sets it as the content view on first access
    val binding by lazy {
        ActivitySceneMessageBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    var messageType = "4"

    var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    val viewModel by lazy { ViewModelProvider(this)[SceneActionEditViewModel::class.java] }

    companion object {
        /**
         * person is read as "1" for the mine label or "2" for the all label; any other value falls
         * back to the first list entry in initData.
         */
        fun start(context: Context, message: String, person: String, position: Int, type: String) {
            val intent = Intent(context, SceneMessageAc::class.java)
            intent.putExtra("message", message)
            intent.putExtra("person", person)
            intent.putExtra("position", position)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // Each read uses !! on intent.extras, so the activity must be started with extras, as
        // start() does; a missing single key falls back to the given default instead.
        messageType = intent.extras?.getString("type", "4")!!
        viewModel.actionMessage = intent.extras?.getString("message", "")!!
        val person = intent.extras?.getString("person", "1")!!
        if (person == "1") {
            viewModel.actionSource = getString(R.string.scene_create_action_message_mine)
        } else if (person == "2") {
            viewModel.actionSource = getString(R.string.scene_create_action_message_all)
        }
        viewModel.actionIndex = intent.extras?.getInt("position", -1)!!

        // This local list of recipient labels is separate from the messageType field; its order,
        // mine then all, matches person codes "1" and "2".
        val messageType = mutableListOf<String>()
        messageType.add(getString(R.string.scene_create_action_message_mine))
        messageType.add(getString(R.string.scene_create_action_message_all))

        viewModel.selectedItems = messageType

        if (!viewModel.actionMessage.isNullOrEmpty()) {
            binding.etMessage.setText(viewModel.actionMessage)
        }
        if (viewModel.actionSource.isNullOrEmpty()) {
            // Runs after the person mapping, so an unknown person code selects the first label,
            // mine.
            viewModel.actionSource = viewModel.selectedItems[0]
        }
        refreshAdapter()
    }

    override fun initView() {
        binding.rlTitle.tvTitle.text = getString(R.string.scene_create_add_action_message)
        binding.rlTitle.ivBack.setImageResource(R.drawable.icon_close_time)
        binding.rlTitle.ivRight.setImageResource(R.drawable.icon_create_time)
    }

    override fun initListener() {
        binding.rlTitle.ivBack.clickWithTrigger {
            onBackClick(it)
        }

        binding.rlTitle.ivRight.clickWithTrigger {
            onConfirmClick(it)
        }
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.tvNum.text = getString(R.string.scene_create_action_message_length_tips)
                } else {
                    // For example, 12 typed characters show "12/50"; an emptied field shows the
                    // tips string instead.
                    binding.tvNum.text = "${s.length}/50"
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        val adapterVal = adapter
        if (adapterVal != null) {
            adapterVal.notifyDataSetChanged()
        } else {
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_action_msg_person,
                viewModel.selectedItems
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_name, item)
                    // Compares by label text, so the check mark shows only on the row whose string
                    // equals actionSource.
                    if (viewModel.actionSource == item) {
                        holder.setGone(R.id.iv_select, false)
                    } else {
                        holder.setGone(R.id.iv_select, true)
                    }
                    holder.itemView.clickWithTrigger {
                        // Inside the adapter object, this is the adapter itself, which onItemClick
                        // redraws.
                        onItemClick(this@SceneMessageAc, item, this, it)
                    }
                }
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager =
                LinearLayoutManager(this@SceneMessageAc)
        }
    }

    private fun onBackClick(view: View) {
        // No AI type currently needs extra handling
        when (HomeDataCache.instance.aiTypeValue) {
            "3" -> {

            }

            "4" -> {

            }

            else -> {

            }
        }
        // Leaves without touching viewModel.actionMessage, so text typed here is not kept.
        onBackPressed()
    }

    private fun onConfirmClick(view: View) {
        // Only emptiness is checked, so text made of spaces passes.
        if (binding.etMessage.text.isNullOrEmpty()) {
            showFailTip(getString(R.string.scene_create_add_action_message_input_tips))
            return
        }
        // Stored before saveAction so the saved action carries the current text along with the
        // actionSource and actionIndex set earlier.
        viewModel.actionMessage = binding.etMessage.text.toString()
        if (ActivityStack.getInstance().isActivityExists(SceneTaskAc::class.java.name)) {
            // Closes any open SceneTaskAc screens before saving, so finishing this screen does not
            // go back to them.
            ActivityStack.getInstance().finishActivities(SceneTaskAc::class.java)
        }
        viewModel.saveAction()
        // No AI type currently needs extra handling
        when (HomeDataCache.instance.aiTypeValue) {
            "3" -> {

            }

            "4" -> {
            }

            else -> {

            }
        }
        finish()
    }

    private fun onItemClick(
        activity: SceneMessageAc,
        item: String,
        adapter: BaseQuickAdapter<String, out BaseViewHolder>,
        view: View
    ) {
        activity.viewModel.actionSource = item
        // Redraws every row so the check mark moves from the old selection to the new one.
        adapter.notifyDataSetChanged()
    }
}
