/*
 * Receives the purchase outcome started by CallServiceBridge.requestPayment and reports it through
 * the caller's FailureCallback.
 */
package unnamed;

import android.app.Activity;

final class PaidCallResultCallback implements ResponseListener {
    final CallServiceBridge owner;
    final FailureCallback listener;
    final Activity activity;

    PaidCallResultCallback(CallServiceBridge curService, FailureCallback curFailureCallback, Activity act) {
        this.owner = curService;
        this.listener = curFailureCallback;
        this.activity = act;
    }

    @Override
    public void onResponse(ApiResponse s) {
        // A successful purchase is reported through onCancel.
        if (s.success) {
            this.listener.onCancel();
        } else if (s.error.code >= 399 && s.error.code < 500) {
            // client-side errors get a localized purchase message instead of the server text
            String buying;
            if (RegionChecker.isChinaRegion()) {
                buying = this.activity.getString(2131165487);
            } else {
                buying = this.activity.getString(2131167903);
            }
            this.listener.onFailure(s.error.code, buying);
        } else {
            this.listener.onFailure(s.error.code, s.error.message);
        }
    }
}
