/*
 * Runs a background service that hosts a streaming speech-recognition engine and links it to the
 * app's event bus. onCreate registers a notification channel, subscribes to EventMessage events on
 * the main dispatcher, and configures the engine on an IO coroutine. Event code 505 sends the
 * start-recording directives and 506 the stop directive, while each final recognition result is
 * parsed for its first text and posted back to the bus as code 502. onDestroy cancels the
 * subscription and every tracked job, then destroys the engine.
 */
package com.elrenix.customer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.bytedance.speech.speechengine.SpeechEngine
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.observe.observeEvent
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.google.gson.Gson
import com.elrenix.baselibrary.util.TtsUtils
import com.elrenix.customer.widget.ListenDialog
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

import event.EventMessage

class AiDouBaoService : Service() {

    /**
     * Stays null until the IO setup coroutine assigns it, so events handled before that reach no
     * engine because every use goes through ?.
     */
    var speechEngine: SpeechEngine? = null
    /**
     * Handle returned by createEngine, 0 until then; every option, directive and destroy call is
     * addressed by it.
     */
    var engineId: Long = 0

    private var observeJob: Job? = null
    val tag = "AiDouBaoService"
    /**
     * Holds the event subscription and both setup coroutines so that onDestroy can cancel them
     * together.
     */
    val jobs: MutableList<Job> = mutableListOf()
    private var listenDialog: ListenDialog? = null
    private val kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
    private val gson = Gson()
    private var lastText = ""
    private var intervalMs = 800L

    override fun onBind(intent: Intent?): IBinder? {
        // 这里不需要绑定机制，返回null
        return null
    }

