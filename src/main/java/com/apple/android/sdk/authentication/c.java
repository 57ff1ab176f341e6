/*
 * Click handler that starts SDKUriHandlerActivity for a result. It passes the developer token,
 * upsell id and custom URL parameters, reading them from the owning activity's fields at click
 * time.
 */
package com.apple.android.sdk.authentication;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

public class c implements View.OnClickListener {
  public final StartAuthenticationActivity a;

  public c(StartAuthenticationActivity activity) {
     this.a= activity;
  }

    @Override
    public void onClick(View v) {
        String developerToken = a.z;
        String upsellId = a.A;
        HashMap mUrlParams = a.B;
        Intent musicIntent = new Intent(a, SDKUriHandlerActivity.class);
        musicIntent.putExtra("developer_token", developerToken);
        musicIntent.putExtra("contextual_upsell_id", upsellId);
        musicIntent.putExtra("custom_params", mUrlParams);
        // The activity receives the outcome in onActivityResult under request code 2021.
        a.startActivityForResult(musicIntent,
                2021);
    }
}
