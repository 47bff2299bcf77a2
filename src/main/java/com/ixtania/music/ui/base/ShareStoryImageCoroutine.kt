/*
 * Shares an album-art image to a social story. invoke() takes the bitmap cached on the activity's
 * current story track, or else awaits bitmapDeferred, then writes it to a file through the
 * activity and exposes that file as a FileProvider content URI. For Facebook it shows a
 * ShareDialog with story content built from the URI, caption and contentUrl. For Instagram it
 * fires the add-to-story intent with the URI and with background colours taken from the track. A
 * null bitmap ends the call without a message, a null file shows a toast, and exceptions inside
 * the share steps are only logged.
 */
package com.ixtania.music.ui.base

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.widget.ShareDialog
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.Deferred
import player.model.Track

class ShareStoryImageCoroutine(
    private val activity: BaseActivity,
    private val bitmapDeferred: Deferred<Bitmap?>
    , private val appId: String
    , private val shareTarget: CommonUtils.SocialPlatform
    , private val caption: String
    ,private val contentUrl: String
) {
    /**
     * This suspends only when the current track has no cached bitmap, and it must be called from a
     * coroutine.
     */
    suspend operator fun invoke() {
        val albumArtBitmap: Bitmap?
        val track: Track? = activity.storyDataModel?.currentTrack
        if (track?.albumArtBitmap != null) {
            albumArtBitmap = track.albumArtBitmap

            CommonUtils.logDebugMessage("TAG", " share fb story : albumArtBitmap${track.albumArtBitmap}")
            CommonUtils.logDebugMessage("TAG", " share fb story : color${track.statusBarColor}")
        }else {
            // bitmapDeferred is awaited only on this path, and its result may still be null.
            albumArtBitmap = bitmapDeferred.await()
        }

         CommonUtils.logDebugMessage(
             "TAG", " share fb story : launch"
         )
         // With no bitmap, nothing is shared and no message is shown.
         if (albumArtBitmap != null) {


             try {
                 // The activity writes the file, and its return value decides between sharing and
                 // the failure toast below.
                 val photoFile = activity.saveBitmapToFile(albumArtBitmap)
                 val packageName: String =
                     activity.getApplicationContext().getPackageName()


                 photoFile?.let {
                     CommonUtils.logDebugMessage(
                         "TAG", " share fb story : photoFile${photoFile}"
                     )

                     // getUriForFile throws when no provider with this authority is declared or
                     // when the file lies outside its configured paths. That exception lands in
                     // the catch below.
                     val photoURI: Uri = FileProvider.getUriForFile(
                         activity.applicationContext,"com.ixtania.myplay.activity",
                         it
                     )

                     CommonUtils.logDebugMessage(
                         "TAG", " share fb story : photoURI${photoURI}"
                     )

                     CommonUtils.logDebugMessage(
                         "TAG", " share fb story : appId${appId}"
                     )
                     CommonUtils.logDebugMessage(
                         "TAG", " share fb story : source_application${packageName}"
                     )
                     CommonUtils.logDebugMessage(
                         "TAG",
                         " share fb story resolveActivity ShareDialog called: shareStory${shareTarget}"
                     )
                     // Any other shareTarget value saves the file but shares nothing.
                     if (shareTarget == CommonUtils.SocialPlatform.FACEBOOK) {
                         val storyAsset = SharePhoto.Builder()
                             .setImageUrl(photoURI)
                             .setCaption(caption)
                             .setUserGenerated(true)
                             .build()
                         // contentUrl serves both as the parsed content URL and as the attribution
                         // link.
                         val sharePhoto = ShareStoryContent.Builder()
                             .setStickerAsset(storyAsset)
                             .setContentUrl(Uri.parse(contentUrl))
                             .setAttributionLink(
                                 contentUrl
                             )
                             .setShareHashtag(
                                 ShareHashtag.Builder()
                                     .setHashtag("#TunaraSounds")
                                     .build()
                             )
                             .build()
                         ShareDialog(activity).show(sharePhoto)
                         CommonUtils.logDebugMessage(
                             "TAG",
                             " share fb story resolveActivity ShareDialog called: story${sharePhoto}"
                         )
                     } else if (shareTarget ==CommonUtils.SocialPlatform.INSTAGRAM) {
                         val intent = Intent("com.instagram.share.ADD_TO_STORY")


                     intent.putExtra("source_application", packageName)
                     intent.setType("image/*")
                     intent.putExtra("interactive_asset_uri", photoURI)

                     CommonUtils.logDebugMessage(
                         "ShareStory",
                         "Instagram - selectedStoryDataModel-" + activity.storyDataModel + " - statusBarColor-" + activity.storyDataModel?.currentTrack?.statusBarColor
                     )

                     val storyDataModel = activity.storyDataModel
                     if (storyDataModel != null) {
                         try {
                             // The mask drops the alpha byte, so 0xFF1E88E5 becomes "#1E88E5". A
                             // null statusBarColor throws here, and the colour extras are then
                             // left out.
                             val hexColor = String.format("#%06X", storyDataModel.currentTrack?.statusBarColor!! and 0xffffff)
                             CommonUtils.logDebugMessage(
                                 "ShareStory",
                                 "Instagram - hexColor-$hexColor"
                             )

                             intent.putExtra("top_background_color", hexColor);
                             intent.putExtra("bottom_background_color", hexColor);

                         } catch (e: java.lang.Exception) {
                             // the background colours are optional
                         }
                     }

                     // Let Instagram read the image, then start it only if it can handle the intent
                     activity.grantUriPermission(
                         "com.instagram.android",
                         photoURI,
                         Intent.FLAG_GRANT_READ_URI_PERMISSION
                     )

                     // resolveActivity returns null when no installed app handles the action. In
                     // that case the call ends without any message, after the read permission has
                     // already been granted.
                     val activityInfo = activity.packageManager.resolveActivity(intent, 0)
                     if (activityInfo != null) {
                         activity.startActivityForResult(intent, 0)
                     }
                 }
                } ?: run {
                     // This runs only when saveBitmapToFile returned null, because the let block
                     // otherwise yields Unit.
                     Toast.makeText(activity.applicationContext,"Story sharing have failed",Toast.LENGTH_LONG).show()
                     CommonUtils.logDebugMessage(
                         "TAG",
                         " share fb story : stickerAssetUri is null"
                     )
                 }


            } catch (e: Exception) {
                // Failures here are only logged, so the user sees no toast for them.
                CommonUtils.logDebugMessage(
                    "TAG",
                    " share fb story Exception:" + e.message
                )
            }
        }
    }
}
