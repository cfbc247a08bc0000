package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.HealthBeanItem
import com.elrenix.customer.R

/** Cells of a home card's grid (environment metrics, health readings): the value over its label; a tap opens the card. */
class MetricListAdapter(
    list: List<HealthBeanItem>,
    private val cardAdapter: HomeCardAdapter,
    private val position: Int,
    private val cardType: String?,
) : BaseQuickAdapter<HealthBeanItem, BaseViewHolder>(R.layout.item_home_card_metric, list.toMutableList()) {

    init {
        setOnItemClickListener { _, _, _ -> cardAdapter.callback.onCardItemClick(position, cardType.orEmpty()) }
    }

    override fun convert(holder: BaseViewHolder, item: HealthBeanItem) {
        holder.setText(R.id.tv_value, item.value).setText(R.id.tv_type, item.type)
    }
}

/** The health card's grid shows the same cells. */
typealias HealthListAdapter = MetricListAdapter
