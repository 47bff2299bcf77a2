/*
 * One object implements several unrelated callback interfaces, and each override does a single
 * forward or returns a fixed value. The constructor's type picks which extractors are produced,
 * and a and d ignore their argument and return this.
 */
package app.core

import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import app.async.l4_2
import app.async.r2_2
import app.async.t4_2
import app.async.w2_2

class SmsRetrieverListener(val type: Int) : f2.g_2.b_2, p4.r_2, w2_2.f_2, l4_2.c_2, j3.g_2, j9.r_2.a_2, la.o_2.a_2, OnFailureListener {
    override fun a(arg: m5.o_2.a_2): p4.r_2 {
        return this
    }

    override fun accept(o: Any) {
        (o as t4_2).W0()
    }

    /**
     * Reads column 0 of the next row as a Long, and an empty cursor gives null; the cursor is
     * neither closed nor rewound.
     */
    override fun apply(o: Any): Long? {
        val cursor : Cursor = o as Cursor
        var playableMediaId : Long? = null

        if (cursor.moveToNext()) {
            playableMediaId = cursor.getLong(0)
        }
        return playableMediaId
    }

    fun createExtractors(): Array<p4.n_2> {
        // Type 1 yields no extractors and any other type yields a single new v5.y_2; g ignores its
        // uri and map and delegates here.
        when (type) {
            1 -> return arrayOf()
            else -> return arrayOf(v5.y_2())
        }
    }

    override fun c(callback: t4_2, event: r2_2.e_2, list: List<*>) {
        callback.R0(list)
    }

    override fun d(enabled: Boolean): p4.r_2 {
        return this
    }

    @Throws(RemoteException::class)
    override fun e(resultSender: r2_2.d_2, value: Int) {
        resultSender.e(value)
    }

    override fun g(uri: Uri, map: Map<String, List<String>>): Array<p4.n_2> {
        when (type) {
            1 -> return createExtractors()
            else -> return createExtractors()
        }
    }

    /**
     * Does nothing when disabled or when o9.a_2.b reports true for u8.o_2; otherwise it adds a
     * fresh u8.n_2 to j9.v_2.f before calling j9.v_2.c().
     */
    override fun i(enabled: Boolean) {
        if (enabled) {
            if (!o9.a_2.b(u8.o_2::class.java)) {
                try {
                    val callback = u8.n_2()
                    j9.v_2.f.add(callback)
                    j9.v_2.c()
                } catch (e: Throwable) {
                    o9.a_2.a(u8.o_2::class.java, e)
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        Log.e("SMSRetriever", "Error starting SMS Retriever", exception)
    }
}
