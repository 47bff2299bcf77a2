/*
 * Runs one of three short jobs picked by caseIndex, casting target and the three extra arguments
 * to the types that job needs. Index 0 activates a camera use case and rebinds. Index 1 releases a
 * preview surface once it is no longer used and clears the matching fields. Any other index ticks
 * a countdown text view and reschedules the fragment's runnable.
 */
package app.tasks

import android.os.Handler
import android.view.Surface
import android.widget.TextView
import androidx.camera.view.TextureViewImplementation
import camera.core.CameraLog
import camera.core.SurfaceRequest
import camera.impl.SessionSettings
import camera.impl.UseCaseRegistry
import camera.impl.UseCaseSettings
import camera.preview.SurfaceReleaseListener
import com.ixtania.music.ui.main.view.fragment.UpNextMusicFragment
import concurrent.PendingFuture
import kotlin.jvm.internal.Ref

/** Runnable that runs one of several small tasks, chosen by [caseIndex], on four arguments. */
class MultiTaskRunnable2(val target: Any?, val first: Any?, val second: Any?, val third: Any?, val caseIndex: Int) :
    Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                val manager = target as UseCaseManager
                val useCaseId = first as String
                val resolvedConfig = second as SessionSettings
                val attachedSurfaces = third as UseCaseSettings
                manager.log("Use case $useCaseId ACTIVE", null as Throwable?)
                val registry = manager.useCaseRegistry
                val useCaseHandler = registry.attachedUseCases
                // An entry is created and stored only for an unseen id; either way it is marked
                // active and updated with the new settings, so a reactivated use case keeps its
                // entry but gets the latest config before bindings are recomputed.
                var useCaseHolder = useCaseHandler.get(useCaseId)
                if (useCaseHolder == null) {
                    useCaseHolder = UseCaseRegistry.Entry(resolvedConfig, attachedSurfaces)
                    useCaseHandler[useCaseId] = useCaseHolder
                }
                useCaseHolder.active = true
                registry.update(useCaseId, resolvedConfig, attachedSurfaces)
                manager.updateBindings()
            }
            1 -> {
                val previewView = target as TextureViewImplementation
                val surface = first as Surface
                val sessionRequester = second as PendingFuture<*>
                val termsHint = third as SurfaceRequest
                CameraLog.debug("TextureViewImpl", "Safe to release surface.")
                // The listener is fired once and cleared before the surface is released.
                val listener = previewView.mOnSurfaceNotInUseListener
                if (listener != null) {
                    (listener as SurfaceReleaseListener).onSurfaceNotInUse()
                    previewView.mOnSurfaceNotInUseListener = null
                }
                surface.release()
                // Each field is cleared only if it still references this task's future or request,
                // so a newer surface set up in the meantime is not wiped.
                if (previewView.mSurfaceReleaseFuture === sessionRequester) {
                    previewView.mSurfaceReleaseFuture = null
                }
                if (previewView.mSurfaceRequest === termsHint) {
                    previewView.mSurfaceRequest = null
                }
            }
            else -> {
                val countView = target as TextView
                val looper = first as Ref.IntRef
                val handler = second as Handler
                val fragment = third as UpNextMusicFragment
                // Shows the current count, then decrements the shared IntRef; for example, element
                // 5 shows "5" and leaves 4, and fragment.runnable is posted to run after 2000 ms.
                countView.setText(looper.element.toString())
                looper.element--
                handler.postDelayed(fragment.runnable, 2000L)
            }
        }
    }
}
