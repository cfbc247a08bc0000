/*
 * Backs a chat list with an in-memory list of ChatMessage and turns each entry into a sent,
 * received or loading row. Sent entries arrive through addMessage. A reply starts as an empty
 * loading entry from addLoadingMessage, grows one character at a time through appendChar, and is
 * closed by finishLoading. Each change notifies the adapter, and every change except finishLoading
 * also tells the ChatListener. Scrolling only works after bindRecyclerView has supplied the list;
 * until then the scroll steps do nothing.
 */
package com.elrenix.baselibrary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrenix.baselibrary.base.bean.ChatMessage
import com.elrenix.baselibrary.util.ImageLoader
import java.io.File
import pl.droidsonroids.gif.GifImageView

class ChatAdapter(chatListener: ChatListener)  :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Stays null until bindRecyclerView is called, so both scroll paths are skipped before that.
     */
    private var recyclerView: RecyclerView? = null


    /**
     * Changed only through this adapter's methods, and each change is followed by the matching
     * notify call so positions stay in step.
     */
    private val messages = mutableListOf<ChatMessage>()

    var listener: ChatListener? = chatListener


    /**
     * Checks isSent first, so an entry flagged both sent and loading is drawn as a sent row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            messages[position].isSent -> VIEW_TYPE_SENT
            messages[position].isLoading -> VIEW_TYPE_LOADING
            else -> VIEW_TYPE_RECEIVED
        }
    }




    /**
     * Only a last entry that is still loading gets the character, e.g. text "Hel" plus 'l' becomes
     * "Hell". If the list is empty or the last entry is finished, no data changes, yet the scroll
     * and the listener call still run.
     */
    fun appendChar(c: Char) {
        val lastIndex = messages.size - 1
        messages.lastOrNull()?.let {
            if (it.isLoading) {
                messages[lastIndex] = it.copy(text = it.text + c)
                notifyItemChanged(lastIndex)
            }
        }
        postScrollToBottom()
        listener?.onChanged()
    }

    /**
     * Starts with empty text, so LoadingViewHolder shows the dot until the first appendChar. It
     * does not scroll.
     */
    fun addLoadingMessage() {
        messages.add(ChatMessage("", isLoading = true))
        notifyItemInserted(messages.size - 1)
        listener?.onChanged()
    }


    /**
     * Does nothing on an empty list or when the last entry is not loading. It passes a payload so
     * the bound row can hide its dot without a full rebind, and it does not call the listener.
     */
    fun finishLoading() {
        if (messages.isNotEmpty() && messages.last().isLoading) {
            messages[messages.size - 1] = messages.last().copy(isLoading = false)
            notifyItemChanged(messages.size - 1, PAYLOAD_LOADING_FINISHED)
        }
    }


    override fun getItemCount(): Int = messages.size

    /**
     * Any type other than sent or received falls through to the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SENT -> SentViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_sent, parent, false)
            )
            VIEW_TYPE_RECEIVED -> ReceivedViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_received, parent, false)
            )
            else -> LoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_loading, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SentViewHolder -> holder.bind(messages[position])

            is ReceivedViewHolder -> holder.bind(messages[position])

            is LoadingViewHolder -> holder.bind(messages[position])
        }
    }
    /**
     * With payloads, only a LoadingViewHolder reacts, and only to the finished payload; other
     * holders are not rebound at all. With no payloads it falls back to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (!payloads.isNullOrEmpty()) {
            when (holder) {
                is LoadingViewHolder -> {
                    if (payloads.contains(PAYLOAD_LOADING_FINISHED)) {
                        holder.hideLoading()
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }





    /**
     * Row for a reply that is still streaming: the text so far, plus an animated dot while no text
     * has arrived.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loadingTextView: TextView = itemView.findViewById(R.id.loadingTextView)
        private val loadingDotView: GifImageView = itemView.findViewById(R.id.loadingDot)
        private val aiIconView: ImageView = itemView.findViewById(R.id.iv_icon)

        fun bind(message: ChatMessage) {
            ImageLoader.loadGif(aiIconView, R.drawable.icon_ai_helper)
            loadingTextView.text = message.text
            // 根据文本内容决定小圆点的可见性
            loadingDotView.visibility = if (message.text.isEmpty()) View.VISIBLE else View.GONE
        }
        fun hideLoading(){
            loadingDotView.visibility = View.GONE
        }
    }
    fun bindRecyclerView(rv: RecyclerView) {
        this.recyclerView = rv
    }



    class SentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageTextView: TextView = itemView.findViewById(R.id.messageTextView)

        private val fileIconView: ImageView = itemView.findViewById(R.id.iv_file)

        private val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.constraint)

        private  val messageLayout :LinearLayout = itemView.findViewById(R.id.ll_tv_msg_layout)
        private  val fileLayout :LinearLayout = itemView.findViewById(R.id.ll_tv_file_layout)


        private val fileTypeIcon:ImageView=itemView.findViewById(R.id.iv_file_icon)//文件相关Icon

        private val nameView:TextView=itemView.findViewById(R.id.tv_name)//文件名
        private val sizeView:TextView=itemView.findViewById(R.id.tv_size)//文件大小


        /**
         * sentType "1" shows the image box, "2", "3" and "4" show the file card with a different
         * icon, and any other value, including null, shows plain text. Each branch sets all three
         * layouts, because a recycled row may still carry the previous row's visibility.
         */
        fun bind(message: ChatMessage) {
            // 根据消息类型决定展示的元素
            when (message.sentType) {
                "1" -> {
                    // 显示图片，隐藏文本控件
                    messageLayout.visibility = View.GONE
                    fileLayout.visibility = View.GONE
                    constraintLayout.visibility = View.VISIBLE
                    val path = message.filePath
                    if (!path.isNullOrEmpty()) {
                        // With no path the image box falls back to a fixed placeholder icon.
                        ImageLoader.loadRounded(fileIconView.context,fileIconView, path, 5)
                    }else{
                        fileIconView.setImageResource(R.mipmap.file_jpg)
                    }

                }
                "2" -> {
                    messageLayout.visibility = View.GONE
                    constraintLayout.visibility = View.GONE
                    fileLayout.visibility = View.VISIBLE
                    fileTypeIcon.setImageResource(R.mipmap.file_draft)
                    // The name and size are read from disk only for a non-empty path.
                    message.filePath?.let {
                        if (it.isNotEmpty()) {
                            val fileInfo = getFileInfo(it)
                            nameView.setText(fileInfo.first)
                            sizeView.text = String.format("%.1f", fileInfo.second) + " MB"
                        }
                    }


                }
                "3" ->{
                    messageLayout.visibility = View.GONE
                    constraintLayout.visibility = View.GONE
                    fileLayout.visibility = View.VISIBLE
                    fileTypeIcon.setImageResource(R.mipmap.file_video)
                    message.filePath?.let {
                        if (it.isNotEmpty()) {
                            val fileInfo = getFileInfo(it)
                            nameView.setText(fileInfo.first)
                            sizeView.text = String.format("%.1f", fileInfo.second) + " MB"
                        }
                    }
                }
                "4" ->{
                    messageLayout.visibility = View.GONE
                    constraintLayout.visibility = View.GONE
                    fileLayout.visibility = View.VISIBLE
                    fileTypeIcon.setImageResource(R.mipmap.file_music)
                    message.filePath?.let {
                        if (it.isNotEmpty()) {
                            val fileInfo = getFileInfo(it)
                            nameView.setText(fileInfo.first)
                            sizeView.text = String.format("%.1f", fileInfo.second) + " MB"
                        }
                    }
                }else -> {
                // 默认显示文本和文本显示控件，隐藏图片
                constraintLayout.visibility = View.GONE
                fileLayout.visibility = View.GONE
                messageLayout.visibility = View.VISIBLE
                messageTextView.text = message.text
            }
            }


        }

        /**
         * Divides the byte count by 1,048,576, e.g. 3,145,728 bytes gives 3.0, shown as "3.0 MB".
         * File.length returns 0 for a missing file, so that shows as "0.0 MB".
         */
        fun getFileInfo(filePath: String): Pair<String, Double> {
            val file = File(filePath)
            val fileName = file.name  // 获取文件名
            val fileSizeInBytes = file.length().toDouble()  // 获取文件大小（字节）

            // 将文件大小转换为M
            val fileSizeInMB = fileSizeInBytes / (1024 * 1024)  // 转换为M

            return Pair(fileName, fileSizeInMB)  // 返回文件名和大小（M为单位）
        }
    }

    /**
     * Reply row: reloads the assistant icon and sets the text on every bind.
     */
    class ReceivedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageTextView: TextView = itemView.findViewById(R.id.messageTextView)
        private val aiIconView: ImageView = itemView.findViewById(R.id.iv_ai)

        fun bind(message: ChatMessage) {
            ImageLoader.loadGif(aiIconView,R.drawable.icon_ai_helper)
            messageTextView.text = message.text
        }
    }

    /**
     * Builds the entry with the second constructor argument set to true, then scrolls at once
     * rather than through post, so the new row's top is aligned with the top of the list.
     */
    fun addMessage(message: String,type: String,path: String) {
        messages.add(ChatMessage(message, true, sentType = type, filePath = path))
        notifyItemInserted(messages.size - 1)
        (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(messages.size - 1, 0)
        listener?.onChanged()

    }


    /**
     * The scroll is posted so it runs after the pending layout pass. It reads messages.size when
     * it runs, so it follows any entries added in between.
     */
    fun postScrollToBottom() {
        recyclerView?.post {
            val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(messages.size - 1, 0)
        }
    }

    /**
     * Fired after appendChar, addLoadingMessage and addMessage so the host can react to list
     * changes.
     */
    interface ChatListener{
        fun onChanged()

    }

    companion object{
        /**
         * The three view type values must stay distinct, because getItemViewType and
         * onCreateViewHolder branch on them.
         */
        private const val VIEW_TYPE_SENT = 1
        private const val VIEW_TYPE_RECEIVED = 2
        private const val VIEW_TYPE_LOADING = 3
        /**
         * Matched with contains, which compares by equality, so any equal string sent as a payload
         * triggers hideLoading.
         */
        private const val PAYLOAD_LOADING_FINISHED = "PAYLOAD_LOADING_FINISHED"
    }

}
