/*
 * A picker screen that lists access-control devices, lets the user tick them one by one or all at
 * once, and returns the chosen IDs in the SELECT_ID string list extra with RESULT_OK. initData
 * copies any incoming SELECT_ID values into the view model and starts an unfiltered search.
 * Results arrive through deviceListFlow, which initListener collects to either refresh the list or
 * show an error with the empty layout. The adapter is built once over viewModel.items and only
 * notified afterwards, so later results show only if they are made in that same list instance.
 * Per-item isSelected flags hold the selection until save turns them into IDs.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.commonmodule.bean.AccessControlBeanItem
import com.elrenix.customer.R
import app.binding2.GeneralAuthBinding as ActivityGeneralAuthBinding
import com.elrenix.customer.ui.mine.activity.model.GeneralAuthViewModel
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import kotlinx.coroutines.launch

class GeneralAuthActivity : BaseActivity() {

    /**
     * Inflating also sets the content view, so the first access to binding, from whichever init
     * hook runs first, attaches the layout.
     */
    private val binding by lazy {
        ActivityGeneralAuthBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * Taken from ViewModelProvider, so it is scoped to this activity and survives configuration
     * changes.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Stays null until a successful result with items; updateList then creates it once and reuses
     * it.
     */
    private var adapter: BaseQuickAdapter<AccessControlBeanItem, BaseViewHolder>? = null

    companion object {
        /**
         * The caller gets the result under code and reads the chosen IDs from the SELECT_ID extra
         * when the result is RESULT_OK.
         */
        fun start(activity: BaseActivity, code: Int) {
            activity.startActivityForResult(
                Intent(activity, GeneralAuthActivity::class.java),
                code

            )
        }
    }

    override fun initData() {
        intent?.let {
            // A missing extra leaves selectedDevices unchanged; any IDs present are added before
            // the first search runs.
            val selectID: ArrayList<String>? = it.getStringArrayListExtra("SELECT_ID")
            if (selectID != null) {
                viewModel.selectedDevices.addAll(selectID)
            }
        }

        showLoading()
        // A null query asks for the device list with no search term.
        viewModel.searchDevices(null)
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.general_auth_text)
        binding.titleBar.tvRight.visibility = View.VISIBLE
        binding.titleBar.tvRight.text = getString(R.string.skill_add_corpus_btn_save)
        binding.titleBar.tvRight.setTextColor(ContextCompat.getColor(this, R.color.c_FF851B))
        // The title bar gets a white background only in day mode; in night mode it keeps the
        // layout's color.
        if (!NightModeManager.getInstance().isNightMode(this)) {
            binding.titleBar.titleRoot.setBackgroundColor(
                ContextCompat.getColor(this@GeneralAuthActivity, R.color.c_ffffff)
            )
        }

        // The search field's inner text view is looked up by id to set its hint color, text color
        // and size.
        val searchText =
            binding.searchView.findViewById<TextView>(com.king.zxing.R.id.search_src_text)
        searchText.setHintTextColor(ContextCompat.getColor(this, R.color.c_B4B9C3))
        searchText.setTextColor(ContextCompat.getColor(this, R.color.c_313338))
        searchText.textSize = 14f
    }

    override fun initListener() {

        binding.titleBar.ivBack.clickWithTrigger {
            onBackClicked(it)
        }

        binding.titleBar.tvRight.clickWithTrigger {
            onConfirmClicked(it)
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Only a submitted query starts a search, and its result comes back through
            // deviceListFlow; typing alone does nothing.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.searchDevices(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

        })

        binding.llAllSelect.clickWithTrigger {
            onSelectAllClicked(it)
        }

        // Every emission ends the loading state first, whatever its code.
        lifecycleScope.launch {
            viewModel.deviceListFlow.collect {
                dismissLoading()
                when (it.code) {
                    ResponseCodes.successCode -> {
                        updateList()
                    }

                    else -> {
                        // On failure the list is hidden, but the adapter and the items it holds
                        // are left as they were.
                        showFailTip(it.message)

                        setListVisible(false)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateList() {
        // The header check mark is re-read from isAllSelected on every refresh, whether or not the
        // list is shown.
        binding.ivSelect.isSelected = viewModel.isAllSelected
        if (!viewModel.items.isNullOrEmpty()) {
            setListVisible(true)
            // An existing adapter already holds viewModel.items, so a redraw is enough, and the
            // return skips rebuilding it.
            adapter?.apply {
                notifyDataSetChanged()
                return
            }

            adapter =
                object : BaseQuickAdapter<AccessControlBeanItem, BaseViewHolder>(
                    R.layout.item_general_auth,
                    viewModel.items
                ) {
                    @SuppressLint("SimpleDateFormat")
                    override fun convert(
                        holder: BaseViewHolder,
                        item: AccessControlBeanItem
                    ) {
                        holder.setText(R.id.tv_text, item.deviceName)

                        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
                        ivSelect.isSelected = item.isSelected
                        ivSelect.clickWithTrigger {
                            // The item's flag is updated before isAllSelected is read, so the
                            // header check mark reflects this tap.
                            ivSelect.isSelected = !ivSelect.isSelected
                            item.isSelected = ivSelect.isSelected
                            binding.ivSelect.isSelected = viewModel.isAllSelected
                            notifyDataSetChanged()
                        }
                    }
                }
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        } else {
            setListVisible(false)
        }
    }

    private fun onSelectAllClicked(it: View) {
        // With no items the header toggle does nothing, so it cannot appear selected over an empty
        // list.
        if (viewModel.items.isNullOrEmpty()) {
            return
        }

        // The header is flipped first, its new state is applied to every item through selectAll,
        // and updateList then redraws the rows.
        binding.ivSelect.isSelected = !binding.ivSelect.isSelected
        viewModel.selectAll(binding.ivSelect.isSelected)
        updateList()
    }

    private fun onConfirmClicked(it: TextView) {
        viewModel.also {
            // selectedDevices is replaced by whatever buildSelectedDevices derives, so the saved
            // result is that list and not the seeded one.
            it.selectedDevices = it.buildSelectedDevices()
            if (it.selectedDevices.isEmpty()) {
                showFailTip(getString(R.string.not_select_device_door_tip))
            } else {
                // The IDs go into the intent that launched this screen, which is sent back; an
                // empty selection keeps the screen open with a tip instead.
                intent.putStringArrayListExtra("SELECT_ID", it.selectedDevices)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    }

    private fun onBackClicked(it: View) {
        finish()
    }

    /**
     * The recycler and the empty layout are always shown one at a time, never both.
     */
    private fun setListVisible(isShow: Boolean) {
        if (isShow) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }
    }

    private fun createViewModel() = ViewModelProvider(this)[GeneralAuthViewModel::class.java]
}
