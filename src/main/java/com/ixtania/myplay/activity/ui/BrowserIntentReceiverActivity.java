package com.ixtania.myplay.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

/**
 * Receives a link meant for the app (an attribution link opened now, or one deferred until the
 * first launch, as its map with the link under "af_dp") and hands it to the app's screen that
 * opens such links.
 */
public class BrowserIntentReceiverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        if (link == null) {
            Serializable deferred = getIntent().getSerializableExtra("deferredLink");
            if (deferred instanceof Map) {
                Object target = ((Map<?, ?>) deferred).get("af_dp");
                if (target != null) {
                    link = Uri.parse(target.toString());
                }
            }
        }
        if (link != null) {
            Intent open = new Intent(Intent.ACTION_VIEW, link).setPackage(getPackageName());
            if (open.resolveActivity(getPackageManager()) != null) {
                startActivity(open);
            }
        }
        finish();
    }
}
