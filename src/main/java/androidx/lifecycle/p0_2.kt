/*
 * Implements many unrelated callback interfaces on one class, so a single instance can be handed
 * to extractor factories, progress listeners, LiveData observers, feature checks and player setup.
 * Most instance methods either return this, delegate straight to another object, or log a value
 * through CommonUtils. The companion object holds stateless static helpers that map numeric codes
 * or names to values and build strings or maps by plain concatenation. None of the instance
 * methods read or write fields, so calls may come in any order.
 */
package androidx.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.measurement.zzbl
import app.measurement.zzh
import com.ixtania.music.data.model.UserStoryReadPostModel
import com.ixtania.music.utils.CommonUtils
import java.lang.reflect.Constructor
import java.util.ServiceConfigurationError
import u0.a2_2
import app.async.l4_2
import app.async.o4_2
import app.async.p1_2
import app.async.r2_2
import app.async.t4_2
import app.async.v1_2

class p0_2(i: Int) : n3.g_2, p4.j_2.a_2.a_3, p4.r_2,
    v1_2.a_2, l4_2.d_2,
    j9.r_2.a_2, de.f_2.a_2, n3.i_2.a_2,
    Observer<Any?> {


    /**
     * A new v5.c_2 is built on every call, so callers never share an extractor instance.
     */
    fun k(): Array<p4.n_2> {
        return arrayOf<p4.n_2>(v5.c_2())
    }

    /**
     * The flag is ignored and the same instance is returned, so chained configuration calls leave
     * nothing changed.
     */
    override fun d(flag: Boolean): p4.r_2 {
        return this
    }

    /**
     * The URI and response headers are ignored; the result is always the same one-element array
     * from k.
     */
    override fun g(uri: Uri?, map: MutableMap<String, MutableList<String>>?): Array<p4.n_2> {
        return k()
    }

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun b(): Constructor<out p4.n_2> {
        val g = p4.j_2.g
        // Loads the class by name at run time; a missing class throws ClassNotFoundException, a
        // class that is not a p4.n_2 subtype fails in asSubclass with ClassCastException, and a
        // missing public no-arg constructor throws NoSuchMethodException.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(p4.n_2::class.java).getConstructor()
    }

    override fun a(factory: m5.o_2.a_2): p4.r_2 {
        return this
    }

    fun e(spec: m3.o_2): String {
        // Prefers spec.h and falls back to the string form of spec.a only when h is null.
        return spec.h ?: spec.a.toString()
    }

    override fun f(total: Long, current: Long, delta: Long) {
        // The division is done in Double, so current 250 of total 1000 logs 25.0, and a total of 0
        // logs Infinity or NaN instead of throwing.
        CommonUtils.logDebugMessage("preLoadVideos","downloadPercentage: ${ current * 100.0 / total}")
    }

    override fun t(component: p1_2) {
        val runner = component.l()
        val target = component.l()
        // component.l() is called twice, once for the receiver of f1 and once for the value
        // wrapped in y5.b0_2 with 1.
        runner.f1(y5.b0_2(target, 1))
    }



    override fun onChanged(o: Any?) {
        // A null value or any value that is not a Resource makes this cast throw.
        val resource = o as app.state.Resource<*>
        // The first status constant marks a successful result
        if (resource.status.ordinal == 0) {
            (resource.data as UserStoryReadPostModel?)?.let {
                if (!TextUtils.isEmpty(it.message)) {
                    CommonUtils.logDebugMessage("userReadStory", it.message)
                }
            }
        }
    }

    override fun i(enabled: Boolean) {
        // Work happens only when enabled and o9.a_2.b returns false for z8.a_2; the flag b is set
        // before a() runs, and any Throwable is passed to o9.a_2.a instead of escaping.
        if (enabled && !o9.a_2.b(z8.a_2::class.java)) {
            try {
                z8.a_2.b = true
                z8.a_2.a.a()
            } catch (t: Throwable) {
                o9.a_2.a(z8.a_2::class.java,t)
            }
        }
    }

    override fun j(player: t4_2, eventProvider: r2_2.g_2) = o4_2.f(player,eventProvider)

    override fun h(context: Context): String {
        val sdkInt = Build.VERSION.SDK_INT
        // Features are checked in order and the first match wins, so a device reporting both TV
        // and automotive returns "tv"; the embedded check runs only on API 26 or later, and no
        // match gives an empty string.
        return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            "tv"
        } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            "watch"
        } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            "auto"
        } else if (sdkInt >= Build.VERSION_CODES.O && context.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
            "embedded"
        } else ""
    }

    fun l(item: a2_2.a_2): Boolean {
        // True only when both d and c are set.
        return item.d && item.c
    }

    companion object {
        @JvmStatic
        fun c(code: Int): kotlin.String {
            return m(code)
        }

        // Maps a request method code (1..7) to its HTTP verb
        @JvmStatic
        fun m(code: Int): kotlin.String {
            // Codes outside 1..7, such as 0 or 8, throw NullPointerException rather than returning
            // a default.
            return when (code) {
                1 -> "GET"
                2 -> "POST"
                3 -> "HEAD"
                4 -> "OPTIONS"
                5 -> "PUT"
                6 -> "DELETE"
                7 -> "TRACE"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun n(code: Int): Int {
            // Odd codes map to themselves and even codes drop by two, so 2 gives 0 and 4 gives 2;
            // any other code throws NullPointerException.
            when (code) {
                1 -> return 1
                2 -> return 0
                3 -> return 3
                4 -> return 2
                else -> throw NullPointerException()
            }
        }

        // Requires source to be set, then parses the trimmed number
        @JvmStatic
        fun o(source: kotlin.String?, number: kotlin.String): Long {
            source!!
            // Surrounding spaces are allowed, so " 42 " gives 42, while any non-numeric text
            // throws NumberFormatException.
            return number.trim().toLong()
        }

        // Maps a QR error correction level name to its ordinal plus one
        @JvmStatic
        fun x(name: String?): Int {
            if (name == null) throw NullPointerException("Name is null")
            // Matching is case-sensitive, so "q" falls through to the IllegalArgumentException
            // while "Q" returns 3.
            if (name.equals("L")) return 1
            if (name.equals("M")) return 2
            if (name.equals("Q")) return 3
            if (name.equals("H")) return 4
            throw IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.$name")
        }

        // Checks the argument count for the command, then returns the requested argument
        @JvmStatic
        fun p(command: zzbl, count: Int, args: List<*>, index: Int): Any? {
            zzh.zzh(command.name, count, args)
            // An index past the end of args throws IndexOutOfBoundsException after the count
            // check.
            return args[index]
        }

        @JvmStatic
        fun q(key: String, type: Class<*>?): String {
            // The type is appended through its toString, so "key" with String::class.java gives
            // "keyclass java.lang.String", and a null type appends "null".
            val concatenated = StringBuilder(key).append(type).toString()
            return concatenated
        }

        @JvmStatic
        fun r(str: String, identifier: Int, namespace: String?, number: Int, str1: String?): StringBuilder {
            // The builder is returned unfinished so callers can keep appending; a null namespace
            // or str1 appears as the text "null".
            return StringBuilder(str).append(identifier).append(namespace).append(number).append(str1)

        }

        @JvmStatic
        fun s(action: String?, store: String?): StringBuilder {
            // Null arguments are appended as "null", so two nulls give "nullnull".
            return StringBuilder().append(action).append(store)
        }

        @JvmStatic
        fun u(key: String?, str: String?, key1: String?, value1: String?
        ): HashMap<String, String> {
            // toString turns a null key or value into "null", and if key and key1 are equal, the
            // second pair overwrites the first.
            return hashMapOf(key.toString() to str.toString(), key1.toString() to value1.toString())
        }

        @JvmStatic
        fun v(): Iterator<os.s_2> {
            try {
                // Any failure while building ks.a_2 is rethrown as ServiceConfigurationError with
                // the original as its cause.
                return listOf<os.s_2>(ks.a_2()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun w(builderValue: StringBuilder, key: Boolean, message: String) {
            // The caller's builder is changed in place, gaining "true" or "false", before its full
            // text is logged under message.
            builderValue.append(key)
            CommonUtils.logDebugMessage(message, builderValue.toString())
        }

    }

}
