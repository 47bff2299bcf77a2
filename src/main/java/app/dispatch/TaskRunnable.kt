/*
 * Runs one of four bodies chosen by case, casting the three untyped arguments to the types that
 * body needs. Case 2 checks a value taken from yj.c_2 and compares it with the id stored in the
 * repository. When it differs and is allowed, the value is stored and an
 * EVENT_ACTION_USER_ATTRIBUTE event is sent. Case 3 looks up content for a draft id and hands the
 * result to the job built for it. Any other case except 1 delivers a response to a callback, or an
 * IOException if the call was canceled.
 */
package app.dispatch

import android.content.Context
import com.appsflyer.internal.AFd1bSDK
import java.io.IOException
import kotlin.collections.o0_2
import nt.h_2.a_2.a
import org.json.JSONObject

class TaskRunnable(val arg0: Any?, val arg1: Any?, val arg2: Any?, val case: Int) : Runnable {
    override fun run() {
        when(case){
              1 ->{
                  AFd1bSDK.a(arg0 as AFd1bSDK, arg1 as Throwable, arg2 as String)
              }
              2 ->{
                  val module = arg0 as ij.a_2
                  val userAttribute = arg2 as yj.c_2
                  val context = arg1 as Context

                  // The handler is built outside the try, so an exception while constructing it
                  // propagates instead of being logged at the catch.
                  val attributeHandler = nj.k_2(module.a)
                  val sdkInstance = attributeHandler.a
                  try {
                      xj.h_2.c(sdkInstance.d, 0, nj.c_2(attributeHandler, userAttribute), 3)
                      val check = ij.n_2.e(context, sdkInstance)
                      // If this check fails, the body logs and stops before reading the value.
                      if (!check) {
                          xj.h_2.c(sdkInstance.d, 2, nj.d_2(attributeHandler), 2)
                          return
                      }
                      val value = userAttribute.b
                      // Only String, Int, Long and Double pass; Float, Boolean and null are
                      // rejected. For example, 42L passes and becomes "42".
                      val isSupportedType =
                          value is String || value is Int || value is Long || value is Double
                      if (!isSupportedType) {
                          xj.h_2.c(sdkInstance.d, 2, nj.e_2(attributeHandler), 2)
                          return
                      }
                      val uniqueId = value.toString()
                      val attribute = ck.a_2(
                          userAttribute.a,
                          uniqueId,
                          System.currentTimeMillis(),
                          bh.o_2.g(nj.k_2.a(value))
                      )
                      val repository = cj.b0_2.h(context, sdkInstance)
                      val oldUserId = repository.I()
                      // With no stored id, the original attribute goes to attributeHandler.c and
                      // none of the later checks, writes or events happen.
                      if (oldUserId == null) {
                          attributeHandler.c(context, userAttribute)
                          return
                      }
                      // The comparison is between strings, so a stored "42" matches the value 42
                      // and nothing is written.
                      if (oldUserId == attribute.b) {
                          xj.h_2.c(sdkInstance.d, 2, nj.f_2(attributeHandler), 2)
                          return
                      }
                      val isAllowed = cj.a0_2().c(attribute.b, sdkInstance.c.c.h)
                      if (!isAllowed) {
                          xj.h_2.c(sdkInstance.d, 2, nj.g_2(attributeHandler, attribute), 2)
                          return
                      }
                      // The new value is stored before the event is sent. The event JSON holds the
                      // original, unconverted value together with the previous id.
                      repository.n0(attribute)
                      val attributeJson = JSONObject()
                      attributeJson.put(userAttribute.a, userAttribute.b)
                      attributeJson.put("USER_ID_MODIFIED_FROM", oldUserId)
                      ij.n_2.f(
                          context, yj.k_2("EVENT_ACTION_USER_ATTRIBUTE", attributeJson),
                          sdkInstance
                      )
                  } catch (e: Exception) {
                      sdkInstance.d.a(1, e, nj.h_2(attributeHandler))
                  }
              }
              3 ->{
                  val context = arg0 as Context
                  val sdkInstance = arg1 as yj.x
                  val campaignId = arg2 as String
                  /*Initializing Variables*/
                  val job = bm.e_2(context, sdkInstance, campaignId)
                  // From here on, the job's own fields are used rather than the raw arguments.
                  val jobContext = job.a
                  val draftId = job.c
                  val jobSdkInstance = job.b

                  try {
                      val validModule = ll.k1_2.d(jobContext, jobSdkInstance)
                      xj.h_2.c(jobSdkInstance.d, 0, bm.f_2(job), 3)
                      val canShow = ll.c2_2.j(jobContext, jobSdkInstance)
                      // Returns without logging when this check fails.
                      if (!canShow) {
                          return
                      }
                      /*Draft Id Check*/
                      if (draftId.isBlank()) {
                          xj.h_2.c(jobSdkInstance.d, 0, bm.g_2(job), 3)
                          return
                      }
                      yl.d_2(jobContext, jobSdkInstance).a(
                          o0_2.b(
                              draftId
                          )
                      )
                      // A null result reports an error and returns, skipping the log at the end.
                      // yj.v_2 and yj.w_2 are handled, any other type is ignored, and all three
                      // reach the final log.
                      when (val inApp = validModule.F(draftId, al.e_2.i(jobContext))) {
                          null -> {
                              bm.e_2.b("Something went wrong. Could not show in-app.\n Try again or Contact MoEngage Support. Draft-id: "
                                  .concat(draftId))
                              return
                          }
                          is yj.v_2 -> {bm.e_2.b((inApp.a as String) + " Draft-Id: " + draftId)}
                          is yj.w_2 -> {job.a(inApp.a as ql.d_2)}
                          else -> {

                          }
                      }
                      xj.h_2.c(jobSdkInstance.d, 0, bm.h_2(job), 3)
                  } catch (e: Exception) {
                      // Only exceptions raised inside the try are logged; a failure while
                      // constructing bm.e_2 propagates.
                      jobSdkInstance.d.a(1, e, bm.i_2(job))
                  }

              }
              else -> {
                  val callWrapper = arg0 as a
                  val callback = arg1 as nt.d_2
                  val response = arg2 as nt.a0_2
                  // enclosing call of the wrapped callback
                  val call = callWrapper.`this$0`

                  // Cancellation is checked when this runs, so a call canceled after its response
                  // arrived still reports IOException("Canceled") and the response is dropped.
                  // Exactly one of b or a is called.
                  if (call.b.isCanceled) {
                      callback.b(call, IOException("Canceled"))
                  } else {
                      callback.a(call, response)
                  }

              }
          }
    }
}
