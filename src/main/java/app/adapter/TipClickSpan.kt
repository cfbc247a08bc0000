package app.adapter

import android.text.style.ClickableSpan
import android.view.View
import com.elrenix.commonmodule.utils.HomeDataCache

/** The link word of the environment card's air tip: opens the environment device of the current room. */
class TipClickSpan(private val cardAdapter: HomeCardAdapter) : ClickableSpan() {
    override fun onClick(widget: View) {
        val roomName = HomeDataCache.instance.room?.roomName ?: return
        val device = HomeDataCache.instance.aiEnum?.envDeviceEnum
            ?.firstOrNull { !it.roomName.isNullOrEmpty() && roomName.contains(it.roomName!!) } ?: return
        cardAdapter.callback.onCategoryClick(device.type.orEmpty())
    }
}
