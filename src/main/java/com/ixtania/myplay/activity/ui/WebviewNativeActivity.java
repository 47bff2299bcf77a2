package com.ixtania.myplay.activity.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtania.myplay.activity.R;

/** Shows a page of the service (such as the terms of use) under the title given with it. */
public class WebviewNativeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_native);
        setTitle(getIntent().getStringExtra("title_menu"));
        WebView page = findViewById(R.id.webview_native_page);
        page.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            page.loadUrl(url);
        }
    }
}
