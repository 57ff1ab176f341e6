/*
 * Click handler that ends the owning activity with RESULT_CANCELED and a music_user_token_error
 * extra holding USER_CANCELLED's code, the error path that b_2.handleTokenResult reads.
 */
package com.apple.android.sdk.authentication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class d_2 implements View.OnClickListener {
  public final StartAuthenticationActivity a;

  public d_2(StartAuthenticationActivity activity) {
     this.a= activity;
  }

    @Override
    public void onClick(View v) {
        Intent result = new Intent();
        result.putExtra("music_user_token_error",
                TokenError.USER_CANCELLED.getErrorCode());
        a.setResult(Activity.RESULT_CANCELED, result);
        a.finish();

    }
}
