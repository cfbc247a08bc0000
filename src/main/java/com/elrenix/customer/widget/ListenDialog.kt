/*
 * The dialog's state lives in fields shared by the click handlers, the event observer and the
 * coroutines. binding and chatAdapter are set in onCreate. speakerStart and speakerContent follow
 * the answer being typed, and uploadUrl with needAnalyse decide in answerOf whether a question
 * carries an upload. Every coroutine started here runs in the scope passed in. Only observeJob and
 * answerJob are kept, so dismiss stops event handling and the running answer but not uploads. ask
 * is the single entry point for questions, and each new question cancels the previous answer
 * before starting its own.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding3.ListenerDialogBinding
import app.home.keys.ModeCodes
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.ChatAdapter
import com.elrenix.baselibrary.util.TtsUtils
import com.elrenix.commonmodule.bean.QuickQuestionBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.util.FileSelector
import event.EventMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The voice assistant (HomeAc's centre button). A question comes from speech (event 502 of
 * AiDouBaoService, started with 505 and stopped with 506), from the input line or from a quick
 * question; the chosen model answers through the chat-completions API, the answer is typed into
 * the chat and spoken. Pictures (event 134 from [listenCallback]) and files ([fileSelector]) are
 * uploaded; the next question asks about the last one.
 */
