/*
 * Displays one agreement as a plain full-screen text view, chosen by the "type" extra that
 * gotoAgressmentByType puts on the launching intent.
 */
package com.dravetix.battery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dravetix.battery.R;

public class UserAgreementActivity extends Activity {

    public static void gotoAgressmentByType(String type, Context context) {
        context.startActivity(new Intent(context, UserAgreementActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact string "2" selects the user agreement; a missing extra or any other value
        // falls back to the privacy agreement.
        boolean user = "2".equals(getIntent().getStringExtra("type"));
        setTitle(user ? R.string.user_agreement : R.string.privacy_agreement);
        TextView text = new TextView(this);
        text.setText(user ? R.string.user_agreement_text : R.string.privacy_agreement_text);
        setContentView(text);
    }
}
