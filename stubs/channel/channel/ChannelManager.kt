// Stand-in for the channel SDK that HomeAc.initServices starts after privacy consent: init() records the context.
package channel

import android.content.Context

class ChannelManager private constructor() {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        private val instance = ChannelManager()

        @JvmStatic
        fun getInstance(): ChannelManager = instance
    }
}
