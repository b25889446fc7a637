/*
 * Shows a layout holding the Tencent SDK's WebView and loads one fixed HTTPS debug page into it as
 * soon as the activity is created.
 */
package com.mellelix.tool.app.ui.open;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mellelix.tool.app.R;
import com.tencent.smtt.sdk.WebView;

public class X5DebugAcitivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_debug_acitivity);
        WebView web = findViewById(R.id.web);
        web.loadUrl("https://debugtbs.qq.com/");
    }
}
