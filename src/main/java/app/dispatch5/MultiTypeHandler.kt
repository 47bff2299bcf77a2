/*
 * Implements many callback interfaces in one class, and the constructor's kind picks which branch
 * runs in accept, i, apply and onChanged. Every other override behaves the same for all kinds.
 * Untyped arguments are cast to the type each branch expects, so pairing a kind with a value of
 * another type fails with a cast exception. The class keeps no state beyond kind; any state it
 * changes lives in outside singletons and static fields, such as the app instance,
 * SharedPrefHelper and the flags in m9.c_2 and f9.a_2.
 */
package app.dispatch5

import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import com.google.common.base.Preconditions
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ContinueWhereLeftModel
import com.ixtania.music.data.model.UserSettingRespModel
import com.ixtania.music.utils.CommonUtils
import app.data.preference.SharedPrefHelper
import continuewatching.ContinueWhereLeftUpdate
import app.state.Resource
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Shared implementation of several callback interfaces; [kind] selects which behaviour a call runs.
 */
class MultiTypeHandler(val kind: Int) :
    fc.d_2, k0.l0_2.e_2.a_2, b4.b_2.a_2, p4.r_2, j3.o_2.a_2<Any?>,
    j3.g_2, b7.l_2.e_2, j9.r_2.a_2, de.f_2.a_2, cd.a_2.a_3,
    androidx.lifecycle.Observer<Any?> {

    /**
     * Kind 5 calls L(), kind 6 calls Y(), and any other kind calls H() on the value. A null or
     * differently typed value throws before any call is made.
     */
    override fun accept(value: Any?) {
        when (kind) {
            5 -> {
                (value as y5.t4_2).L()
            }
            6 -> {
                (value as y5.t4_2).Y()
            }
            else -> {
                (value as y5.t4_2).H()
            }
        }
    }

    /**
     * Nothing happens when enabled is false. For kind 9, the block runs only while o9.a_2.b
     * reports false for f9.a_2. Any throwable goes to o9.a_2.a and is not rethrown.
     */
    override fun i(enabled: Boolean) {
        when (kind) {
            9 -> {
                if (enabled) {
                    if (!o9.a_2.b(f9.a_2::class.java)) {
                        try {
                            f9.a_2.b = true
                            f9.a_2.a.b()
                        } catch (e: Throwable) {
                            o9.a_2.a(f9.a_2::class.java, e)
                        }
                    }
                }
            }
            else -> if (enabled) {
                // Locking on the class object keeps concurrent callers in other kinds from
                // interleaving the check on o9.a_2 with the start-up below.
                val lock = m9.c_2::class.java
                synchronized(lock) {
                    if (!o9.a_2.b(lock)) {
                        try {
                            // Runs the start-up only once
                            if (!m9.c_2.a.getAndSet(true)) {
                                // getAndSet sets the flag before this work runs. If anything here
                                // throws, later calls still skip the start-up, because the flag is
                                // already true.
                                if (t8.q0_2.b()) {
                                    m9.c_2.a()
                                }
                                if (!o9.a_2.b(m9.a_2::class.java)) {
                                    try {
                                        // With an initial delay of 0 and a period of 500, the
                                        // first run happens at once and then every 500 ms. The
                                        // nested guard means a failure here is reported against
                                        // m9.a_2 instead of the outer lock class.
                                        m9.a_2.b.scheduleAtFixedRate(m9.a_2.d, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        o9.a_2.a(m9.a_2::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            o9.a_2.a(lock, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Decoding uses the given length rather than data.size. Only f0_2 and IOException are turned
     * into b4.d_2; any other exception passes through unchanged.
     */
    @Throws(b4.d_2::class)
    override fun j(length: Int, data: ByteArray): Bitmap {
        return try {
            m3.c_2.a(data, length, null)
        } catch (e: f0_2) {
            // Both sizes go into the message. For example, "data.length = 100, input length = 80"
            // shows that only part of the buffer was offered for decoding.
            throw b4.d_2("Could not decode image data with BitmapFactory. (data.length = ${data.size}, input length = $length)", e)
        } catch (e: IOException) {
            throw b4.d_2(e)
        }
    }


    override fun apply(input: Any?): Any? {
        when (kind) {
            // Kind 0 rebuilds an r_2 from a Bundle. Each key that is absent falls back to the
            // matching field of r_2.M, so a sparse bundle still yields a complete object.
            0 -> {
                val bundle = input as Bundle?
                val builder = r_2.a_2()
                if (bundle != null) {
                    // The class loader must be set before the parcelable reads below, so the
                    // Bundle can unmarshal parcelable classes from this app.
                    bundle.classLoader = j3.c_2::class.java.classLoader
                }
                builder.a = bundle!!.getString(r_2.N, r_2.M.a)
                builder.b = bundle.getString(r_2.O, r_2.M.b)
                val bundles = bundle.getParcelableArrayList<Bundle?>(r_2.t0)
                // An absent list key gives an empty ImmutableList. Otherwise each bundle in the
                // list is converted through j3.c_2.a with q_2(0).
                builder.d(
                    if (bundles == null) com.google.common.collect.ImmutableList.of() else j3.c_2.a(
                        q_2(
                            0
                        ),
                        bundles
                    )
                )
                builder.d = bundle.getString(r_2.P, r_2.M.d)
                builder.e = bundle.getInt(r_2.Q, r_2.M.e)
                builder.f = bundle.getInt(r_2.R, r_2.M.f)
                builder.g = bundle.getInt(r_2.S, r_2.M.g)
                builder.h = bundle.getInt(r_2.T, r_2.M.h)
                builder.i = bundle.getString(r_2.U, r_2.M.j)
                builder.j = bundle.getParcelable<d0_2>(r_2.V) ?: r_2.M.k
                builder.b(bundle.getString(r_2.W, r_2.M.m))
                builder.e(bundle.getString(r_2.X, r_2.M.n))
                builder.n = bundle.getInt(r_2.Y, r_2.M.o)
                val initialData: MutableList<ByteArray> = ArrayList()
                // Byte arrays are read under r_2.c(0), r_2.c(1), and so on until the first missing
                // key. If indexes 0 and 1 exist but 2 does not, the list holds two entries, and
                // anything stored at index 3 or later is ignored.
                var i = 0
                while (true) {
                    val data = bundle.getByteArray(r_2.c(i))
                    if (data == null) {
                        break
                    }
                    initialData.add(data)
                    i++
                }
                builder.p = initialData
                builder.q = bundle.getParcelable<l_2>(r_2.a0)
                builder.r = bundle.getLong(r_2.b0, r_2.M.s)
                builder.s = bundle.getInt(r_2.c0, r_2.M.t)
                builder.t = bundle.getInt(r_2.d0, r_2.M.u)
                builder.u =  bundle.getFloat(
                    r_2.e0,r_2.M.v
                )
                builder.v =  bundle.getInt(r_2.f0, r_2.M.w)
                builder.w =bundle.getFloat(
                    r_2.g0, r_2.M.x
                )
                builder.x =  bundle.getByteArray(r_2.h0)
                builder.y = bundle.getInt(r_2.i0, r_2.M.z)
                // The nested i_2 is built only when its sub-bundle exists. Each int inside it
                // defaults to -1 when its key is absent, and the byte array may be null.
                val colorInfoBundle = bundle.getBundle(r_2.j0)
                if (colorInfoBundle != null) {
                    builder.z =i_2(
                            colorInfoBundle.getInt(
                                i_2.i,
                                -1
                            ),
                            colorInfoBundle.getInt(
                                i_2.j,
                                -1
                            ),
                            colorInfoBundle.getInt(
                                i_2.k,
                                -1
                            ),
                            colorInfoBundle.getByteArray(
                                i_2.l
                            ),
                            colorInfoBundle.getInt(
                                i_2.m,
                                -1
                            ),
                            colorInfoBundle.getInt(
                                i_2.n,
                                -1
                            )
                        )
                }
                builder.A = bundle.getInt(r_2.k0, r_2.M.B)
                builder.B =bundle.getInt(
                    r_2.l0,
                    r_2.M.C
                )
                builder.C =  bundle.getInt(
                    r_2.m0,
                    r_2.M.D
                )
                builder.D = bundle.getInt(
                    r_2.n0,
                    r_2.M.E
                )
                builder.E = bundle.getInt(r_2.o0, r_2.M.F)
                builder.F = bundle.getInt(r_2.p0, r_2.M.G)
                builder.H = bundle.getInt(r_2.r0, r_2.M.I)
                builder.I = bundle.getInt(r_2.s0, r_2.M.J)
                builder.J = bundle.getInt(r_2.q0, r_2.M.K)
                return r_2(builder)
            }
            else -> {
                // Other kinds go the opposite way: they turn an i3.a_2 into a Bundle, adding its
                // bitmap as bytes when it has one.
                val presetLabel = input as i3.a_2
                val bundle = presetLabel.b()
                val presetBitmap = presetLabel.d
                if (presetBitmap != null) {
                    val string = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument of 0 does not affect the output.
                    // checkState throws IllegalStateException if compress returns false, so a
                    // failed encode is never stored.
                    Preconditions.checkState(presetBitmap.compress(Bitmap.CompressFormat.PNG, 0, string))
                    bundle.putByteArray(i3.a_2.w, string.toByteArray())
                }
                return bundle
            }
        }

    }

    override fun invoke(listener: Any?) {
        (listener as j0_2.c_2).v0()
    }

    override fun c(d: b7.l_2.d_2, shape: b7.l_2) {
        d.c()
    }


    /**
     * Only a status with ordinal 0 or 1 is handled in kind 13. Other ordinals do nothing.
     */
    override fun onChanged(value: Any?) {

        when(kind){
            13->{
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        CommonUtils.logDebugMessage(
                            "continue-watching",
                            "continue-watching 1"
                        )
                        val app = IxtaniaMusicApp.instance!!
                        // The data must be non-null here, or this line throws before the update is
                        // launched.
                        app.continueWatchingData = (resource.data as ContinueWhereLeftModel?)!!
                        // ContinueWhereLeftUpdate is launched through js.e_2.b on a new
                        // IO-dispatcher scope, with null and 3 as the remaining arguments.
                        js.e_2.b(
                            CoroutineScope(
                                Dispatchers.IO
                            ),  null,
                            ContinueWhereLeftUpdate(app, null), 3
                        )
                    }

                    1 -> {
                        CommonUtils.logDebugMessage(
                            "continue-watching",
                            "setUpContinueWhereLeftListViewModel: " + resource.message!!
                        )
                    }

                    else -> {}
                }
            }
            else -> {
                val resource = value as Resource<*>
                // The autoplay setting is written only when the status ordinal is 0 and both the
                // outer data list and the first entry's preference list are non-empty.
                if (resource.status.ordinal == 0) {
                    val preferenceData = resource.data as UserSettingRespModel?
                    if (preferenceData != null && preferenceData.data?.data?.isNotEmpty() == true) {
                        if (preferenceData.data?.data?.get(0)?.preference?.isNotEmpty() == true) {
                            // Comparing with true maps a null autoPlay to false. Only the first
                            // preference of the first entry is read.
                            val isAutoPlay = preferenceData.data?.data?.get(0)?.preference?.get(0)?.autoPlay == true
                            // The SharedPrefHelper singleton is created on first use if it does
                            // not exist yet.
                            if (SharedPrefHelper.instance == null) {
                                SharedPrefHelper.instance = SharedPrefHelper()
                            }
                            val prefHelper = SharedPrefHelper.instance as SharedPrefHelper
                            // If preferences is null, nothing is written. Otherwise apply()
                            // commits the boolean without blocking this observer on disk I/O.
                            prefHelper.preferences?.edit()?.putBoolean("VIDEO_AUTO_PLAY", isAutoPlay)?.apply()
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns this same handler as the p4.r_2; the factory is not read.
     */
    override fun a(factory: m5.o_2.a_2): p4.r_2 {
        return this
    }

    /**
     * Returns this handler regardless of s.
     */
    override fun d(s: Boolean): p4.r_2 {
        return this
    }

    override fun e(reader: JsonReader): Any? {
        return cd.a_2.a(reader)
    }

    /**
     * A new one-element array is built on every call, so callers never share it.
     */
    override fun f(): Array<p4.n_2> {
        return arrayOf<p4.n_2>(h5.d_2(2, m5.o_2.a_2.a))
    }

    /**
     * The request and headers are not consulted; the result always equals f().
     */
    override fun g(request: Uri, headers: MutableMap<String, MutableList<String>>?): Array<p4.n_2> {
      return f()
    }

    override fun h(context: Context): String {
        val result = context.applicationInfo
        // For an app targeting SDK level 34, this returns "34". It returns an empty string when
        // applicationInfo is null.
        return if (result != null) (result.targetSdkVersion).toString() else ""
    }

    /**
     * Delegates to k0.l0_2.a with a fixed false flag.
     */
    override fun b(partialResult: TotalCaptureResult): Boolean {
        return k0.l0_2.a(partialResult, false)
    }

}
