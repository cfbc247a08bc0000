package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.PersonMemberBeanItem
import com.elrenix.customer.R

/** The members row of the health card; tapping one selects it for the card at [position]. */
class PersonListAdapter(
    private val cardAdapter: HomeCardAdapter,
    private val position: Int,
    data: MutableList<PersonMemberBeanItem>,
) : BaseQuickAdapter<PersonMemberBeanItem, BaseViewHolder>(R.layout.item_home_card_person, data) {

    init {
        setOnItemClickListener { _, _, i -> cardAdapter.callback.onPersonClick(this.data[i], position) }
    }

    override fun convert(holder: BaseViewHolder, item: PersonMemberBeanItem) {
        holder.setText(R.id.tv_name, item.credentialName)
    }
}
