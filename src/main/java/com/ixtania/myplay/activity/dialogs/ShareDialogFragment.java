package com.ixtania.myplay.activity.dialogs;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Shares an item (details, favourites, a lyrics card): shows its title and subtitle, asks the
 * backend for its share link, and "Share" hands the text and link (and the card's image, when
 * "image_path_data" names one) to the apps the user picks. The data map carries "title_data",
 * "sub_title_data", "thumb_url_data", "media_type_data", "track_number_data", "content_id_data".
 */
public class ShareDialogFragment extends DialogFragment implements ResponseListener {

    private static final String ARG_DATA = "share_data";
    private static final String ARG_SCREEN = "screen_name";

    private String shareText;

    public static ShareDialogFragment newInstance(Map<String, Object> data, String screenName) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, new HashMap<>(data));
        args.putString(ARG_SCREEN, screenName);
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> data() {
        Serializable data = requireArguments().getSerializable(ARG_DATA);
        return data instanceof Map ? (Map<String, Object>) data : new HashMap<>();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Map<String, Object> data = data();
        Object id = data.get("content_id_data");
        Object type = data.get("media_type_data");
        MediaItem item = new MediaItem(id instanceof Number ? ((Number) id).longValue() : 0L,
                (String) data.get("title_data"), (String) data.get("sub_title_data"), null,
                (String) data.get("thumb_url_data"), null, type != null ? type.toString() : null, 0, 0L, null);
        String source = item.getMediaType() == MediaType.TRACK ? "song" : "set";
        DataManager.getInstance(requireContext()).fetchShareLink(item, 0, source, this);
        return new AlertDialog.Builder(requireContext())
                .setTitle(item.getTitle())
                .setMessage(item.getAlbumName())
                .setPositiveButton(R.string.video_player_setting_menu_share, (d, which) -> share(item.getTitle()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void share(String title) {
        if (getActivity() == null) {
            return;
        }
        Object path = data().get("image_path_data");
        Uri image = path instanceof String && !TextUtils.isEmpty((String) path) ? Uri.fromFile(new File((String) path)) : null;
        AppUtils2.shareText(getActivity(), title, TextUtils.isEmpty(shareText) ? title : shareText, image, null, null);
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> result) {
        String url = (String) result.get("response_key_share_url");
        String text = (String) result.get("response_key_share_text");
        if (!TextUtils.isEmpty(url)) {
            shareText = TextUtils.isEmpty(text) ? url : text + " " + url;
        }
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
    }
}
