/*
 * Binds the home screen's list of group cards. It picks a card layout from each CardItemBean's
 * type and fills it from the card plus the shared HomeDataCache singleton, which holds lights,
 * rooms, members, metric enums and on/off states. getItemViewType maps the type key to a number,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder calls that holder's bind.
 * User actions are handed back through the Callback given to the constructor. Environment cards
 * open a room picker through showPopup, which dims the hosting Activity's window until it closes,
 * and the energy card draws line charts through setupChart from generated series.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.GridSpacingItemDecoration
import app.home.keys.HomeCardKeys
import app.view.clickWithTrigger
import app.view.toPixels
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.commonmodule.bean.CardItemBean
import com.elrenix.commonmodule.bean.EnvMetricsEnum
import com.elrenix.commonmodule.bean.HealthBeanItem
import com.elrenix.commonmodule.bean.LightBean
import com.elrenix.commonmodule.bean.PersonMemberBeanItem
import com.elrenix.commonmodule.bean.RoomBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.enums.EnvStateEnum
import com.elrenix.customer.widget.CustomRecyclerView
import com.elrenix.customer.widget.SelectPopupWindow
import com.elrenix.tablet.widgets.RecyclerViewNoBugGridLayoutManager
import java.util.ArrayList
import java.util.Calendar

/**
 * Keeps the card list by reference in cards. Every count, view type and bind reads that field
 * directly, so replacing it through setCards changes what the next layout pass shows.
 */
