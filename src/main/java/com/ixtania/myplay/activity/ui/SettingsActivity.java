package com.ixtania.myplay.activity.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.fragments.MembershipDetailsFragment;

/**
 * The older generation's settings: a toolbar whose title the shown section sets, over the
 * section in {@code R.id.main_fragmant_container}. The one section of it in the tree is the
 * membership ({@link MembershipDetailsFragment}, which names this screen as its host); saving
 * offline comes with a membership, so the download screens' "Settings" option
 * ("load_save_offline") opens it here.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myplay_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragmant_container, new MembershipDetailsFragment()).commit();
        }
    }

    /** Sets the screen's title, which the toolbar (the action bar) shows. */
    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
