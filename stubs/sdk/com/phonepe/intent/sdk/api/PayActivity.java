// Stand-in for the PhonePe pay page (see PhonePe): it always answers unpaid.
package com.phonepe.intent.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
