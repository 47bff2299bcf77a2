/*
 * Packs two unrelated deferred jobs into one Runnable. The job is chosen by the kind that each
 * public constructor fixes, 0 or 1, and run casts four untyped arguments plus a flag back to the
 * types that job needs. Kind 0 works on the outer object of a w2_2$a: it passes its s to o4_2.f
 * and j3.h0_2.O and, when the flag is set, calls its s method with the last two arguments. Kind 1
 * places an in-app view on an activity's root layout, may arm a timed task for it, and hands any
 * throwable to a.d.a.
 */
package app.async

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import y5.`w2_2$a`
import app.async.o4_2
import app.async.r2_2

/**
 * With this constructor private, run can only see the kind-and-type pairings that the two public
 * constructors accept.
 */
class InAppDisplayTask2 private constructor(
    val kind: Int,
    val arg0: Any,
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val flag: Boolean) : Runnable {

    constructor(
        arg0: `w2_2$a`,
        arg1: r2_2.g_2,
        flag: Boolean,
        arg2: r2_2.e_2,
        arg3: g3.j0_2.a_2):
            this(0, arg0, arg1, arg2, arg3, flag)

    override fun run() {
        val kind=this.kind
        val flag=this.flag
        val arg3=this.arg3
        val arg2=this.arg2
        val arg1=this.arg1
        val arg0=this.arg0
        when(kind){

            0->{
                with(arg0 as `w2_2$a`) {
                    val sessionImpl = `this$0`
                    o4_2.f(sessionImpl.s, arg1 as r2_2.g_2)
                    j3.h0_2.O(sessionImpl.s)
                    if (flag){
                        sessionImpl.s(arg2 as r2_2.e_2, arg3 as g3.j0_2.a_2)
                    }
                }
            }
            else->{
                with(arg0 as ll.s3_2){
                    val activity = arg1 as Activity
                    val view = arg2 as View
                    val payload = arg3 as ql.d_2
                    try {
                        // When k1_2.a(a).i is true, nothing is attached here; the work goes to
                        // xj.h_2.c with a.d and a q3_2 that wraps this task.
                        if (ll.k1_2.a(a).i){
                            ll.k1_2.a(a)
                            xj.h_2.c(a.d, 0, ll.q3_2(this), 3)
                        }else{
                            // Takes the content view's rootView and requires it to be a
                            // FrameLayout; a failed cast lands in the catch below.
                            val rootLayout = activity.window.decorView.findViewById<View>(android.R.id.content).rootView as FrameLayout
                            ll.l1_2.b(rootLayout, view, payload, flag)
                            // payload.d() is read as seconds: 5 posts the timer after 5000 ms,
                            // while 0 or less leaves the view with no timer. The task is stored in
                            // c under payload.b().
                            if (payload.d() > 0){
                                val timerTask = InAppTimerTask(rootLayout, view, this, activity, payload, 1)
                                c.put(payload.b(), timerTask)
                                qj.b_2.b.postDelayed(timerTask, payload.d() * 1000)
                            }
                            // e is called on k1_2.b(a) only when the flag is false.
                            if (!flag) {
                                ll.k1_2.b(a).e(activity, payload)
                            }
                        }
                    } catch (e: Throwable){
                        // Every throwable raised above, cast failures included, goes to a.d.a
                        // together with an r3_2 that wraps this task.
                        a.d.a(1, e, ll.r3_2(this))
                    }
                }
            }
        }
    }
    /**
     * Selects kind 1; arg2 is declared as a RelativeLayout, but run only reads it as a View.
     */
    constructor(
        arg0: ll.s3_2,
        arg1: Activity,
        arg2: RelativeLayout,
        arg3: ql.d_2,
        flag: Boolean):
            this(1, arg0, arg1, arg2, arg3, flag)
}
