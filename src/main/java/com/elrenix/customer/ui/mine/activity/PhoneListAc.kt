/*
 * Shows organisations' service phone numbers in a pull-to-refresh list and lets the user open the
 * dialer with one of them. initData and each pull-to-refresh call loadPhoneList. initListener
 * collects phoneFlow through ListResultCollector, which writes viewModel.phoneList and calls
 * updateList. updateList switches between the list and the empty layout, builds the adapter on its
 * first call and only notifies it afterwards. Tapping a row collects that row's numbers, adds a
 * cancel entry and shows a bottom popup whose chosen entry is sent to the dialer.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.PhoneBeanItem
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.PhoneListAcViewModel
import com.elrenix.customer.widget.CommonListPopup
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import app.binding2.ActivityPhoneListBinding
import decoration.SpaceItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

class PhoneListAc : BaseActivity() {
    /**
     * Read lazily: the first access inflates the layout and sets it as the content view through
     * PhoneListBindingInflater.
     */
    val binding by lazy { PhoneListBindingInflater(this)() as ActivityPhoneListBinding }

    /**
     * ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes.
     */
    val viewModel: PhoneListAcViewModel by lazy { createViewModel() }

    private var adapter: BaseQuickAdapter<PhoneBeanItem, BaseViewHolder>? = null

    var popupWindow: CommonListPopup? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PhoneListAc::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        binding.refreshLayout.setEnableRefresh(true)

        viewModel.loadPhoneList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.service_phones)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackClicked(it)
        }

        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }

        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.phoneFlow.collect(ListResultCollector(this@PhoneListAc))
        }
    }

    private fun createViewModel(): PhoneListAcViewModel {
        return ViewModelProvider(this).get(PhoneListAcViewModel::class.java)
    }

    private fun onBackClicked(v: ImageView) {
        finish()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadPhoneList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList() {
        val list = viewModel.phoneList

        // A null list and an empty list both show the empty layout.
        if (list?.isNotEmpty() == true) {
            binding.emptyLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }

        // The adapter is built only once and keeps the list it was built with; later calls only
        // call notifyDataSetChanged.
        adapter?.run {
            notifyDataSetChanged()
        } ?: run {
            adapter = object : BaseQuickAdapter<PhoneBeanItem, BaseViewHolder>(R.layout.item_phone, list) {
                override fun convert(holder: BaseViewHolder, item: PhoneBeanItem) {
                    holder.setText(R.id.tv_name, item.orgName)
                    // orgPhone takes precedence; when it is null or empty, every orgPhones entry
                    // is joined with a trailing semicolon, e.g. ["123","456"] gives "123;456;".
                    val tvPhone = if (item.orgPhone.isNullOrEmpty()) {
                        var phoneStr = ""
                        item.orgPhones?.run {
                            for (phone in this) {
                                phoneStr += "$phone;"
                            }
                        }

                        phoneStr
                    } else {
                        val phone = item.orgPhone!!
                        holder.setText(R.id.tv_phone, item.orgPhone)
                        phone
                    }
                    holder.setText(R.id.tv_phone, tvPhone)

                    holder.itemView.clickWithTrigger {
                        val phoneList = arrayListOf<String>()
                        // Uses the same precedence as the displayed text, but keeps each number as
                        // a separate popup entry.
                        if (item.orgPhone.isNullOrEmpty()) {
                            item.orgPhones?.run {
                                for (phone in this) {
                                    phoneList.add(phone)
                                }
                            }
                        } else {
                            phoneList.add(item.orgPhone!!)
                        }

                        // If a row has no numbers, a tip is shown instead of the popup.
                        if (phoneList.isEmpty()) {
                            showFailTip(getString(R.string.call_phone_list_empty_tips))
                            return@clickWithTrigger
                        }

                        // The last entry is the cancel option of the popup
                        phoneList.add(getString(R.string.common_text_cancel))

                        showPhoneDialog(phoneList)
                    }
                }
            }

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)

            // Adds the 10-pixel spacing decoration only when none is present, so the spacing is
            // never added twice.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
            }
        }
    }

    fun showPhoneDialog(list: List<String>) {
        // Stored in a field so that the click listener can dismiss it.
        popupWindow = CommonListPopup(this, list.toMutableList(), object : CommonListPopup.OnPositionClickListener {
            override fun onPositionClick(position: Int) {
                popupWindow?.dismiss()

                // ACTION_DIAL opens the dialer with the chosen entry filled in as a tel: URI and
                // does not place the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${list[position]}"))
                startActivity(intent)
            }
        })

        popupWindow?.showAtBottom(binding.root)
    }
}
