/*
 * Implements twelve callback interfaces in one class, so a single instance can be passed to
 * whichever API wants one of them. Most methods ignore their input or forward it with one cast and
 * one call. Only the window-insets handler reads type, and it uses it to choose between padding
 * all sides of a view and padding only its bottom. The JSON method builds a bd.q_2 from one object
 * and fails when a required key is absent. The task listeners log results, and the success
 * listener also calls d0.
 */
package app.dispatch

import android.net.Uri
import android.util.JsonReader
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.ixtania.music.utils.CommonUtils
import f2.e1_2
import j3.h0_2
import java.io.IOException
import kotlin.math.max

class MultiCallback(val type: Int) : g0.a_2<Any?, Any?>,
    j3.o_2.a_2<Any?>, j3.g_2<Any?>, w3.f_2.b_2,
    c4.w_2.f_2<Any?>, p4.r_2, b7.l_2.e_2, cd.a_2.a_3<Any?>,
    Continuation<Any?, Any?>, f2.y_2, OnFailureListener, OnSuccessListener<Any?> {

    /**
     * Ignores the task and its result and always returns the boxed Int 403.
     */
    override fun then(p0: Task<Any?>): Any? {
        return 403
    }

    override fun g(p0: Uri?, p1: Map<String, List<String>>?): Array<p4.n_2> {
        return defaultExtractors()
    }

    fun defaultExtractors(): Array<p4.n_2> {
        return arrayOf<p4.n_2>(k5.c_2())
    }

    /**
     * Ignores the argument and returns this same instance, as d does, so chained calls keep using
     * this object.
     */
    override fun a(p0: m5.o_2.a_2): p4.r_2 {
        return this
    }

    override fun accept(p0: Any?) {
        (p0 as w3.e_2.a_2).b()
    }

    override fun apply(p0: Any?): Any {
        return ValueHolder(p0 as r0.z_2)
    }

    /**
     * setPadding replaces any padding the view already had, and the received insets are returned
     * unchanged.
     */
    override fun b(v: View, insets: e1_2): e1_2 {
        when(type){
            10 ->{
                // system bars
                val inset = insets.a(7)
                v.setPadding(inset.a, inset.b, inset.c, inset.d)
            }
            else ->{
                    // IME and navigation bars
                    val imeInsets = insets.a(8)
                    val navigationBarsInsets = insets.a(2)
                    // The larger bottom inset wins. For example, with the keyboard open at 800 and
                    // the bar at 48, the bottom padding is 800; with the keyboard closed at 0, it
                    // is 48.
                    val bottomInset = max(imeInsets.d, navigationBarsInsets.d)
                    v.setPadding(0, 0, 0, bottomInset)
            }
        }
        return insets
    }
    override fun release() {
    }

    // 1 for OMX.google / c2.android codecs, -1 for the raw MTK decoder below API 26, else 0
    override fun t(codecInfo: Any?): Int {
        codecInfo as c4.l_2
        val name = codecInfo.a
        return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (h0_2.a_5 < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        } else 1
    }

    override fun c(p0: b7.l_2.d_2, p1: b7.l_2) {
        p0.g(p1)
    }

    override fun invoke(p1: Any?) {
        (p1 as g3.j0_2.c_2).v0()
    }

    override fun d(p0: Boolean): p4.r_2 {
        return this
    }

    @Throws(IOException::class)
    override fun e(p0: JsonReader): Any? {
        return readChannel2(p0)
    }

    /**
     * Keys may come in any order and unknown keys are skipped; a repeated key overwrites the
     * earlier value. An empty "frames" array still counts as present.
     */
    private fun readChannel2(reader: JsonReader): bd.q_2 {
        var name: String? = null
        var importance: Int? = null
        var framesList: bd.b0_2<bd.o_2>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.nextName()) {
                "name" ->  name = reader.nextString() ?: throw NullPointerException("Null name")
                "importance" -> importance = reader.nextInt()
                "frames" -> {
                    val frames = mutableListOf<bd.o_2>()
                    reader.beginArray()
                    while (reader.hasNext()) frames.add(cd.a_2.a(reader))
                    reader.endArray()
                    framesList = bd.b0_2(frames)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Collects every missing key before throwing. For example, an object with only "name"
        // fails with "Missing required properties: importance frames". This check is why the !!
        // calls below cannot throw.
        val missingFields = "".let {
            if (name == null) it + " name" else it
        }.let { if (importance == null) it + " importance" else it }.let { if (framesList == null) it + " frames" else it }
        if (missingFields.isNotEmpty()) throw IllegalStateException("Missing required properties:$missingFields")
        return bd.q_2(
            name,
            importance!!,
            framesList!!
        )
    }

    override fun onSuccess(result: Any?) {
            // The cast runs before logging, so a result of another type throws before anything is
            // logged.
            val signInResult = result as sc.d_2
            CommonUtils.logDebugMessage(
                "UserLogin",
                "LoginMainActivity-checkPending:onSuccess:" + result
            );
        signInResult.d0()
    }

    /**
     * Only logs the exception; no other code is notified.
     */
    override fun onFailure(result: Exception) {

        CommonUtils.logDebugMessage(
            "AppleLogin",
            "LoginMainActivity-checkPending:onFailure" + "-"+result
        );
    }

}
