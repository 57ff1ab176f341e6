/*
 * STAND-IN for the start screen of Apple's MusicKit authentication SDK. It shows the caller's message with a connect
 * button (the SDK's listener c, which starts SDKUriHandlerActivity for request 2021) and a cancel button (the SDK's
 * listener d_2, which returns USER_CANCELLED); with the start screen hidden it connects at once. The result of
 * SDKUriHandlerActivity is returned to the caller as it is.
 */
package com.apple.android.sdk.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

/** The sign-in start screen. */
public class StartAuthenticationActivity extends Activity {
    static final String EXTRA_DEVELOPER_TOKEN = "developer_token";
    static final String EXTRA_HIDE_START_SCREEN = "hide_start_screen";
    static final String EXTRA_START_SCREEN_MESSAGE = "start_screen_message";
    private static final int REQUEST_SIGN_IN = 2021;

    /** The developer token, the contextual upsell id and the custom URL parameters, as c forwards them. */
    public String z;
    public String A;
    public HashMap B;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        z = intent.getStringExtra(EXTRA_DEVELOPER_TOKEN);
        A = intent.getStringExtra("contextual_upsell_id");
        B = (HashMap) intent.getSerializableExtra("custom_params");
        if (savedInstanceState != null) {
            return;
        }
        if (intent.getBooleanExtra(EXTRA_HIDE_START_SCREEN, false)) {
            new c(this).onClick(null);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(intent.getStringExtra(EXTRA_START_SCREEN_MESSAGE));
        layout.addView(message);
        Button connect = new Button(this);
        connect.setText(android.R.string.ok);
        connect.setOnClickListener(new c(this));
        layout.addView(connect);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new d_2(this));
        layout.addView(cancel);
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN) {
            setResult(resultCode, data);
            finish();
        }
    }
}
