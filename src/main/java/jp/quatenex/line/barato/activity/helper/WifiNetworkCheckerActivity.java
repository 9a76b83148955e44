/*
 * Activity with an empty layout that hosts the WiFi checker dialog, which offers to disable the
 * current network or to turn WiFi off. Every dialog outcome is handled by a listener that clears
 * the checker's pending state and finishes the activity. The activity is started through
 * createCaptivePortalIntent, for example from WifiNetworkNotifier's notification, and each new
 * intent shows the dialog again. While resumed, it listens to the connection monitor and finishes
 * on any connection change.
 */
package jp.quatenex.line.barato.activity.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;

import unnamed.AlertDialogBuilder;
import unnamed.AppServices;
import unnamed.ConnectionMonitor;
import unnamed.ConnectionStateListener2;
import unnamed.StringUtils;
import unnamed.WifiChecker;

public class WifiNetworkCheckerActivity extends BaseActivity {

    Dialog dialog = null;
    ConnectionMonitor connectionMonitor;

    /**
     * Added in onResume and removed in onPause, so connection changes close the screen only while
     * it is in the foreground.
     */
    ConnectionStateListener2 stateListener = new FinishOnStateChangeListener(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(new LinearLayout(this));

        showWifiDialog(getIntent());
        // onResume depends on this field, which is set here because onCreate always precedes
        // onResume.
        connectionMonitor = AppServices.getInstance().getConnectionMonitor();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showWifiDialog(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectionMonitor.addListener(stateListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        connectionMonitor.removeListener(stateListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog ties its window to the activity's lifetime. An
        // IllegalArgumentException from dismiss is ignored, and the field is cleared in finally
        // either way.
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            } finally {
                dialog = null;
            }
        }
        connectionMonitor = null;
    }

    private void showWifiDialog(Intent intent) {

        // Any failure while building or showing the dialog is swallowed, which leaves the empty
        // activity open without a dialog.
        try {
            WifiChecker checker = AppServices.getInstance().getWifiChecker();

            // Launched from the notification: the notification is cancelled, and if the checker no
            // longer reports a block, the activity finishes without showing a dialog.
            if (intent.getBooleanExtra(INTENT_FROM_NOTI_EXTRA, false)) {
                // dismiss the notification if present
                WifiNetworkNotifier.cancelNotification(this); // side effect: notificationShown=false
                if (!checker.isBlocked()) {
                    finish();
                    return;
                }
            }

            String ssid = WifiChecker.getCurrentSsid();

            // An empty SSID is replaced by a generic name, so the message and the first action
            // still read correctly.
            if (StringUtils.isEmpty(ssid)) {
                ssid = context.getString(R.string.wifi_checker_alert_no_name);
            }

            CharSequence[] actions = { context.getString(R.string.wifi_checker_action_disable_wifi, ssid), context.getString(R.string.wifi_checker_action_turn_off_wifi) };
            // A dialog that is still showing when a new intent arrives is replaced, not stacked
            // under the new one.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialogBuilder(this)
                    .setCancelable(true)
                    .setOnCancelListener(new WifiPromptCancelListener(this, checker))
                    .setTitle(R.string.wifi_checker_alert_title)
                    .setMessage(context.getString(R.string.wifi_checker_alert_message, ssid))
                    .setItems(actions, new WifiActionClickListener(this, checker))
                    .setPositiveButton(R.string.common_ok, new WifiPromptNotNowListener(this, checker))
                    .create();
            dialog.show();

        } catch (Exception e) { }
    }

    public static Intent createCaptivePortalIntent(Context context, boolean isCaptivePortal) {
        Intent intent = null;
        // Returns null for a null or restricted context. FLAG_ACTIVITY_NEW_TASK lets the activity
        // start from a context that is not an activity.
        if (context != null && !context.isRestricted()) {
            intent = new Intent(context, WifiNetworkCheckerActivity.class);
            intent.putExtra(INTENT_CAPTIVE_PORTAL_EXTRA, isCaptivePortal);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * showWifiDialog reads this extra to cancel the notification, and to skip the dialog when
     * nothing is blocked.
     */
    static final String INTENT_FROM_NOTI_EXTRA = "WifiNetworkCheckerActivity.fromNoti";
    static final String INTENT_CAPTIVE_PORTAL_EXTRA = "WifiNetworkCheckerActivity.isCaptivePortal";
}
