/*
 * Shows a popup listing two identity choices, member and administrator, and reports the chosen one
 * to a listener. Init fills the list and marks the entry whose mode equals identityType, then
 * initView binds it to a RecyclerView. Row taps move the isSelected flag between beans. Rebinding
 * copies the selected row's position into selectedIndex, which the OK button turns into the
 * listener's result.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.BaseApp
import com.elrenix.commonmodule.bean.PersonPermissionBean
import com.elrenix.customer.R
import app.binding2.SelectPersonBinding
import app.home.keys.ViewModes
import app.view.clickWithTrigger

class PersonIdentitySelectPopup (private val context: Context,private val identityType: String?, // 当前身份类型
                                 private val listener: OnIdentitySelectListener
): PopupWindow() {

    /**
     * Holds exactly two beans in fixed order, member at 0 and administrator at 1; each bean's
     * isSelected flag is what the rows display.
     */
    private val identities = mutableListOf<PersonPermissionBean>()
    /**
     * Stays -1 until a row whose bean is selected gets bound; the confirm button treats -1 as no
     * choice.
     */
    private var selectedIndex = -1
    private fun onCancelClicked(view: TextView) {
        dismiss()
    }
    /**
     * Sends null when nothing was selected, otherwise the bean at selectedIndex; this method
     * leaves the popup open.
     */
    private fun onConfirmClicked(view: TextView) {
        if (selectedIndex == -1) {
            listener.onSelected(null)
        }else{
            listener.onSelected(identities[selectedIndex])
        }
    }

    init {
        // The fourth argument preselects this entry only when identityType equals its mode:
        // identityType viewThree leaves this false and the next entry true, while null or any
        // other value preselects neither.
        identities.add(
            PersonPermissionBean(BaseApp.getAppContext().getString(R.string.family_manage_page_identity_member).toString(), BaseApp.getAppContext().getString(R.string.common_member_label_text).toString(), ViewModes.viewTwo, identityType ==ViewModes.viewTwo)
        )
        identities.add(
            PersonPermissionBean(BaseApp.getAppContext().getString(R.string.family_manage_page_identity_administrator).toString(), BaseApp.getAppContext().getString(R.string.common_manage_label_text).toString(), ViewModes.viewThree, identityType ==ViewModes.viewThree))
        initView()
    }

    interface OnIdentitySelectListener {
        fun onSelected(selectedIdentity: PersonPermissionBean?)
    }
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun initView(){
        val contentView = View.inflate(context, R.layout.pop_select_person, null)
        val selectPersonBinding = SelectPersonBinding.bind(contentView)

        selectPersonBinding.recyclerView.adapter = object : BaseQuickAdapter<PersonPermissionBean, BaseViewHolder>(R.layout.item_pop_select_person,identities){
            @SuppressLint("NotifyDataSetChanged")
            override fun convert(holder: BaseViewHolder, item: PersonPermissionBean) {
                holder.setText(R.id.tv_name,item.name)
                    .setText(R.id.tv_label,item.label)
                holder.getView<ImageView>(R.id.iv_select).isSelected = item.isSelected

                // Binding is what updates selectedIndex, e.g. after tapping row 1 the rebind sets
                // it to 1; binding an unselected row never resets it.
                if (item.isSelected) {
                    setSelectedIndex(holder.absoluteAdapterPosition)
                }
                // Sets isSelected true only on the tapped position and false on every other bean,
                // then rebinds all rows so the icons and selectedIndex follow.
                holder.itemView.clickWithTrigger {
                    data.forEachIndexed { index, userVehicleManageBean ->
                        userVehicleManageBean.isSelected = index == holder.absoluteAdapterPosition
                    }
                    notifyDataSetChanged()
                }
            }
        }
        selectPersonBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        selectPersonBinding.cancelText.clickWithTrigger { onCancelClicked(it) }
        selectPersonBinding.okText.clickWithTrigger { onConfirmClicked(it) }
        this.contentView = contentView
        width =  ViewGroup.LayoutParams.MATCH_PARENT
        height =  ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }
}