    override fun onCreate() {
        super.onCreate()

        ensureNotificationChannel()

        // The outer coroutine only registers the observer; observeEvent collects on the main
        // dispatcher, so handleEvent runs on the main thread, and the returned job is kept in jobs
        // because cancelling observeJob alone does not stop it.
        observeJob = GlobalScope.launch {
            // 订阅新的收到的消息
            jobs.add(observeEvent<EventMessage>(CoroutineScope(Dispatchers.Main)) { event ->
                handleEvent(this@AiDouBaoService, event)
            })
        }


        // initDdsSdk launches a second IO coroutine of its own, so this step adds two jobs to the
        // list.
        jobs.add(
            GlobalScope.launch(Dispatchers.IO) {
                initDdsSdk()
            }
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The subscription is cancelled before the engine is destroyed, so no directive is
            // sent to an engine being torn down.
            observeJob?.cancel()

            listenDialog?.dismiss()

            jobs.forEach { it.cancel() }

            jobs.clear()

            // An exception in any earlier step is printed and skips this destroy call and
            // everything after it.
            speechEngine?.destroyEngine(engineId)
            speechEngine = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // possibly null then, is not read.
        return START_STICKY
    }

    /**
     * The outer try only guards the launch; failures during engine setup are caught inside the
     * coroutine.
     */
    private fun initDdsSdk() {
        try {
            jobs.add(GlobalScope.launch(Dispatchers.IO) {
                try {
                    // Called before any engine is created or configured.
                    SpeechEngineGenerator.PrepareEnvironment(
                        applicationContext,
                        this@AiDouBaoService.application
                    )

                    TtsUtils.getInstance().setContext(this@AiDouBaoService)
                    Log.d(tag, "initDdsSdk")
                    speechEngine = SpeechEngineGenerator.getInstance()
                    // If getInstance yields null, the !! throws, the catch below prints it, and
                    // engineId stays 0.
                    engineId = speechEngine?.createEngine()!!

                    // Every option below is set on engineId before initEngine runs.
                    speechEngine?.setOptionString(
                        engineId,
                        "engine_name",
                        "asr"
                    )

                    speechEngine?.setOptionString(
                        engineId,
                        "uid",
                        "demo_user"
                    )

                    speechEngine?.setOptionString(
                        engineId,
                        "log_level",
                        "WARN"
                    )

                    speechEngine?.setOptionString(
                        engineId, "appid",
                        "YOUR_APP_ID"
                    )

                    speechEngine?.setOptionString(
                        engineId, "token",
                        "Bearer;YOUR_ACCESS_TOKEN"
                    )

                    //在线asr服务参数设置
// ASR服务地址 (地址和uri一起组成完整的websocket地址)
                    speechEngine?.setOptionString(
                        engineId,
                        "asr_address",
                        "wss://openspeech.bytedance.com"
                    );
                    // ASR服务uri
                    speechEngine?.setOptionString(
                        engineId,
                        "asr_uri",
                        "/api/v2/asr"
                    );
                    // 集群设置
                    speechEngine?.setOptionString(
                        engineId,
                        "asr_cluster",
                        "volcengine_streaming_common"
                    );
                    // 连接超时时间
                    speechEngine?.setOptionInt(
                        engineId,
                        "asr_conn_timeout",
                        12_000
                    );
                    // 接收超时时间
                    speechEngine?.setOptionInt(
                        engineId,
                        "asr_recv_timeout",
                        8_000
                    );
                    // 最大重试次数
                    speechEngine?.setOptionInt(
                        engineId,
                        "asr_max_retry_times",
                        0
                    );


                    // setup recorder params in online mode
                    speechEngine?.setOptionString(
                        engineId,
                        "recorder_data_source_type",
                        "Recorder"
                    );

                    // 是否启用DDC
                    speechEngine?.setOptionBoolean(
                        engineId,
                        "asr_enable_ddc",
                        true
                    )

                    //是否启用 NLU 标点。
                    speechEngine?.setOptionBoolean(
                        engineId,
                        "asr_show_nlu_punctuation",
                        true
                    );


                    //是否禁用句尾标点。
                    speechEngine?.setOptionBoolean(
                        engineId,
                        "asr_disable_end_punc",
                        true
                    );

                    //是否自动停止 ASR，即 VAD 断句后是否结束识别。
                    speechEngine?.setOptionBoolean(
                        engineId,
                        "asr_auto_stop",
                        true
                    );

                    //返回结果类型 full 全量返回，single 单句返回，此处配置全量返回
                    speechEngine?.setOptionString(
                        engineId,
                        "asr_result_type",
                        "full"
                    )


                    speechEngine!!.setContext(applicationContext)
                    // A non-zero result is only logged; the listener is still attached and setup
                    // carries on.
                    val initEngine = speechEngine!!.initEngine(engineId)
                    if (initEngine != 0) {
                        Log.e(tag, "Init Engine Faile: $initEngine")
                    }

                    // Types 1001, 1002 and 1003 and the interim result 1201 are only logged; just
                    // the final result 1204 is forwarded. The data!! calls throw if a message
                    // arrives without a payload.
                    speechEngine!!.setListener(object : SpeechEngine.SpeechListener {
                        override fun onSpeechMessage(type: Int, data: ByteArray?, len: Int) {
                            when (type) {
                                1001 -> {
                                    Log.d(tag, "引擎启动成功")
                                }

                                1002 -> {
                                    Log.d(tag, "引擎关闭")
                                }

                                1003 -> {
                                    Log.d(tag, "错误信息 " + String(data!!))
                                }

                                //中间识别结果
                                1201 -> {
                                    Log.d(tag, "中间识别结果 " + String(data!!))

                                }

                                //最终识别结果
                                1204 -> {
                                    Log.d(tag, "最终识别结果 " + String(data!!))
                                    val str = String(data)
                                    // These returns leave onSpeechMessage without posting when the
                                    // payload is empty, lacks "result", or holds empty text.
                                    if (str.isEmpty()) return
                                    val json = JSONObject(String(data))
                                    if (!json.has("result")) return
                                    // Only the first element of "result" is read; for example
                                    // {"result":[{"text":"hi"}]} gives "hi", which is posted as
                                    // EventMessage(502, "hi").
                                    val text = json.getJSONArray("result").getJSONObject(0)
                                        .getString("text")
                                    if (text.isEmpty()) return
                                    val m = EventMessage(502, text)
                                    // Posted under the EventMessage class name with no delay, the
                                    // same event type this service observes, so the 502 message
                                    // also reaches handleEvent and falls into its else branch.
                                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                        .postEvent(EventMessage::class.java.name, m, 0L)
                                }
                            }
                        }
                    });

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleEvent(context: AiDouBaoService, event: EventMessage) {
        // Codes other than 505 and 506 are ignored, and both branches do nothing while
        // speechEngine is null.
        when (event.code) {
            //停止录音
            506 -> {
                speechEngine?.sendDirective(engineId, 1001, "")
            }

            //开始录音
            505 -> {
                // Directive 2001 is sent before 1000, both with an empty payload, and this order
                // is kept as written.
                speechEngine?.sendDirective(engineId, 2001, "")
               speechEngine?.sendDirective(engineId, 1000, "")

            }
            else -> {}
        }
    }

    /**
     * 创建通知渠道（Android 8.0+ 必须）
     */
    private fun ensureNotificationChannel() {
        // Creating a channel with an id that already exists leaves the existing channel in place,
        // so repeated onCreate calls are harmless.
        val channel = NotificationChannel(
            "Ai_channel",
            "Ai Service Channel",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "智问"
        }
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(channel)
    }
}
