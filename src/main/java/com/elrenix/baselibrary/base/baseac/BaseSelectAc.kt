/*
 * Multi-select list screen. Tapping a row in items toggles it in selectedSet, up to maxChoice
 * entries. The title bar action returns the selection as JSON in the extra "bean" with RESULT_OK,
 * or shows a tip when nothing is selected.
 */
package com.elrenix.baselibrary.base.baseac

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.elrenix.baselibrary.R
import com.elrenix.baselibrary.base.bean.BaseSelectItem
import app.binding3.BaseSelectBinding as FtBaseSelectBinding

open class BaseSelectAc<T : BaseSelectItem> : BaseActivity() {

    /**
     * Upper bound on the size of selectedSet. A tap that would go past it is undone.
     */
    var maxChoice: Int = 10
    var titleText:String = ""
    // Inflates the binding through its static inflate method and uses it as the content view
    val binding: FtBaseSelectBinding by lazy {
        val inflated = FtBaseSelectBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FtBaseSelectBinding
        setContentView(inflated.root)
        inflated
    }



    /**
     * A LinkedHashSet keeps tap order, so the returned JSON lists items in the order they were
     * chosen. Membership relies on equals and hashCode of T.
     */
    var selectedSet: MutableSet<T> = LinkedHashSet()
    /**
     * Backing list handed to the adapter. Changes only appear after the adapter is notified.
     */
    val items: MutableList<T> = mutableListOf()

    lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>

    override fun initView() {
        super.initView()

        binding.let {
            it.listRecyclerView.layoutManager = LinearLayoutManager(this@BaseSelectAc)

            adapter = object :
                BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_list_sel, items) {
                override fun convert(holder: BaseViewHolder, item: T) {
                    holder.setText(R.id.tv_title, item.getTitle())
                    holder.getView<CheckBox>(R.id.cb_sel).isChecked = item.selected
                    holder.itemView.setOnClickListener {
                        // The item's own selected flag decides between add and remove, so
                        // selectedSet and the flags must stay in step.
                        if (item.selected) {
                            selectedSet.remove(item)
                        } else {
                            selectedSet.add(item)
                        }
                        Log.d("TAG", "choiceSet: ${selectedSet.size}")
                        Log.d("TAG", "choiceMax: ${maxChoice}")
                        // Adds first, then rolls back. With maxChoice 10 and 10 already chosen, an
                        // 11th tap makes the size 11, so that item is removed and its flag stays
                        // false.
                        if (selectedSet.size > maxChoice) {
                            selectedSet.remove(item)

                            showFailTip("超出选择个数了哦")
                        } else {
                            // Flips the flag of the item at this row's position and rebinds only
                            // that row.
                            items[holder.adapterPosition].selected = !item.selected
                            adapter.notifyItemChanged(holder.adapterPosition)
                        }

                    }
                }
            }
            it.listRecyclerView.adapter = adapter
            it.titleBar.setTitle("选择")
            it.titleBar.setOnActionClickListener(View.OnClickListener {
                if(selectedSet.size==0){
                    showFailTip("请至少选择一项")
                }else{
                    val intent = Intent()
                    val json = Gson().toJson(selectedSet)
                    intent.putExtra("bean", json)
                    setResult(RESULT_OK, intent)
                    finish()
                }

            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
