/*
 * Adapts one object to several callback interfaces, casting target and payload to whatever each
 * callback needs. Only invoke reads kind; every other method casts the two the same way each time,
 * so a handler fits only callbacks matching the types it was built with.
 */
package app.callbacks

import activityresult.ActivityResultHandler
import android.content.Intent
import android.net.Uri
import android.util.Pair
import androidx.lifecycle.Observer
import app.handlers.FacebookAuth
import auth.LoginCallbackHandler2
import com.ixtania.music.ui.main.view.fragment.ShortsEpisodesBottomSheet
import download2.DownloadCallback
import downloads.DownloadError
import extraction.ContainerReader
import extraction.SourceFactory
import media.MediaFormat
import app.state.Resource
import refs.ObjectHolder
import requests.RequestCodes
import session.SessionConnection
import session.SessionController
import subtitles.SubtitleParser
import subtitles.SubtitleTranscodingReader
import textsource.SubtitleSourceFactory
import util.ControllerListener
import util.ListenerRegistry

class ActivityCallbackHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : ListenerRegistry.ResultListener,
    SourceFactory,
    ControllerListener,
    ActivityResultHandler,
    DownloadCallback,
    Observer<Any?> {

    override fun onChanged(o: Any?) {
        // The observed value must be a Resource or null, else the cast throws.
        ShortsEpisodesBottomSheet.onSubscriptionStatusResult(target as ShortsEpisodesBottomSheet?, payload as ObjectHolder?, o as Resource<*>?)
    }

    override fun withListener(a: SubtitleParser.Factory): SourceFactory {
        // Returns this unchanged; the factory is not kept, so createSources still uses the
        // target's parser factory.
        return this
    }

    override fun accept(o: Any?) {
        val connection = target as SessionConnection
        val listener = o as SessionController.Listener?
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }

    /**
     * Yields one reader: a transcoding reader when the target's parser factory supports the
     * format, otherwise a raw reader for the format.
     */
    fun createSources(): Array<ContainerReader> {
        val source = target as SubtitleSourceFactory
        val format = payload as MediaFormat?

        return arrayOf(
            if (source.parserFactory.supportsFormat(format))
                SubtitleTranscodingReader(source.parserFactory.create(format), format)
            else
                SubtitleSourceFactory.RawSubtitleReader(format)
        )
    }

    override fun onActivityResult(o: Any?) {
        val listener = target as FacebookAuth.Listener
        val loginCallbackHandler = payload as LoginCallbackHandler2
        val resultData = o as Pair<*, *>

        (RequestCodes.ActivityRequest.Login.toRequestCode()).run {
            // Dispatches the pair's result code and intent under the login request code.
            listener.callbackDispatcher.onActivityResult(this, (resultData.first as Number).toInt(), resultData.second as Intent?)
        }
        // Unregistering and clearing the launcher afterwards makes it deliver one result.
        loginCallbackHandler.launcher?.let {
            it.unregister()
        }
        loginCallbackHandler.launcher = null
    }

    override fun withPrefetch(z: Boolean): SourceFactory {
        return this
    }

    override fun onDownloadsLoaded(o: Any?) {
        val downloadCallback = target as DownloadCallback?
        val onDownloadsLoaded = payload as DownloadCallback?

        (o as List<*>).let {
            // Non-empty list: target gets the first item; empty: payload gets
            // REQUEST_DOES_NOT_EXIST; a null callback on the chosen branch drops the report.
            if (it.isNotEmpty()) {
                downloadCallback?.run {
                    this.onDownloadsLoaded(it.first())
                }
            } else {
                onDownloadsLoaded?.run {
                    this.onDownloadsLoaded(DownloadError.REQUEST_DOES_NOT_EXIST)
                }
            }
        }
    }

    override fun createSourcesFor(uri: Uri, map: Map<String?, String?>): Array<ContainerReader> {
        // The uri and headers are ignored.
        return createSources()
    }

    override fun invoke(p1: Any?) {
        // kind 0 clears the listener's actions; any other kind dispatches target as the action
        // arguments.
        when (kind) {
            0 -> (p1 as PlayerListener).onActionsCleared()
            else -> (p1 as PlayerListener).onAction(target as PlayerListener.ActionArgs?)
        }
    }
}