class ListenDialog(
    context: Context,
    themeResId: Int,
    private val listenCallback: CommonSelectImgPopupWindow,
    private val fileSelector: FileSelector,
    private val scope: LifecycleCoroutineScope,
) : AppCompatDialog(context, themeResId) {

    /**
     * Nullable because it is only set in onCreate. Methods called from outside, such as
     * finishSpeakerStatus, use ?. so they do nothing before the dialog is created.
     */
    var binding: ListenerDialogBinding? = null
    var chatAdapter: ChatAdapter? = null
    /**
     * Set when a question is asked. While it is true, the start button stops the answer instead of
     * toggling recording.
     */
    var speakerStart = false
    /**
     * Filled character by character as the answer is emitted and cleared at each new question, so
     * it holds the part of the current answer sent so far.
     */
    val speakerContent = StringBuilder()
    var uploadUrl = ""
    var needAnalyse = false
    /**
     * A private copy of the recording state. setRecording keeps it, the GIF views and the posted
     * start or stop event in step.
     */
    private var recording = false
    private var observeJob: Job? = null
    private var answerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ListenerDialogBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        chatAdapter = ChatAdapter(object : ChatAdapter.ChatListener {
            override fun onChanged() {
                // post defers the scroll until the list has laid out the new item, so the view
                // ends on the newest message.
                binding.chatScrollView.post { binding.chatScrollView.fullScroll(View.FOCUS_DOWN) }
            }
        })
        binding.chatRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.chatRecyclerView.adapter = chatAdapter
        chatAdapter!!.bindRecyclerView(binding.chatRecyclerView)
        showQuickQuestions()
        showUploadTypes()
        // One button with three actions: while an answer is running it stops the answer, otherwise
        // it starts or stops recording.
        binding.btnStart.setOnClickListener { if (speakerStart) stopAnswer() else setRecording(!recording) }
        binding.sendButton.setOnClickListener {
            // A blank message is dropped inside ask, but the field is cleared either way.
            ask(binding.messageEditText.text.toString())
            binding.messageEditText.setText("")
        }
        binding.viewTrans.setOnClickListener { dismiss() }
        // Kept so dismiss can cancel it. Otherwise spoken questions would keep reaching a
        // dismissed dialog.
        observeJob = scope.launch {
            observeEventMessage(false) { message ->
                when (message.code) {
                    502 -> ask(message.data.toString())
                    // Launched separately, so the observer lambda returns at once and can take the
                    // next message.
                    134 -> scope.launch { handleEventMessage(this@ListenDialog, message) }
                }
            }
        }
    }

    /**
     * Cancels before super.dismiss, so no answer or event handling continues for a closed dialog.
     * Recording is switched off, so the stop event is posted and the GIFs are hidden.
     */
    override fun dismiss() {
        observeJob?.cancel()
        answerJob?.cancel()
        if (recording) setRecording(false)
        super.dismiss()
    }

    /** A picked picture: shown in the chat and uploaded for the next question. */
    fun updateListenDialogEvent(eventType: String, data: String) {
        // An empty path is ignored, so no empty bubble is added. Type "1" marks the file as a
        // picture.
        if (data.isEmpty()) return
        sendFile(data, "1")
    }

    /**
     * Resets recording and hides the GIFs without posting the stop event, unlike
     * setRecording(false). The next button press then starts recording again.
     */
    fun finishSpeakerStatus() {
        recording = false
        binding?.leftGifView?.visibility = View.GONE
        binding?.rightGifView?.visibility = View.GONE
    }

    fun speakOut(text: String) {
        if (text.isNotEmpty()) TtsUtils.getInstance().speak(text)
    }

    private fun setRecording(on: Boolean) {
        recording = on
        val visibility = if (on) View.VISIBLE else View.GONE
        binding?.leftGifView?.visibility = visibility
        binding?.rightGifView?.visibility = visibility
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, EventMessage(if (on) 505 else 506, ""), 0L)
    }

    private fun ask(question: String) {
        // A blank question is dropped before anything reaches the chat.
        if (question.isBlank()) return
        // Cancelling first means a new question, spoken or typed, replaces the answer in progress.
        // The old coroutine stops at its next suspension point.
        answerJob?.cancel()
        chatAdapter?.addMessage(question, "0", "")
        chatAdapter?.addLoadingMessage()
        speakerStart = true
        speakerContent.clear()
        answerJob = scope.launch {
            try {
                val answer = answerOf(question)
                if (answer.isEmpty()) {
                    SpeakerFinishCollector(this@ListenDialog).emit(Unit)
                } else {
                    // Every character but the last is appended to speakerContent and then emitted,
                    // and the last goes to a separate collector. For example, "Hi!" emits 'H' and
                    // 'i' as characters and '!' as the finishing one.
                    for (c in answer.dropLast(1)) {
                        speakerContent.append(c)
                        ChatCharacterCollector(this@ListenDialog).emit(c)
                    }
                    speakerContent.append(answer.last())
                    CharacterFinishCollector(this@ListenDialog).emit(answer.last())
                }
                // Emitted for every answer, empty or not, after the character emits.
                SpeakerTextCollector(this@ListenDialog).emit(answer)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed request or reply closes the loading item with an ellipsis and runs the
                // stop path.
                chatAdapter?.appendChar('…')
                chatAdapter?.finishLoading()
                SpeakerStopCollector(this@ListenDialog).emit(Unit)
            }
        }
    }

    private fun stopAnswer() {
        // Cancelled before finishLoading, so no more characters arrive after the loading item is
        // closed.
        answerJob?.cancel()
        chatAdapter?.finishLoading()
        scope.launch { SpeakerStopCollector(this@ListenDialog).emit(Unit) }
    }

    /**
     * The model's answer, read from the streamed reply ("data: {choices:[{delta:{content}}]}" lines
     * up to "data: [DONE]"). A question after an upload carries the uploaded file's address.
     */
    private suspend fun answerOf(question: String): String {
        // needAnalyse is cleared as the content is built, so only one question carries the upload.
        // If uploadUrl is empty, the flag stays set for a later question.
        val content: Any = if (needAnalyse && uploadUrl.isNotEmpty()) {
            needAnalyse = false
            JSONArray().put(JSONObject().put("type", "text").put("text", question))
                .put(JSONObject().put("type", "image_url").put("image_url", JSONObject().put("url", uploadUrl)))
        } else {
            question
        }
        // A single-turn request: only the current question is sent, with no earlier chat messages.
        val body = JSONObject()
            .put("model", HomeDataCache.instance.aiModel.aiModel)
            .put("stream", true)
            .put("messages", JSONArray().put(JSONObject().put("role", "user").put("content", content)))
        // The reply is read in full on the IO dispatcher before any line is parsed, so typing
        // starts only after the whole answer has arrived.
        val reply = withContext(Dispatchers.IO) {
            ApiClient.service.chatCompletions(body.toString().toRequestBody("application/json".toMediaTypeOrNull())).string()
        }
        val answer = StringBuilder()
        for (line in reply.lineSequence()) {
            // Lines without the data: prefix and the [DONE] marker are skipped. For example, data:
            // {"choices":[{"delta":{"content":"Hi"}}]} adds "Hi", and a chunk without content adds
            // "". A line that is not valid JSON throws, and ask's catch handles it.
            val data = line.trim().removePrefix("data:").trim()
            if (!line.trim().startsWith("data:") || data == "[DONE]") continue
            val choices = JSONObject(data).optJSONArray("choices") ?: continue
            answer.append(choices.optJSONObject(0)?.optJSONObject("delta")?.optString("content").orEmpty())
        }
        return answer.toString()
    }

    /** Shows the file in the chat as its kind ("1" picture, "2" document, "3" video, "4" audio) and uploads it. */
    private fun sendFile(path: String, type: String) {
        // The bubble is added before the upload starts, so it shows even when the upload fails.
        // Upload errors are only printed.
        chatAdapter?.addMessage("", type, path)
        scope.launch {
            try {
                // A null upload result emits nothing.
                uploadFileToCoze(path, type)?.let { UploadResponseCollector(this@ListenDialog).emit(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The quick questions, in two lists by the first two shortcut types; a tap asks it. */
    private fun showQuickQuestions() {
        // Shortcut type i picks the questions for list i: the first type fills the health list and
        // the second fills the life list. With fewer than two types, getOrNull gives null, and
        // that list shows only questions whose type is null.
        val types = HomeDataCache.instance.aiEnum?.shortcutTypeEnum.orEmpty().map { it.type }
        val questions = HomeDataCache.instance.quickQuestionList
        listOf(binding!!.healthRecyclerView, binding!!.lifeRecyclerView).forEachIndexed { i, list ->
            val items = questions.filter { it.questionType == types.getOrNull(i) }.toMutableList()
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = object : BaseQuickAdapter<QuickQuestionBeanItem, BaseViewHolder>(R.layout.item_listen_option, items) {
                override fun convert(holder: BaseViewHolder, item: QuickQuestionBeanItem) {
                    holder.setText(R.id.tv_name, item.question)
                }
            }.apply { setOnItemClickListener { _, _, position -> ask(items[position].question.orEmpty()) } }
        }
    }

    /** Picture, document, video, audio: a picture is chosen in the picture popup, the others with the file picker. */
    private fun showUploadTypes() {
        // Copied into a mutable list for the adapter. names and modes must keep the same order,
        // with the picture at position 0.
        val names = context.resources.getStringArray(R.array.listen_upload_types).toMutableList()
        // The indices line up with names. Position 0 never reaches the file picker, so its "1"
        // only keeps the other modes in place.
        val modes = listOf("1", ModeCodes.modeTwo, ModeCodes.modeThree, ModeCodes.modeFour)
        binding!!.uploadRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding!!.uploadRecyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_listen_option, names) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)
            }
        }.apply {
            // Position 0 opens the picture popup at the bottom of the dialog. Other positions open
            // the file picker for modes[position], and a cancelled pick returns a null path, which
            // adds nothing.
            setOnItemClickListener { _, _, position ->
                if (position == 0) listenCallback.run { showOptions(); showAtBottom(binding!!.root) }
                else fileSelector.pickFile(modes[position]) { path -> if (path != null) sendFile(path, modes[position]) }
            }
        }
    }
}