class HomeCardAdapter(
    private val context: Context,
    private var cards: List<CardItemBean>,
    val callback: Callback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the popup most recently built by showPopup, which is the only code that replaces it.
     * It is null until the first picker opens.
     */
    var popupWindow: SelectPopupWindow? = null
        private set

    /**
     * Implemented by the host. The holders only forward clicks here, passing the adapter position
     * captured at bind time and the card's type key.
     */
    interface Callback {
        // 照明开关动作
        fun onSwitch(switchOn: Int)

        // 点击安防卡片中的门锁或访客
        fun onTypeSelected(type: String)

        fun onCategoryClick(category: String)

        // 点击卡片
        fun onCardItemClick(position: Int, viewType: String)

        // 成员选中
        fun onPersonClick(personMemberBeanItem: PersonMemberBeanItem, index: Int)

        // 房间选中
        fun onRoomClick(roomBeanItem: RoomBeanItem, index: Int)
    }

    override fun getItemCount(): Int = cards.size

    /**
     * Maps the card type key to the numbers onCreateViewHolder switches on. The numbers are not in
     * list order: usage is 5 and safety is 4. Any other key, null included, gives -1 and ends up
     * on the empty layout.
     */
    override fun getItemViewType(position: Int): Int = when (cards[position].type) {
        HomeCardKeys.cardLight -> 1
        HomeCardKeys.cardHealth -> 2
        HomeCardKeys.cardEnv -> 3
        HomeCardKeys.cardUsage -> 5
        HomeCardKeys.cardSafe -> 4
        else -> -1
    }

    /**
     * Picks a layout per view type. Any number without its own case, including -1, inflates the
     * empty item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> LightingViewHolder(inflateView(parent, R.layout.home_group_lighting_item_layout))
            2 -> HealthViewHolder(inflateView(parent, R.layout.home_group_health_item_layout))
            3 -> EnvViewHolder(inflateView(parent, R.layout.home_group_enviroment_item_layout))
            4 -> SecurityViewHolder(inflateView(parent, R.layout.home_group_security_item_layout))
            5 -> EnergyViewHolder(inflateView(parent, R.layout.home_group_energy_item_layout))
            6 -> EntertainmentViewHolder(
                inflateView(
                    parent,
                    R.layout.home_group_entertainment_item_layout
                )
            )

            else -> EmptyViewHolder(inflateView(parent, R.layout.home_group_empty_item_layout))
        }

    /**
     * Dispatches by holder class rather than by view type, so each holder class needs a case here.
     * An EmptyViewHolder gets no data and is only hidden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LightingViewHolder -> holder.bind(cards[position], position)
            is EnvViewHolder -> holder.bind(cards[position], position)
            is HealthViewHolder -> holder.bind(cards[position], position)
            is SecurityViewHolder -> holder.bind(cards[position], position)
            is EnergyViewHolder -> holder.bind(cards[position], position)
            is EntertainmentViewHolder -> holder.bind(cards[position], position)
            is EmptyViewHolder -> holder.hide()
        }
    }

    /**
     * Only swaps the list reference. The caller must notify the adapter afterwards so RecyclerView
     * rebinds against the new list.
     */
    fun setCards(newCards: List<CardItemBean>) {
        cards = newCards
    }

    /**
     * Inflates with attachToRoot false so RecyclerView can attach the view itself while the layout
     * params built from parent still apply.
     */
    private fun inflateView(parent: ViewGroup, layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    // ================= 照明 =================
    inner class LightingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views of the lighting card: a text summary of cached lights and two optional buttons,
        // each with a label and an icon that replaces the label while a switch action is pending
        // or done.
        private val groupName: TextView = itemView.findViewById(R.id.tv_group_name)
        private val lightNumTv: TextView = itemView.findViewById(R.id.tv_lighting_num)
        private val openAllTv: TextView = itemView.findViewById(R.id.tv_open_all)
        private val closeAllTv: TextView = itemView.findViewById(R.id.tv_close_all)
        private val rlLightAllOpen: RelativeLayout = itemView.findViewById(R.id.rl_light_all_open)
        private val ivLightAllOpen: ImageView = itemView.findViewById(R.id.iv_light_all_open)
        private val rlLightAllClose: RelativeLayout = itemView.findViewById(R.id.rl_light_all_close)
        private val ivLightAllClose: ImageView = itemView.findViewById(R.id.iv_light_all_close)

        // Fills the lighting card. It builds a summary line from the cached lights, then shows the
        // all-on and all-off buttons only when the card's cardEnum lists them.
        fun bind(
            card: CardItemBean,
            position: Int
        ) {
// 分组卡片标题
            groupName.text = card.name
// 当前开启的灯
            val lights: ArrayList<LightBean> = arrayListOf()
            lights.addAll(HomeDataCache.instance.lightList)
            var openLightName = ""
            for (lightBean in lights) {
                // Each light adds its devicePosition and openFlag followed by the five-character
                // separator "  |  ", so a non-empty text always ends with one separator too many.
                openLightName += lightBean.devicePosition + lightBean.openFlag + "  |  "
            }
            // Drops that trailing separator. For entries "Ax" and "By" the text is "Ax  |  By  |
            // " (14 characters) and becomes "Ax  |  By". With no lights the string stays empty and
            // falls through to the next check.
            if (openLightName.length > 2) {
                openLightName = openLightName.substring(0, openLightName.length - 5)
            }
            if (openLightName.isEmpty()) {
                // An empty light list shows the empty-device text instead of a blank line.
                openLightName = context.getString(R.string.device_list_empty)
            }
            lightNumTv.text = openLightName
            // 卡片配置项
            rlLightAllOpen.visibility = View.GONE
            rlLightAllClose.visibility = View.GONE
            // Button labels use 11sp for Chinese and 9sp for every other locale.
            if (LocaleUtils.instance.isChinese()) {
                openAllTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                closeAllTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            } else {
                openAllTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                closeAllTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            }
            // For each button the card lists, the label comes from the enum entry and the icon
            // state from updateSwitchState with the matching cache key. Other entry types are
            // ignored.
            card.cardEnum.forEach { type ->
                when (type.type) {
                    "ai_switch_on" -> {
                        openAllTv.text = type.name
                        rlLightAllOpen.visibility = View.VISIBLE
                        updateSwitchState(HomeDataCache.instance.lightOnKey)
                    }

                    "ai_switch_off" -> {
                        closeAllTv.text = type.name
                        rlLightAllClose.visibility = View.VISIBLE
                        updateSwitchState(HomeDataCache.instance.lightOffKey)
                    }
                }
            }
// 照明全开
            rlLightAllOpen.clickWithTrigger { callback.onSwitch(1) }
// 照明全关
            rlLightAllClose.clickWithTrigger { callback.onSwitch(0) }
            // Click listeners are set again on each bind, so they capture the latest position and
            // card. The all-on and all-off buttons send 1 and 0 to onSwitch, and the rest of the
            // card reports a card click.
            itemView.clickWithTrigger {
                callback.onCardItemClick(position, card.type)
            }
        }

        // Loads a fresh animation from the img_xz resource for each call. It uses a linear
        // interpolator so the loading icon turns at a constant speed, and attaches a
        // RotateAnimationListener.
        private fun createRotateAnimation(): Animation {
            val animation = AnimationUtils.loadAnimation(
                context, R.anim.img_xz
            )
            val lin = LinearInterpolator() // 匀速
            animation.interpolator = lin
            animation.setAnimationListener(RotateAnimationListener())
            return animation
        }

        // Reads the integer state stored in HomeDataCache.integerMap under the given key and sets
        // the matching button. State 0, or no entry at all, shows the text label. State 1 shows
        // the loading icon spinning. State 2 shows the success icon without motion. Any other
        // stored value, or a key equal to neither light key, leaves the views unchanged.
        private fun updateSwitchState(key: String?) {
            if (key == HomeDataCache.instance.lightOnKey) {
                if (HomeDataCache.instance.integerMap.containsKey(key)) {
                    when (HomeDataCache.instance.integerMap[key]) {
                        0 -> {
                            ivLightAllOpen.visibility = View.GONE
                            // Stops any spin left on this reused view from an earlier state 1.
                            ivLightAllOpen.clearAnimation()
                            openAllTv.visibility = View.VISIBLE
                        }

                        1 -> {
                            openAllTv.visibility = View.GONE
                            ivLightAllOpen.visibility = View.VISIBLE
                            ivLightAllOpen.setImageResource(R.mipmap.icon_manual_loading)
                            ivLightAllOpen.startAnimation(createRotateAnimation())
                        }

                        2 -> {
                            openAllTv.visibility = View.GONE
                            ivLightAllOpen.visibility = View.VISIBLE
                            // Stops the state 1 spin before the success icon replaces the loading
                            // one.
                            ivLightAllOpen.clearAnimation()
                            ivLightAllOpen.setImageResource(R.mipmap.icon_manual_success)
                        }
                    }
                } else {
                    // A missing state is shown the same way as state 0.
                    ivLightAllOpen.visibility = View.GONE
                    ivLightAllOpen.clearAnimation()
                    openAllTv.visibility = View.VISIBLE
                }
            } else if (key == HomeDataCache.instance.lightOffKey) {
                if (HomeDataCache.instance.integerMap.containsKey(key)) {
                    when (HomeDataCache.instance.integerMap[key]) {
                        0 -> {
                            ivLightAllClose.visibility = View.GONE
                            ivLightAllClose.clearAnimation()
                            closeAllTv.visibility = View.VISIBLE
                        }

                        1 -> {
                            closeAllTv.visibility = View.GONE
                            ivLightAllClose.visibility = View.VISIBLE
                            ivLightAllClose.setImageResource(R.mipmap.icon_manual_loading)
                            ivLightAllClose.startAnimation(createRotateAnimation())
                        }

                        2 -> {
                            closeAllTv.visibility = View.GONE
                            ivLightAllClose.visibility = View.VISIBLE
                            ivLightAllClose.clearAnimation()
                            ivLightAllClose.setImageResource(R.mipmap.icon_manual_success)
                        }
                    }
                } else {
                    ivLightAllClose.visibility = View.GONE
                    ivLightAllClose.clearAnimation()
                    closeAllTv.visibility = View.VISIBLE
                }
            }
        }
    }

    // ================= 环境 =================
    inner class EnvViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views of the environment card. The tip is a clickable hint shown only for high PM2.5,
         * and rlSelect opens the room picker.
         */
        private val groupName: TextView = itemView.findViewById(R.id.tv_group_name)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        private val rlSelect: LinearLayout = itemView.findViewById(R.id.rl_select)
        private val roomName: TextView = itemView.findViewById(R.id.tv_room_name)
        private val envState: TextView = itemView.findViewById(R.id.tv_env_state)
        private val tvTip: TextView = itemView.findViewById(R.id.tv_tip)

        fun bind(
            card: CardItemBean,
            position: Int
        ) {
            groupName.text = card.name
            // The room name comes from the cached current room, not from the card. The matching
            // further down reads this text back.
            roomName.text = HomeDataCache.instance.room?.roomName
            // The tip starts hidden and is shown again only when a measured PM2.5 value reaches
            // 75.
            tvTip.visibility = View.GONE
            // Rebuilds the tip's clickable span on every bind.
            setupTip()
            val list = ArrayList<HealthBeanItem>()
            val cardEnvInfo = card.envData
            val dataCache = HomeDataCache.instance
            // Falls back to placeholders when the card carries no environment data, or when no
            // configured environment device has a room name contained in the current room name.
            if (cardEnvInfo == null || !hasEnvDeviceInRoom(dataCache.room?.roomName)) {
                tvTip.visibility = View.GONE
                setEnvState("--", R.color.c_20CCAA)
                // Nothing is added if the AI enum or its metric list is missing. In this branch every
                // one of the six general metrics is shown as "--".
                dataCache.aiEnum?.envMetricsEnum?.forEach {
                    when (it.type) {
                        "CO2", "VOC", "CH2O", "HUMI", "PM25", "TEMP" -> {
                            val healthBean = HealthBeanItem("--", it.getTypeName())
                            list.add(healthBean)
                        }
                    }
                }
            } else {
                if (!cardEnvInfo.pm25.isNullOrEmpty()) {
                    // 达到75时显示提示
                    val pm25 = cardEnvInfo.pm25.toDouble()
                    setEnvState(
                        enumDescription = EnvStateEnum.getDescription(pm25),
                        enumColor = EnvStateEnum.getColor(pm25)
                    )
                    // The limit is inclusive: 75.0 shows the tip and 74.9 hides it.
                    if (pm25 >= 75) {
                        tvTip.visibility = View.VISIBLE
                    } else {
                        tvTip.visibility = View.GONE
                    }
                } else {
                    tvTip.visibility = View.GONE
                    setEnvState("--", R.color.c_20CCAA)
                }
                // Matching uses the displayed room name, trimmed, so it follows the cached room
                // set at the top of bind.
                val currentRoomName = roomName.text.toString().trim()
                // Gives envQualityEnum an empty list when it is absent, so later readers of the
                // shared cache get a list instead of null.
                if (dataCache.aiEnum?.envQualityEnum == null) {
                    dataCache.aiEnum?.envQualityEnum = ArrayList()
                }
                // 只取第一个与当前房间匹配的环境设备
                for (event in dataCache.aiEnum!!.envDeviceEnum!!) {
                    // This branch runs only after hasEnvDeviceInRoom found aiEnum with a non-empty
                    // envDeviceEnum, so the forced non-null reads of that list hold here. Devices
                    // without a room name are skipped.
                    if (event.roomName == null) continue
                    // Matching is by substring, so a current room "Master Kitchen" matches a
                    // device room "Kitchen". A KITCHEN device adds CO, humidity and temperature,
                    // in the order envMetricsEnum lists them.
                    if (event.type == "KITCHEN" && currentRoomName.contains(event.roomName!!)) {
                        dataCache.aiEnum?.envMetricsEnum!!.forEach {
                            when (it.type) {
                                "CO" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.co, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "HUMI" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.humidity, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "TEMP" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.temperature, it),
                                            it.getTypeName()
                                        )
                                    )
                                }
                            }
                        }
                        // Stops at the first matching device, so a room with several devices still
                        // gets one set of metrics.
                        break
                    }
                    // A RESTROOM device adds H2S, NH3, humidity and temperature instead.
                    if (event.type == "RESTROOM" && currentRoomName.contains(event.roomName!!)) {
                        dataCache.aiEnum?.envMetricsEnum!!.forEach {
                            when (it.type) {
                                "H2S" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.h2s, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "NH3" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.nh3, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "HUMI" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.humidity, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "TEMP" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.temperature, it),
                                            it.getTypeName()
                                        )
                                    )
                                }
                            }
                        }
                        break
                    }
                    // Any other device type in the room gets the six general metrics: CO2, VOC,
                    // CH2O, humidity, PM2.5 and temperature.
                    if (currentRoomName.contains(event.roomName!!)) {
                        dataCache.aiEnum?.envMetricsEnum!!.forEach {
                            when (it.type) {
                                "CO2" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.co2, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "VOC" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.voc, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "CH2O" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.ch2o, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "HUMI" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.humidity, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "PM25" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.pm25, it),
                                            it.getTypeName()
                                        )
                                    )
                                }

                                "TEMP" -> {
                                    list.add(
                                        HealthBeanItem(
                                            formatMetric(cardEnvInfo.temperature, it),
                                            it.getTypeName()
                                        )
                                    )
                                }
                            }
                        }
                        break
                    }
                }
            }
            // The metric grid is rebuilt only when at least one metric was collected.
            if (CollectionUtils.isNotEmpty(list)) setupMetricList(list, recyclerView, position, card.type)
            // The picker lists every cached room by name as popup type 3, which showPopup routes
            // to onRoomClick together with this card's position.
            rlSelect.clickWithTrigger { showPopup(rlSelect, getRoomNames(), 3, position) }
            itemView.clickWithTrigger { callback.onCardItemClick(position, card.type) }
        }

        /**
         * Keeps roomList order, so a picked index lines up with roomList in showPopup. Null names
         * keep their slot and show as empty strings.
         */
        private fun getRoomNames(): List<String?> = ArrayList<String?>().apply {
            HomeDataCache.instance.roomList.forEach { add(it.roomName) }
        }

        /**
         * Makes the last four characters of the tip string a clickable span handled by
         * TipClickSpan. LinkMovementMethod lets the TextView pass taps to that span. A string
         * shorter than four characters would make setSpan throw.
         */
        private fun setupTip() {
            val text = StringUtils.getString(R.string.home_env_tip_text)
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                TipClickSpan(this@HomeCardAdapter),
                spannableString.length - 4,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvTip.text = spannableString
            tvTip.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Returns true when any configured environment device has a non-empty room name contained
         * in the given name. It returns false for a null or empty name, a missing aiEnum or an
         * empty device list. return@forEach skips just one device, while return true leaves the
         * whole function.
         */
        private fun hasEnvDeviceInRoom(roomName: String?): Boolean {
            if (roomName.isNullOrEmpty()) return false
            if (HomeDataCache.instance.aiEnum == null) return false
            if (HomeDataCache.instance.aiEnum!!.envDeviceEnum.isNullOrEmpty()) return false
            HomeDataCache.instance.aiEnum!!.envDeviceEnum!!.forEach {
                if (it.roomName.isNullOrEmpty()) return@forEach
                if (roomName.contains(it.roomName!!)) {
                    return true
                }
            }
            return false
        }

        /**
         * enumColor is a colour resource id, resolved against the adapter's context.
         */
        private fun setEnvState(enumDescription: String, enumColor: Int) {
            envState.text = enumDescription
            envState.setTextColor(ContextCompat.getColor(context, enumColor))
        }

        /**
         * Lays the metrics out in two columns, and changeDuration 0 turns off the change
         * cross-fade. The spacing decoration is added only once because the RecyclerView is reused
         * across binds, and each extra addItemDecoration call would stack more spacing.
         */
        private fun setupMetricList(
            list: List<HealthBeanItem>,
            recyclerView: RecyclerView,
            position: Int,
            cardType: String?
        ) {
            val adapter = MetricListAdapter(list, this@HomeCardAdapter, position, cardType)
            recyclerView.adapter = adapter
            recyclerView.itemAnimator?.changeDuration = 0
            recyclerView.layoutManager = RecyclerViewNoBugGridLayoutManager(context, 2)
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(GridSpacingItemDecoration(2, toPixels(5), true))
            }
        }

        /**
         * Null or empty values show "--". Only temperature and humidity get their unit appended,
         * so "45" with unit "%" becomes "45%" while other metrics stay bare.
         */
        private fun formatMetric(value: String?, metricsEnum: EnvMetricsEnum): String {
            if (value.isNullOrEmpty()) return "--"
            return when (metricsEnum.type) {
                "TEMP", "HUMI" -> "$value${metricsEnum.unit}"
                else -> value
            }
        }
    }

    // ================= 健康 =================
    inner class HealthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val groupName: TextView = itemView.findViewById(R.id.tv_group_name)
        private val tvHealthParams: TextView = itemView.findViewById(R.id.tv_health_params)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        private val personRecyclerView: CustomRecyclerView =
            itemView.findViewById(R.id.recyclerViewPerson)
        /**
         * The person adapter is kept per holder so later binds refresh it instead of building a
         * new one.
         */
        private var adapter: BaseQuickAdapter<PersonMemberBeanItem, BaseViewHolder>? = null

        /**
         * Fills the health card with one tile per cardEnum entry and, when the cache has members,
         * a horizontal row of people.
         */
        @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
        fun bind(
            card: CardItemBean,
            position: Int
        ) {
            groupName.text = card.name
            tvHealthParams.visibility = View.GONE
            val list = ArrayList<HealthBeanItem>()
            val cardHealth = card.healthData
            if (cardHealth != null) {
                // Each entry becomes a tile labelled "name/unit", with its value read from
                // healthData by the entry type. Both ecg and ecg_heart_rate read heartRate.
                // blood_sugar, blood_lipids and uric_acid always show "--" since they pass an
                // empty string. Unlisted types keep the value a fresh HealthBeanItem starts with.
                card.cardEnum.forEach { event ->
                    val item = HealthBeanItem()
                    item.type = event.name + "/" + event.unit
                    when (event.type) {
                        "oximeter_oxygen" -> item.value = orDash(cardHealth.bloodOxygen)
                        "bp_right_systolic" -> item.value = orDash(cardHealth.systolic)
                        "bp_right_diastolic" -> item.value = orDash(cardHealth.diastolic)
                        "ecg_heart_rate" -> item.value = orDash(cardHealth.heartRate)
                        "ecg" -> item.value = orDash(cardHealth.heartRate)
                        "bodyfat_weight" -> item.value = orDash(cardHealth.weight)
                        "bodyfat_height" -> item.value = orDash(cardHealth.height)
                        "bodyfat_fat" -> item.value = orDash(cardHealth.fat)
                        "thermometer_temperature" -> item.value = orDash(cardHealth.temperature)
                        "blood_sugar" -> item.value = orDash("")
                        "blood_lipids" -> item.value = orDash("")
                        "uric_acid" -> item.value = orDash("")
                    }
                    list.add(item)
                }
            } else {
                // Without health data every entry still gets a tile showing "--", so the grid has
                // the same shape as in the data case.
                card.cardEnum.forEach {
                    list.add(HealthBeanItem("--", it.name + "/" + it.unit))
                }
            }
            // The person row is set up only when the cache has members. Otherwise it is left as
            // the reused holder had it.
            if (CollectionUtils.isNotEmpty(list)) setupHealthList(list, position, card.type)
            if (CollectionUtils.isNotEmpty(HomeDataCache.instance.personMemberList)) setupPersonList(position)
            itemView.clickWithTrigger { callback.onCardItemClick(position, card.type) }
        }

        /**
         * Shows "--" for null or empty readings and the raw string otherwise.
         */
        private fun orDash(value: String?): String = if (value.isNullOrEmpty()) "--" else value
        /**
         * Lays the health tiles out in three columns. As with the metric grid, spacing is added
         * only on the first setup so reuse does not stack it.
         */
        private fun setupHealthList(list: List<HealthBeanItem>, position: Int, cardType: String?) {
            val adapter = HealthListAdapter(list, this@HomeCardAdapter, position, cardType)
            recyclerView.adapter = adapter
            recyclerView.itemAnimator?.changeDuration = 0
            recyclerView.layoutManager = RecyclerViewNoBugGridLayoutManager(context, 3)
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(GridSpacingItemDecoration(3, toPixels(5), true))
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun setupPersonList(position: Int) {
            // After the first call the adapter is only refreshed, so the position handed to
            // PersonListAdapter stays the one from that first bind.
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
                return
            }
            val data = HomeDataCache.instance.personMemberList
            adapter = PersonListAdapter(this@HomeCardAdapter, position, data)
            personRecyclerView.setAdapter(adapter)
            // Members scroll in a single horizontal row.
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            personRecyclerView.setLayoutManager(layoutManager)
        }
    }

    /**
     * Safety card. Three tip icons follow stored boolean flags, a summary line says whether any
     * tip is showing, and each tile routes its click to a callback.
     */
    inner class SecurityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val groupName: TextView = itemView.findViewById(R.id.tv_group_name)
        private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        private val llLock: LinearLayout = itemView.findViewById(R.id.ll_lock)
        private val llVisitor: LinearLayout = itemView.findViewById(R.id.ll_visitor)
        private val llFall: LinearLayout = itemView.findViewById(R.id.ll_fall)
        private val llDoor: LinearLayout = itemView.findViewById(R.id.ll_door)
        private val llGas: LinearLayout = itemView.findViewById(R.id.ll_gas)
        private val llFlooding: LinearLayout = itemView.findViewById(R.id.ll_flooding)
        private val ivFallTips: ImageView = itemView.findViewById(R.id.iv_fall_tips)
        private val ivDoorTips: ImageView = itemView.findViewById(R.id.iv_door_tips)
        private val ivGasTips: ImageView = itemView.findViewById(R.id.iv_gas_tips)
        private val ivFloodingTips: ImageView = itemView.findViewById(R.id.iv_flooding_tips)

        fun bind(
            card: CardItemBean,
            position: Int
        ) {
            groupName.text = card.name
            // Each call reads a boolean from the mmkv store under the key getStorageKey builds for
            // the given device type. The fall tip is not set here, so it keeps whatever visibility
            // the view already had.
            updateTipVisibility(ivDoorTips, 18)
            updateTipVisibility(ivGasTips, 19)
            updateTipVisibility(ivFloodingTips, 20)
            // The summary reads the icons' visibility, so it has to run after the updates above.
            if (ivFallTips.isVisible ||
                ivDoorTips.isVisible ||
                ivGasTips.isVisible ||
                ivFloodingTips.isVisible
            ) {
                tvDate.text = StringUtils.getString(R.string.safe_have_exception_tip)
            } else {
                tvDate.text = StringUtils.getString(R.string.safe_not_exception_tip)
            }
            // The lock and visitor tiles send fixed type strings to onTypeSelected. The four alarm
            // tiles all report a card click with this card's position and type.
            llLock.clickWithTrigger { callback.onTypeSelected("TYPE_OPEN_LOCK") }
            llVisitor.clickWithTrigger { callback.onTypeSelected("TYPE_VISITOR") }
            llFall.clickWithTrigger { callback.onCardItemClick(position, card.type) }
            llDoor.clickWithTrigger { callback.onCardItemClick(position, card.type) }
            llGas.clickWithTrigger { callback.onCardItemClick(position, card.type) }
            llFlooding.clickWithTrigger { callback.onCardItemClick(position, card.type) }
        }
    }

    /**
     * Energy card. A tab row of year, month and day redraws the line chart from generated series,
     * and currentPos remembers which tab is highlighted.
     */
    inner class EnergyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val groupName: TextView = itemView.findViewById(R.id.tv_group_name)
        private val tvTip: TextView = itemView.findViewById(R.id.tv_data_num)
        private val lineChart: LineChart = itemView.findViewById(R.id.lineChart)
        private val recyclerViewChart: RecyclerView = itemView.findViewById(R.id.recyclerViewChart)
        /**
         * Index into chartList. It starts at 1, the month tab, which matches the month chart that
         * bind draws first.
         */
        var currentPos = 1
        /**
         * The order matters: the tab click handler maps indexes 0, 1 and 2 to year, month and day.
         */
        private val chartList = arrayListOf(
            StringUtils.getString(R.string.common_year_text),
            StringUtils.getString(R.string.common_mouth_text),
            StringUtils.getString(R.string.common_day_text)
        )

        /**
         * Builds the tab row, draws the month chart, and wires the card click.
         */
        fun bind(
            card: CardItemBean,
            position: Int
        ) {
            groupName.text = card.name
            tvTip.text = StringUtils.getString(R.string.energy_tip_text)
            tvTip.visibility = View.GONE
            // A new tab adapter is created on every bind over the same chartList.
            val timeAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_chart_tab,
                chartList
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_tab, item)
                    // The tab at currentPos gets the highlighted background and the others the
                    // plain one.
                    if (currentPos == holder.absoluteAdapterPosition) {
                        holder.setBackgroundResource(
                            R.id.tv_tab,
                            R.drawable.sp_chart_item_bg_4dp
                        )
                    } else {
                        holder.setBackgroundResource(
                            R.id.tv_tab,
                            R.drawable.sp_bg_f6f7f9_4dp
                        )
                    }
                    holder.itemView.clickWithTrigger {
                        // Stores the tapped index before redrawing, so the notifyDataSetChanged
                        // that follows moves the highlight.
                        currentPos = holder.absoluteAdapterPosition
                        when (holder.absoluteAdapterPosition) {
                            0 -> {
                                setupChart(
                                    lineChart,
                                    yearEntries(),
                                    StringUtils.getString(R.string.common_year_text)
                                )
                            }

                            1 -> {
                                setupChart(
                                    lineChart,
                                    monthEntries(),
                                    StringUtils.getString(R.string.common_mouth_text)
                                )
                            }

                            2 -> {
                                setupChart(
                                    lineChart,
                                    dayEntries(),
                                    StringUtils.getString(R.string.common_day_text)
                                )
                            }
                        }
                        // Rebinds all three tabs so convert repaints their backgrounds.
                        notifyDataSetChanged()
                    }
                }
            }
            val layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            recyclerViewChart.adapter = timeAdapter
            recyclerViewChart.layoutManager = layoutManager
            // Each bind starts the chart on the month series.
            setupChart(lineChart, monthEntries(), StringUtils.getString(R.string.common_mouth_text))
            // card.type is forced non-null here, so a null type throws before the callback runs.
            itemView.clickWithTrigger { callback.onCardItemClick(position, card.type!!) }
        }
    }

    inner class EntertainmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val groupName: TextView = itemView.findViewById(R.id.tv_group_name)
        private val deviceNumTv: TextView = itemView.findViewById(R.id.tv_device_num)
        private val airConditionTv: TextView = itemView.findViewById(R.id.tv_air_condition)
        private val musicTv: TextView = itemView.findViewById(R.id.tv_music)

        /**
         * Only the title comes from the card. The device and volume lines are fixed texts, and the
         * air-conditioning line is hidden.
         */
        fun bind(card: CardItemBean, position: Int) {
            groupName.text = card.name
            deviceNumTv.text = "2个设备 ｜ 1个运行"
            airConditionTv.visibility = View.GONE
            musicTv.text = "音响音量 40%"
            itemView.clickWithTrigger { callback.onCardItemClick(position, card.type) }
        }
    }

    /**
     * Holder for unknown card types. Binding it only hides the row.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun hide() {
            itemView.visibility = View.GONE
        }
    }

    /**
     * Generates the month series: one point per day of the current month. Values stay flat at 11.7
     * through the first half, then drop 0.1 per day. For 31 days the half is 15 (integer
     * division), so day 16 is 11.6 and day 31 is 11.7 - 16 * 0.1 = 10.1.
     */
    private fun monthEntries(): List<Entry> {
        val days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
        val entries = ArrayList<Entry>()
        for (day in 1..days) {
            val value = if (day <= days / 2) 11.7f else 11.7f - (day - days / 2) * 0.1f
            entries.add(Entry(day.toFloat(), value))
        }
        return entries
    }

    /**
     * Generates 25 points for hours 0 through 24. Values stay flat to hour 12, then drop 0.2 per
     * hour, so hour 24 gives 11.7 - 12 * 0.2 = 9.3. That is below the left-axis minimum of 10 that
     * setupChart fixes.
     */
    private fun dayEntries(): List<Entry> {
        val entries = ArrayList<Entry>()
        for (hour in 0..24) {
            val value = if (hour <= 12) 11.7f else 11.7f - (hour - 12) * 0.2f
            entries.add(Entry(hour.toFloat(), value))
        }
        return entries
    }

    /**
     * Generates twelve points, flat through month 6, then dropping 0.5 a month. Month 12 gives
     * 11.7 - 6 * 0.5 = 8.7.
     */
    private fun yearEntries(): List<Entry> {
        val entries = ArrayList<Entry>()
        for (month in 1..12) {
            val value = if (month <= 6) 11.7f else 11.7f - (month - 6) * 0.5f
            entries.add(Entry(month.toFloat(), value))
        }
        return entries
    }

    /**
     * Shows the icon when the stored flag is true. A missing key decodes as false, so the icon
     * hides.
     */
    fun updateTipVisibility(tipsImg: ImageView, deviceType: Int) {
        if (HomeDataCache.mmkv.decodeBool(HomeDataCache.instance.getStorageKey(deviceType), false)) {
            tipsImg.visibility = View.VISIBLE
        } else {
            tipsImg.visibility = View.GONE
        }
    }

    /**
     * Replaces the chart's data with one filled line and restyles the axes. type is compared by
     * value with the localised year, month and day strings. Any other value leaves the x axis with
     * its previous label count, granularity and formatter.
     */
    private fun setupChart(lineChart: LineChart, entries: List<Entry>, type: String) {
        val dataSet = LineDataSet(entries, "")

        // 样式配置
        dataSet.setDrawFilled(true)
        // A single unlabelled data set. Circles and value labels are off, so only the line and its
        // fill are drawn.
        dataSet.setLineWidth(2f)
        dataSet.setColor(ContextCompat.getColor(context, R.color.c_5882F5))
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)

        // 渐变填充
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(context, R.color.c_4D5882F5), // 上面蓝色半透明
                ContextCompat.getColor(context, R.color.c_00ffffff) // 下面透明
            )
        )
        // The fill is a top-to-bottom gradient from semi-transparent blue to transparent instead
        // of a flat colour.
        dataSet.fillDrawable = gradientDrawable

        val dataSets = ArrayList<ILineDataSet>().apply {
            add(dataSet)
        }
        val data = LineData(dataSets)
        lineChart.data = data

        // 手势配置
        lineChart.setDragEnabled(true)
        // Dragging stays on while scaling and tap or drag highlighting are off, so touches pan the
        // chart without selecting points.
        lineChart.setScaleEnabled(false)
        lineChart.isHighlightPerTapEnabled = false
        lineChart.isHighlightPerDragEnabled = false

        // X 轴配置
        val xAxis: XAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(false)
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        // This later call decides the setting, so the x axis draws no grid lines.
        xAxis.setDrawGridLines(false)
        xAxis.setGranularityEnabled(true)
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.c_B7B7B7))
        // Year allows up to 12 labels at least 3 months apart. Month allows 10 labels at least 10
        // days apart, and day allows 6 labels at least 4 hours apart. Each range gets its own
        // formatter for the x values.
        if (type == StringUtils.getString(R.string.common_year_text)) {
            xAxis.setLabelCount(12)
            xAxis.setGranularity(3f)
            xAxis.valueFormatter = YearAxisFormatter()
        } else if (type == StringUtils.getString(R.string.common_mouth_text)) {
            xAxis.setLabelCount(10)
            xAxis.setGranularity(10f)
            xAxis.valueFormatter = MonthAxisFormatter()
        } else if (type == StringUtils.getString(R.string.common_day_text)) {
            xAxis.setLabelCount(6)
            xAxis.setGranularity(4f)
            xAxis.valueFormatter = DayAxisFormatter()
        }

        // 左 Y 轴
        val leftAxis: YAxis = lineChart.axisLeft
        // The range is fixed at 10 to 12 with three forced labels, so the labels fall on 10, 11
        // and 12.
        leftAxis.setAxisMinimum(10f)
        leftAxis.setAxisMaximum(12f)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.setLabelCount(3, true)
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.c_B7B7B7))

        // 右 Y 轴隐藏
        val rightAxis: YAxis = lineChart.axisRight
        // Only the left axis shows values.
        rightAxis.isEnabled = false

        // 去掉右下角描述
        val legend: Legend = lineChart.legend
        // The legend and the description text are both turned off.
        legend.isEnabled = false
        val description = lineChart.description
        description.isEnabled = false

        // 刷新
        lineChart.invalidate()
    }

    /**
     * Opens a SelectPopupWindow below anchorView listing items, with null entries shown as empty
     * strings. A picked index is looked up in personMemberList for type 2 or roomList for type 3,
     * then passed to the callback with the card position. Out-of-range indexes are ignored, any
     * exception is printed, and the popup is dismissed in every case.
     */
    fun showPopup(anchorView: View, items: List<String?>, popupType: Int, position: Int) {
        popupWindow = SelectPopupWindow(context, popupType, items.map { it.orEmpty() }, object : SelectPopupWindow.ItemSelectListener {
            override fun onItemSelected(i: Int, type: Int) {
                val dataCache = HomeDataCache.instance
                try {
                    if (type == 2) {
                        if (i < dataCache.personMemberList.size) {
                            callback.onPersonClick(dataCache.personMemberList[i], position)
                        }
                    } else if (type == 3) {
                        if (i < dataCache.roomList.size) {
                            callback.onRoomClick(dataCache.roomList[i], position)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                popupWindow?.dismiss()
            }
        })
        // Requires context to be an Activity, since any other context makes this cast throw. The
        // window is dimmed before the popup shows.
        setWindowAlpha(0.5f, context as Activity)
        // measure(0, 0) is an unspecified measure, giving each view's natural width for the offset
        // below.
        popupWindow!!.contentView.measure(0, 0)
        anchorView.measure(0, 0)
        val measuredWidth = anchorView.measuredWidth
        // Shifts the popup left by half of the combined widths. An anchor of 200 px and content of
        // 300 px give -(200 + 300) / 2 = -250. Integer division rounds odd sums toward zero.
        val offsetX = -(measuredWidth + popupWindow!!.contentView.measuredWidth) / 2
        val offsetY = toPixels(5)
        PopupWindowCompat.showAsDropDown(
            popupWindow!!,
            anchorView,
            offsetX,
            offsetY,
            Gravity.END
        )
        // PopupWindow 消失，背景恢复不透明
        popupWindow!!.setOnDismissListener {
            // Every dismissal, including the one in onItemSelected, restores full opacity.
            setWindowAlpha(1f, context as Activity)
        }
    }

    // 设置窗口背景透明度
    fun setWindowAlpha(bgAlpha: Float, activity: Activity) {
        // Sets alpha on the whole Activity window, so 0.5 fades everything behind the popup and 1
        // restores it. The change takes effect only once the attributes are written back.
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
    }
}
