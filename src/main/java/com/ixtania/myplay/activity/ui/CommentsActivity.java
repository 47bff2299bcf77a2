package com.ixtania.myplay.activity.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.network.request.PostCommentRequest;

import java.util.Map;

/**
 * Where the user comments on a song, album or playlist (the item comes in "extra_data_media_item"):
 * the item's title, a box for the comment and a button that posts it. The screen closes with
 * RESULT_OK once the comment is taken.
 */
public class CommentsActivity extends AppCompatActivity implements ResponseListener {

    private MediaItem mediaItem;
    private EditText commentBox;
    private Button postButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaItem = (MediaItem) getIntent().getSerializableExtra("extra_data_media_item");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(mediaItem != null ? mediaItem.getTitle() : "");
        if (getIntent().getBooleanExtra("extra_data_do_show_title", true)) {
            root.addView(title);
        }
        commentBox = new EditText(this);
        root.addView(commentBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        postButton = new Button(this);
        postButton.setText(android.R.string.ok);
        postButton.setOnClickListener(v -> postComment());
        root.addView(postButton);
        setContentView(root);
    }

    private void postComment() {
        String comment = commentBox.getText().toString().trim();
        if (TextUtils.isEmpty(comment) || mediaItem == null) {
            return;
        }
        postButton.setEnabled(false);
        UserPreferences preferences = UserPreferences.getInstance(this);
        String type = mediaItem.getMediaType() != null ? mediaItem.getMediaType().toString().toLowerCase() : "track";
        new ApiClient().execute(new PostCommentRequest(this, AppInfo.getInstance(this).getBaseUrl(), "",
                String.valueOf(mediaItem.getId()), type, preferences.getUserId(), "ixtania", comment), this, this);
    }

    @Override
    public void onStart(int operationId) {
    }

    @Override
    public void onSuccess(int operationId, Map<String, Object> responseObjects) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(int operationId, ApiClient.ErrorType errorType, String errorMessage) {
        postButton.setEnabled(true);
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
