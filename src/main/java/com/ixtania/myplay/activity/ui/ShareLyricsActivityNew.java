package com.ixtania.myplay.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The first step of sharing lyrics (the lyrics screens open it with "lyrics", "track" and
 * "last_position", the line being sung): the user picks the lines to share, starting at that
 * line, and "Next" opens {@link ShareLyricsBgSelectionActivity} with the picked lines to choose
 * the card's background. That screen closes this one ({@link #instance}) once the card is shared.
 */
public class ShareLyricsActivityNew extends AppCompatActivity {

    public static Activity instance;

    private ListView linesView;
    private final List<String> lines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lyrics = getIntent().getStringExtra("lyrics");
        if (TextUtils.isEmpty(lyrics)) {
            finish();
            return;
        }
        instance = this;
        for (String line : lyrics.split("\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                lines.add(line.trim());
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        linesView = new ListView(this);
        linesView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        linesView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, lines));
        root.addView(linesView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button next = new Button(this);
        next.setText(R.string.label_next);
        next.setOnClickListener(v -> openBackgrounds());
        root.addView(next);
        setContentView(root);
        int position = getIntent().getIntExtra("last_position", 0);
        if (position > 0 && position < lines.size()) {
            linesView.setSelection(position);
        }
    }

    private void openBackgrounds() {
        StringBuilder picked = new StringBuilder();
        SparseBooleanArray checked = linesView.getCheckedItemPositions();
        for (int i = 0; i < lines.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.append(picked.length() == 0 ? "" : "\n").append(lines.get(i));
            }
        }
        if (picked.length() == 0) {
            AppUtils2.makeToast(this, "Select the lines to share.", 0).show();
            return;
        }
        Intent intent = new Intent(this, ShareLyricsBgSelectionActivity.class);
        intent.putExtra("lyrics", picked.toString());
        if (getIntent().hasExtra("track")) {
            intent.putExtra("track", getIntent().getSerializableExtra("track"));
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
