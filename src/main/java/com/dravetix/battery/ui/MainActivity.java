/*
 * Shows the agreement dialog on launch with no layout of its own; OK only closes the dialog, while
 * Cancel finishes the activity.
 */
package com.dravetix.battery.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dravetix.battery.view.AgreementDialog;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setOnOkClickListener(v -> dialog.dismiss());
        dialog.setOnCancelClickListener(v -> finish());
        dialog.show();
    }
}
