/*
 * Shows a small dialog for entering a playlist name, prefilled with the playlist's current name.
 * On save, a name that is blank after trimming is rejected. Otherwise the name either goes to the
 * server as an update through DataManager, with this dialog as the response listener, or goes to a
 * PlaylistNameListener for the caller to use. A successful update response is matched in
 * onSuccess, which reads the name again from the edit text, updates the audio cache and broadcasts
 * the change before closing.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.UserPlaylistSetStatus;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.Map;

public class EditPlaylistNameDialog extends Dialog implements ResponseListener {

    private PlaylistCM playlist;
    private DataManager dataManager;
    /**
     * When true, Save sends an update request for the existing playlist. When false, Save only
     * reports the name to nameListener.
     */
    private boolean updateExisting;
    /**
     * Only used when updateExisting is false. If it is null then, Save does nothing and the dialog
     * stays open.
     */
    private PlaylistNameListener nameListener;

    public EditText playlistEditText;

    public Context context;

    public EditPlaylistNameDialog(Context context, PlaylistCM playlist, boolean updateExisting) {
        super(context);
        this.context = context;
        this.playlist = playlist;
        this.updateExisting = updateExisting;
        dataManager = DataManager.getInstance(context);
    }

    public void setNameListener(PlaylistNameListener nameListener) {
        this.nameListener = nameListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.edit_playlist_name_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        //Add Edit text for playlist name.
        playlistEditText = findViewById(R.id.play_list_edit_text);
        // The dark background is applied only when dark mode is on; otherwise the layout's own
        // background stays.
        if(UserPreferences.getInstance(context).isDarkModeEnabled()){
            playlistEditText.setBackgroundResource(R.drawable.background_search_menu_dark);
        }
        playlistEditText.setText(playlist.getName());

        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String playlistName = playlistEditText.getText().toString().trim();
                // Check if input name is not blank.
                if (TextUtils.isEmpty(playlistName)) {
                    AppUtils2.makeToast(context, context.getResources().getString(R.string.txt_error_create_playlist_name), Toast.LENGTH_SHORT).show();
                    return;
                }
                // In update mode the dialog is not dismissed here. It closes only in onSuccess
                // after the server reports status 200, so a failure leaves it open for another
                // try.
                if (updateExisting) {
                    dataManager.fetchTrackSuggestions(EditPlaylistNameDialog.this,playlist.getId(), playlistName,
                            "", PlaylistAction.UPDATE);
                } else {
                    if (nameListener != null) {
                        nameListener.onNameSet(playlistName);
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Shows the server's message centred for any failed transaction and leaves the dialog open.
     * The toast uses the application context rather than the dialog's context.
     */
    @Override
    public void onFailure(int transactionId, ApiClient.ErrorType error, String message) {
        if (this.context != null) {
            Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onStart(int transactionId) {

    }

    /**
     * Acts only on transaction 200400. The rename counts as done only when the object under
     * "response_key_playist" is present with status code 200; otherwise an edit-error toast is
     * shown and the dialog stays open.
     */
    @Override
    public void onSuccess(int transactionId, Map<String, Object> responseObjects) {
        switch (transactionId) {
            case 200400:
                // Retrieve server response about the playlist update.
                PlaylistAction action = (PlaylistAction) responseObjects.get("method");
                UserPlaylistSetStatus myPlaylists = (UserPlaylistSetStatus) responseObjects.get("response_key_playist");
                if (myPlaylists != null && myPlaylists.getStatusCode().intValue() == 200) {
                    // The name is read again from the edit text here rather than kept from the
                    // Save tap.
                    String newName = playlistEditText.getText().toString().trim();

                    // The cache entry is keyed by the playlist id as a string, so cached data
                    // shows the new name without another server call.
                    AudioCacheManager2.updatePlaylistName(context, String.valueOf(playlist.getId()), newName);

                    // Receivers of "action_playlist_edited" get the playlist id and the new name
                    // as extras.
                    Intent intent = new Intent("action_playlist_edited");
                    intent.putExtra("extra_playlist_id", playlist.getId());
                    intent.putExtra("extra_playlist_name", newName);
                    context.sendBroadcast(intent);

                    dismiss();
                } else {
                    String message = context.getString(R.string.txt_error_playlist_edit);
                    AppUtils2.makeToast(context, message, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Receives the trimmed, non-blank name in create mode, just before the dialog dismisses
     * itself.
     */
    public interface PlaylistNameListener {
        public void onNameSet(String name);
    }

}
