/*
 * Implements many single-method callback interfaces in one class, and the constructor's kind picks
 * the behaviour only in apply and accept. The other overrides ignore kind: they score codecs by
 * name, parse one JSON object into a BinaryImage, forward registrar components, relay messages and
 * player callbacks, and reject every frame. onCompleted runs only when a feature check reports
 * enabled. It installs the crash handler once under CrashHandler.lock, marks the crash shield as
 * enabled and, when the SDK is ready and not restricted, uploads the stored shield reports in a
 * single request batch.
 */
package app.tasks

import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import codec.CodecInfo
import codec.CodecSelector
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.ComponentRegistrar
import com.ixtania.music.utils.CommonUtils
import consumers.Sink
import crashdata.BinaryImage
import crashdata.TextEncoding
import crashes.CrashHandler
import crashparse.ReportParser
import crashreport.ShieldFileFilter
import crashreport.ShieldFiles
import crashreport.ShieldReport
import app.crash.CrashShieldRegistry
import encoding.Converter
import events.EventBus
import features.Checks
import features.FeatureGate
import features.SdkUtils
import functions.Mapper
import instrument.InstrumentFlags
import messaging.MessageBody
import metadata.FrameDecoder
import priority.PriorityCodes
import registry.RegistrarProcessor
import reporting.MessagingEvent
import sdk.ApiRequest
import sdk.RequestBatch
import sdk.RequestCallback
import sdk.RequestTask
import sdk.SdkStatus
import sdk.ShieldSettings
import session.ListenerSet
import session.PlayerBridge
import session.PlayerWrapper
import session.SessionCore
import storage.EventStore
import transport.DataRequest
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class CallbackAdapter(val kind: Int) :
    Mapper,
    Sink,
    CodecSelector.Scorer,
    FrameDecoder.FramePredicate,
    ListenerSet.Event,
    MessageBody.Delivery,
    FeatureGate.Callback,
    EventStore.Query,
    RegistrarProcessor,
    ReportParser.EntryParser,
    Converter,
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        android.support.v4.media.a_2.h(
            exception,
            StringBuilder("LoginMainActivity-checkPending:onFailure-"),
            CommonUtils.instance,
            "UserLogin"
        )
    }

    override fun process(componentRegistrar: ComponentRegistrar?): List<*> {
        // The !! turns a null registrar into a NullPointerException instead of an empty list.
        return componentRegistrar!!.components
    }

    override fun score(o: Any?): Int {
        val name = (o as CodecInfo).name

        // The check is on the prefix only, so "OMX.google.aac.decoder" scores 1 and any name from
        // another vendor scores 0.
        return if (name.startsWith("OMX.google")) 1 else 0
    }

    override fun apply(o: Any?): Any {
        // Kind 0 returns true for any input. Kind 8 reads DataRequests from a cursor, kind 9
        // advances a cursor and returns whether a row was there, and every other kind encodes a
        // MessagingEvent to bytes.
        return when (kind) {
            0 -> {
                true
            }

            8 -> {
                val cursor = o as Cursor
                val list: MutableList<DataRequest> =
                    ArrayList()
                // Reading starts at the cursor's current position and goes to its end, so an empty
                // or fully read cursor yields an empty list. Columns 1, 2 and 3 hold the name, the
                // priority code and the Base64 extras, and column 0 is never read.
                while (cursor.moveToNext()) {
                    val builder = DataRequest.builder()
                    builder.setName(cursor.getString(1))
                    builder.setPriority(
                        PriorityCodes.fromCode(
                            cursor.getInt(2)
                        )
                    )
                    val encoded: String? = cursor.getString(3)
                    // A null column leaves extras null instead of being decoded. Flag 0 is
                    // Base64.DEFAULT.
                    builder.extras = encoded?.let { Base64.decode(it, 0) }
                    list.add(builder.build())
                }
                list
            }
            9 -> {
                (o as Cursor).moveToNext()
            }
            else -> {
                val event = o as MessagingEvent
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    // An IOException is swallowed, and the caller then gets whatever bytes were
                    // written before it, possibly none.
                    com.google.firebase.messaging.ProtoEncoderDoNotUse.encode(event, byteArrayOutputStream)
                } catch (e: IOException) {
                }
                byteArrayOutputStream.toByteArray()
            }
        }
    }

    @Throws(IOException::class)
    override fun parse(jsonReader: JsonReader): Any {
        val builder = BinaryImage.Builder()

        // Reads exactly one JSON object. Keys other than the four handled ones are skipped, and
        // their order does not matter.
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "name" -> {
                    // A JSON null name becomes a NullPointerException with the message "Null
                    // name".
                    builder.name = jsonReader.nextString() ?: throw NullPointerException("Null name")
                }
                "size" -> builder.size = jsonReader.nextLong()
                "uuid" -> {
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become the uuid string through
                    // TextEncoding.charset.
                    val fromBase64 = Base64.decode(jsonReader.nextString(), 2)
                    builder.uuid = String(fromBase64, TextEncoding.charset)
                }
                "baseAddress" -> builder.baseAddress = jsonReader.nextLong()
                else -> jsonReader.skipValue()
            }
        }

        jsonReader.endObject()
        return builder.build()
    }

    override fun accept(param: Any?) {
        // Kind 1 notifies an EventBus listener, and every other kind pauses a PlayerWrapper.
        when (kind) {
            1 -> {
                (param as EventBus.Listener).onEvent()
            }
            else -> {
                (param as PlayerWrapper).pause()
            }
        }
    }

    /**
     * Nothing happens when enabled is false.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // The lock makes the instance check and the install one step, so a second enabling
            // call logs "Already enabled!" instead of replacing the handler. Pending crash data is
            // sent before that check whenever the SDK is ready.
            synchronized(CrashHandler.lock) {
                if (SdkStatus.isReady()) {
                    CrashHandler.Pending.send()
                }
                if (CrashHandler.instance != null) {
                    Log.w("n9.b", "Already enabled!")
                } else {
                    val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                    // The new handler is constructed with the previous default handler, which may
                    // be null.
                    val handler = CrashHandler(defaultUncaughtExceptionHandler)
                    CrashHandler.instance = handler
                    Thread.setDefaultUncaughtExceptionHandler(handler)
                }
            }
            // CrashShieldRegistry.enabled is set whether or not any report was uploaded.
            if (FeatureGate.isEnabled(FeatureGate.Feature.CrashShield)) {
                InstrumentFlags.shieldEnabled = true
                if (SdkStatus.isReady() && !SdkUtils.isRestricted()) {
                    // Uploads every stored crash shield report as one batch.
                    val directory = ShieldFiles.directory()
                    // Both a missing directory and a null result from listFiles give an empty
                    // array, so the loop is skipped.
                    val files: Array<File> = if (directory == null) {
                        arrayOf()
                    } else {
                        directory.listFiles(ShieldFileFilter()) ?: arrayOf()
                    }
                    val list = ArrayList<ApiRequest>()
                    for (file in files) {
                        val report = ShieldReport(file)
                        // Invalid reports are skipped. A JSONException drops only the report being
                        // built, and the other reports are still sent.
                        if (report.isValid()) {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("crash_shield", report.toString())
                                // For an appId of "123" the path is "123/instruments".
                                val path = String.format("%s/instruments", ShieldSettings.appId())
                                list.add(ApiRequest.Factory.newPostRequest(null, path, jsonObject, RequestCallback(report, 1)))
                            } catch (e: JSONException) {
                            }
                        }
                    }
                    // No request is made when no report was valid.
                    if (list.isNotEmpty()) {
                        val batch = RequestBatch(list)
                        Checks.requireNotEmpty(batch)
                        RequestTask(batch).executeOnExecutor(ShieldSettings.executor())
                    }
                }
                CrashShieldRegistry.enabled = true
            }
            // The ThreadCheck result is read but not used.
            FeatureGate.isEnabled(FeatureGate.Feature.ThreadCheck)
        }
    }

    override fun deliver(
        messageBodyDecoder: MessageBody.Decoder,
        messageBody: MessageBody
    ) {
        messageBodyDecoder.onMessage(messageBody)
    }

    override fun dispatch(
        audioRendererEventListener: PlayerWrapper,
        audioTrackMirror: SessionCore.Callback
    ) {
        PlayerBridge.forward(audioRendererEventListener, audioTrackMirror)
    }

    override fun evaluate(
        paramInt1: Int,
        paramInt2: Int,
        paramInt3: Int,
        paramInt4: Int,
        paramInt5: Int
    ): Boolean {
        // Returns false for every input, whatever the five values are.
        return false
    }
}
