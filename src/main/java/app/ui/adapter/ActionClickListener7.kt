/*
 * Handles a click on one of two kinds of list row, chosen by kind. A video row is handled only
 * when picture-in-picture is active: it tells the player screen through a local broadcast and then
 * starts playback. A language row flips its selection flag and check icon, then reports the new
 * state to the adapter's listener. The three Any arguments are cast differently for each kind, so
 * the caller must pass them in the order that kind expects.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * For kind 0, item, holder and owner must be a VideoItemAdapter, a Ref.ObjectRef and a
 * MediaViewHolder. Any other kind expects a language Item, a LanguageViewHolder and a
 * LanguageAdapter, and a mismatch throws ClassCastException.
 */
class ActionClickListener7 (val item: Any, val holder: Any, val owner: Any, val index: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val bodyRowsDaoImpl = item
        val objectRef = holder
        val index = this.owner
        val position = this.index
        when (kind) {
            0 -> {
                val videoAdapter = bodyRowsDaoImpl as VideoItemAdapter
                val videoUri = objectRef as Ref.ObjectRef<*>
                val mediaViewHolder = index as VideoItemAdapter.MediaViewHolder
                try {
                    // A null pipContext makes the click do nothing. The try catches failures of
                    // the broadcast and of the launch, but not exceptions thrown later inside the
                    // coroutine.
                    if (videoAdapter.pipContext != null) {
                        val homeIntent = Intent("videoPlayerPIPEvent")
                        homeIntent.putExtra("FINISH", 5)
                        val context = IxtaniaMusicApp.appContext
                        if (context != null) {
                            val applicationContext = context.applicationContext
                            if (applicationContext != null) {
                                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(homeIntent)
                            }
                        }
                        // Dispatchers.Main posts the block, so playVideo runs after this click
                        // returns and after the broadcast has been sent.
                        CoroutineScope(Dispatchers.Main).launch {
                            mediaViewHolder.playVideo(videoUri, videoAdapter, position)
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            else -> {
                val languageItem = bodyRowsDaoImpl as MusicLanguageSelectionModel.Data.Body.Row.Item
                val viewHolder = objectRef as LanguageAdapter.LanguageViewHolder
                val languageAdapter = index as LanguageAdapter
                CommonUtils.logDebugMessage("IsSelectedLang", "true")
                // The icon is set from the old state and then the flag is flipped. For example, a
                // selected row gets the un-selection icon, isSelected becomes false and the
                // listener receives (position, false).
                if (languageItem.isSelected) {
                    val context = languageAdapter.context
                    val drawableOrNull = ContextCompat.getDrawable(context, R.drawable.ic_round_un_selection)
                    viewHolder.selectionImage.setImageDrawable(drawableOrNull)
                    languageItem.isSelected = false
                } else {
                    val context = languageAdapter.context
                    val drawableOrNull2 = ContextCompat.getDrawable(context, R.drawable.ic_round_selection)
                    viewHolder.selectionImage.setImageDrawable(drawableOrNull2)
                    languageItem.isSelected = true
                }
                val languageSelectionListener = languageAdapter.listener
                if (languageSelectionListener != null) {
                    val lang = languageItem.isSelected
                    languageSelectionListener.onSelectionChanged(position, lang)
                }
            }
        }
    }
}
