/*
 * Builds and reads Cast media info for video. getMediaInfo packs title, synopsis, three images and
 * custom data (content id, video type, thumbnail, device hardware id) into a buffered video/mp4
 * item. The getters read these values back by image index or key and return an empty string when a
 * part is missing, with the title and synopsis getters as the noted exception. Images are read at
 * indexes 0, 1 and 2, the order in which getMediaInfo adds the thumbnail, small and large URLs.
 */
package com.ixtania.myplay.activity.util.chromecast;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chromecast video helpers for building and reading Media Info.
 */
public class CastUtils {

    //MediaInfo values

    private static final String KEY_CONTENTID = "contentID";
    /**
     * Keys written by getMediaInfo; getContentId and getDeviceId read the itemId and DeviceId keys
     * instead, which CastPlayback writes.
     */
    private static final String KEY_VIDEOTYPE = "videoType";
    private static final String KEY_UNIQUE_ID = "uniqueApplicationID";
    private static final String KEY_THUMBNAILIMG = "thumbnailImage";

    // construct MediaInfo object
    public static MediaInfo getMediaInfo(final Context context, String contentId, String title, String synopsis, String url, String thumbnailUrl, String smallImageURl, String LargeImageURl,int videoType) {
        // Null image URLs become empty strings, so all three images are added and indexes 0 to 2
        // keep their meaning.
        final MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, synopsis);
        movieMetadata.addImage(new WebImage(Uri
                .parse(thumbnailUrl == null ? "" : thumbnailUrl)));
        movieMetadata.addImage(new WebImage(Uri
                .parse(smallImageURl == null ? "" : smallImageURl)));
        movieMetadata.addImage(new WebImage(Uri
                .parse(LargeImageURl == null ? "" : LargeImageURl)));

        // A JSON failure leaves customData partly filled, and it is still attached to the builder.
        JSONObject customData = null;
        try {
            customData = new JSONObject();
            customData.put(KEY_CONTENTID, contentId);
            customData.put(KEY_VIDEOTYPE, videoType);
            customData.put(KEY_THUMBNAILIMG, thumbnailUrl == null ? "" : thumbnailUrl);
            customData.put(KEY_UNIQUE_ID, CastUtils.getAndroidId(context));

        } catch (JSONException e) {
        }

        // The url becomes the MediaInfo content id, which getUrl later returns.
        final MediaInfo.Builder builder = new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(CastUtils.getMediaType()).setMetadata(movieMetadata);
        builder.setCustomData(customData);
        return builder.build();
    }


    /**
     * Get Device unique Id
     */
    public static String getAndroidId(Context context) {
        // The value comes from DeviceInfo's hardware id; the empty initial string is always
        // overwritten.
        DeviceInfo configuration = DeviceInfo.getInstance(context);
        String reurn = "";
        reurn = configuration.getHardwareId();
        return reurn;
    }

    public static String getMediaType() {
        return "video/mp4";
    }

    public static String getUrl(MediaInfo selectedMedia) {
        return selectedMedia.getContentId();
    }

    public static String getSmallSqaureImgUrl(MediaInfo selectedMedia) {
        String imgUrl = "";
        MediaMetadata metadata = selectedMedia.getMetadata();
        if (metadata != null) {
            List<WebImage> webImageList = metadata.getImages();
            // Each image getter returns an empty string unless the list reaches its index and both
            // the image and its URL are non-null.
            if (webImageList != null && webImageList.size() >= 1) {
                WebImage image = webImageList.get(0);
                if (image != null) {
                    Uri url = image.getUrl();
                    if (url != null) {
                        imgUrl = url.toString();
                    }
                }
            }
        }
        return imgUrl;
    }

    public static String getLargePortraitImgUrl(MediaInfo selectedMedia) {
        String imgUrl = "";
        MediaMetadata metadata = selectedMedia.getMetadata();
        if (metadata != null) {
            List<WebImage> webImageList = metadata.getImages();
            if (webImageList != null && webImageList.size() >= 2) {
                WebImage image = webImageList.get(1);
                if (image != null) {
                    Uri url = image.getUrl();
                    if (url != null) {
                        imgUrl = url.toString();
                    }
                }
            }
        }
        return imgUrl;
    }

    public static String getLargeLandscapeImgUrl(MediaInfo selectedMedia) {
        String imgUrl = "";
        MediaMetadata metadata = selectedMedia.getMetadata();
        if (metadata != null) {
            List<WebImage> webImageList = metadata.getImages();
            if (webImageList != null && webImageList.size() >= 3) {
                WebImage image = webImageList.get(2);
                if (image != null) {
                    Uri url = image.getUrl();
                    if (url != null) {
                        imgUrl = url.toString();
                    }
                }
            }
        }
        return imgUrl;
    }

    public static String getSynopsis(MediaInfo selectedMedia) {
        String synopsis = "";
        MediaMetadata metadata = selectedMedia.getMetadata();
        if (metadata != null)
            synopsis = metadata.getString(MediaMetadata.KEY_SUBTITLE);
        return synopsis;
    }

    public static String getTitle(MediaInfo selectedMedia) {
        String title = "";
        MediaMetadata metadata = selectedMedia.getMetadata();
        if (metadata != null)
            title = metadata.getString(MediaMetadata.KEY_TITLE);
        return title;
    }

    public static String getContentId(MediaInfo selectedMedia) {
        String contentID = "";
        try {
            JSONObject customData = selectedMedia.getCustomData();
            if(customData != null){
            // JSONObject.getString throws when the key is absent, so a missing itemId yields an
            // empty string.
            contentID = customData.getString("itemId");
            }
        } catch (JSONException e) {
        }
        return contentID;
    }


    public static String getDeviceId(MediaInfo selectedMedia) {
        String deviceId = "";
        try {
            JSONObject customData = selectedMedia.getCustomData();
            if(customData != null){
                // A missing or unreadable DeviceId likewise yields an empty string.
                deviceId = customData.getString("DeviceId");
            }
        } catch (JSONException e) {
        }
        return deviceId;
    }



}
