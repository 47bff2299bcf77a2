/*
 * Routes an incoming deep-link intent to the next screen. onCreate and onNewIntent both hand the
 * intent to manageIntent: a Uri whose text contains ".onelink.me" shows a splash image and waits,
 * either for a local "deeplink" broadcast with a URL in DeepLinkStore or for a five-second
 * fallback, while other Uris go straight to openDeepLink. openDeepLink acts only on ACTION_VIEW
 * with non-null data. It cancels the shared Main scope so the pending fallback cannot open the
 * link again, then starts SplashActivity or MainActivity and finishes. The receiver is kept in a
 * field so a repeated intent or onDestroy can unregister it.
 */
package com.ixtania.music.ui.main.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.ImageHolder
import com.ixtania.music.ui.main.view.fragment.ViewFinder
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import deeplink.DeepLinkStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.data.preference.SharedPrefHelper

class DeeplinkActivity : AppCompatActivity() {
    companion object {
        /**
         * Used as a length threshold, so a DeepLinkStore URL counts as present when it has more
         * than zero characters.
         */
        const val NO_FLAG = 0
    }

    var binding: ImageHolder? = null

    /**
     * Shared by the delayed fallback and cancelled in openDeepLink; once cancelled it stays
     * cancelled for this instance, so later launches on it do not start.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    private var messageReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manageIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        manageIntent(intent)
    }

    override fun onDestroy() {
        // Removes the broadcast manager's reference to this activity's receiver before the
        // activity is torn down.
        messageReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        messageReceiver = null
        super.onDestroy()
    }

    fun manageIntent(intent: Intent?) {

        if (intent != null && intent.data != null) {
            val splashId = R.id.imgSplash
            var layout = R.layout.activity_deeplink
            var appLinkAction = intent.action
            var appLinkData: Uri? = intent.data
            // The check runs on the whole Uri text, so ".onelink.me" anywhere in it, not only in
            // the host, selects the wait-for-broadcast path.
            if (appLinkData.toString().contains(".onelink.me")) {
                val view = layoutInflater.inflate(layout, null, false)
                val rootView = view as LinearLayoutCompat
                // The lookup result is nullable, so a layout without imgSplash fails immediately
                // with the resource name instead of later on a null image.
                val imgSplash = ViewFinder.findChildViewById(view, splashId) as AppCompatImageView?
                if (imgSplash == null) {
                    val missingId = view.getResources().getResourceName(splashId)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                binding = ImageHolder(rootView, imgSplash)
                setContentView(view)
                binding?.image?.visibility = View.VISIBLE
                if (CommonUtils.isPremiumUser()) {
                    binding?.image?.setImageResource(R.drawable.ic_splash_logo_gold)
                } else {
                    binding?.image?.setImageResource(R.drawable.ic_splash_logo)
                }

                // Fallback: open the link after a delay if no broadcast arrives first
                scope.launch {
                    // Five thousand milliseconds; if openDeepLink has already cancelled the scope,
                    // this coroutine is cancelled during the delay and never opens the link.
                    delay(5000)
                    openDeepLink(appLinkData, appLinkAction)
                }
                // The call passes the stored URL as the Uri and the ACTION_VIEW string as the
                // action, so openDeepLink's check passes and its scope cancel also stops the
                // fallback.
                var mMessageReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        CommonUtils.logDebugMessage("printDeeplink", "Broad" + DeepLinkStore.deepLinkUrl)
                        if (DeepLinkStore.deepLinkUrl.length > NO_FLAG) {
                            appLinkAction = DeepLinkStore.deepLinkUrl
                            appLinkData = Uri.parse(Intent.ACTION_VIEW)
                            openDeepLink(Uri.parse(DeepLinkStore.deepLinkUrl), appLinkData.toString())
                        }
                    }
                }
                // onNewIntent can reach here again, and dropping the earlier receiver keeps one
                // broadcast from opening the link twice.
                messageReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
                messageReceiver = mMessageReceiver
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    mMessageReceiver, IntentFilter("deeplink")
                );
            } else {
                openDeepLink(appLinkData, appLinkAction)
            }
        } else {
            // With no data Uri there is nothing to route, so MainActivity opens with source
            // "deeplink". This activity then finishes.
            CoroutineScope(Dispatchers.IO).launch {
                DeeplinkEventCoroutine()
            }
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra("source", "deeplink")
            startActivity(mainIntent)
            finish()
        }
    }

    fun openDeepLink(appLinkData: Uri?, appLinkAction: String?) {
        CommonUtils.logDebugMessage("TAG", "showDeepLinkUrl: appLinkData:" + appLinkData + " appLinkAction:" + appLinkAction)
        // With any other action or a null Uri the method does nothing, so the activity neither
        // navigates nor finishes.
        if (Intent.ACTION_VIEW == appLinkAction && appLinkData != null) {
            CoroutineScope(Dispatchers.IO).launch {
                DeeplinkEventCoroutine()
            }
            val currentJob = scope.coroutineContext[Job]
            // The condition is true when the Job is missing or still active, so cancel is skipped
            // only for an already finished scope.
            if (currentJob?.isActive != false) {
                scope.cancel()
            }
            // When the flag is true the URL is parked in DeepLinkStore for SplashActivity to pick
            // up; otherwise the link goes directly to MainActivity.
            val chooseLang = SharedPrefHelper.getInstance().get(true, "CHOOES_LANGUAGE") as Boolean
            if (chooseLang) {
                DeepLinkStore.deepLinkUrl = appLinkData.toString()
                startActivity(
                    Intent(
                        this,
                        SplashActivity::class.java
                    )
                )
                finish()
            } else {
                // The built intent is redirected to MainActivity by setClass, so its action and
                // data reach that activity.
                val intent = CommonUtils.buildViewIntent(appLinkData)
                intent.setClass(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }
}
