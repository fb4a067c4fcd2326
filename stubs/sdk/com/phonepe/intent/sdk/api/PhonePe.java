// Stand-in for the PhonePe payment SDK (billing; no registry serves it): its pay intent opens
// PayActivity, which always comes back unpaid (RESULT_CANCELED). There are no UPI apps here.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

import java.util.ArrayList;
import java.util.List;

public final class PhonePe {
    private static boolean initialised;

    private PhonePe() {}

    public static boolean init(Context context, PhonePeEnvironment environment, String merchantId, String appId) {
        initialised = true;
        return true;
    }

    public static List<UPIApplicationInfo> getUpiApps() throws PhonePeInitException {
        checkInit();
        return new ArrayList<>();
    }

    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName) throws PhonePeInitException {
        checkInit();
        return new Intent(context, PayActivity.class).putExtra("data", request.getData());
    }

    private static void checkInit() throws PhonePeInitException {
        if (!initialised) {
            throw new PhonePeInitException("PhonePe.init was not called");
        }
    }
}
