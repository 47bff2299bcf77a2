package com.ixtania.myplay.activity.ui;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixtania.myplay.activity.R;

/**
 * Base of the screens opened on their own over the home (linear TV, account linking): their
 * layout's {@code R.id.toolbar_actionbar} becomes the action bar, with an up arrow and a title
 * view ({@code R.id.header} over {@code R.id.header_sub}).
 */
public class SecondaryActivity extends AppCompatActivity {

    /** Makes the layout's toolbar the action bar, showing the title view. */
    protected void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.actionbar_title_myplay);
        }
    }

    public void setScreenTitle(String title) {
        setToolbarTitle(title, null);
    }

    /** The title, and the subtitle under it when there is one. */
    public void setToolbarTitle(String title, String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        View titleView = actionBar != null ? actionBar.getCustomView() : null;
        if (titleView == null) {
            setTitle(title);
            return;
        }
        ((TextView) titleView.findViewById(R.id.header)).setText(title);
        TextView sub = titleView.findViewById(R.id.header_sub);
        sub.setText(subtitle);
        sub.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
