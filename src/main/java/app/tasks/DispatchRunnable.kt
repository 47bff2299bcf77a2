/*
 * Runs one action on a target object, chosen by kind. Each case casts target to the type it needs,
 * so a target of the wrong type throws ClassCastException. Kinds 1 and 12 have no case and fall
 * into the else branch with every other unlisted value. Kind 3 carries the most logic: it loads a
 * font result, builds a typeface and a mapped buffer inside trace sections, and passes either the
 * resulting object or the caught failure to the loader's waiting callback.
 */
package app.tasks

import android.os.Trace
import app.ui.adapter.LanguageAdapter
import callbacks.PendingCallback
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFj1jSDK
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.fragment.SearchBottomSheet
import com.ixtania.music.utils.customview.pinview.Pinview
import controls.ToggleHandler
import futures.FutureAdapter
import `in`.dortarix.hypernfc.NfcActivity
import `in`.dortarix.hypersdk.analytics.LogPusherExp
import `in`.dortarix.hypersdk.analytics.LogSessioniserExp
import typefaces.FontFileMapper
import typefaces.TypefaceFactory
import views.HostComponent

class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Removes the callback from the shared PendingRegistry.pending collection.
            0 -> PendingRegistry.pending.remove(target as PendingCallback)

            2 -> (target as FutureAdapter.Completer).fail(Exception("Failed to snapshot: OpenGLRenderer not ready."))

            3 -> {
                // Loads the emoji font and hands the resulting metadata to the waiting callback.
                val loader = target as androidx.emoji2.text.l_2.b_2
                // The null check on loader.h is made under loader.d's lock. When it is null,
                // nothing is loaded and loader.b() is not called.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontResult = loader.d()
                    val resultCode = fontResult.resultCode
                    // Result code 2 only passes through the lock and then still throws below,
                    // because every code other than 0 fails. For example, code 1 gives "fetchFonts
                    // result is not OK. (1)".
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo = try {
                        // Each beginSection has its own finally with endSection, so both trace
                        // sections close even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.create(loader.a, arrayOf(fontResult), 0)
                        val buffer = FontFileMapper.map(loader.a, fontResult.uri)
                        // If either the typeface or the mapped buffer is missing, the step fails
                        // with "Unable to open file." and goes to the failure path.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The result is delivered under the same lock as the early check. If loader.h
                    // has become null by then, the safe call skips delivery.
                    synchronized(loader.d) {
                        loader.h?.b(metadataRepo)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(e)
                    }
                    loader.b()
                }
            }

            4 -> {
                target as HostComponent
                throw NullPointerException()
            }

            5 -> AFLogger.c(target as Function1<Any?, Unit>)

            6 -> AFj1jSDK.b(target as AFj1jSDK)

            7 -> (target as Function0<*>).invoke()

            8 -> {
                val activity = target as VideoPlayerActivity
                // The picture-in-picture state is recorded before the check, and the back press
                // happens only when the activity is not in that mode.
                activity.isInPipMode = activity.isInPictureInPictureMode
                if (!activity.isInPictureInPictureMode) {
                    activity.onBackPressed()
                }
            }

            9 -> (target as LanguageAdapter).notifyDataSetChanged()
            10 -> (target as SearchBottomSheet).dismiss()
            11 -> {
                (target as Pinview).refreshState()
            }
            13 -> {
                (target as ToggleHandler).setActive(true)
            }

            14 -> {
                NfcActivity.g2(target as NfcActivity)
            }

            15 -> {
                LogPusherExp.LogPushTimerTask.a(target as LogPusherExp.LogPushTimerTask)
            }

            else -> {
                LogSessioniserExp.e(target as LogSessioniserExp)
            }
        }
    }
}
