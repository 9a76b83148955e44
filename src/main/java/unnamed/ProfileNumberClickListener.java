/*
 * Starts a call when a profile number row is tapped. If CallSettingsManager reports calls
 * disabled, it only shows a phone-number-required dialog. For an item coded "test_call", it stops
 * with a dialog if a call is busy or active or the network is unavailable; otherwise it launches
 * PaidCallActivity with test-call extras. Any other item gets its intent from
 * PaidCallActivity.createCallIntent and is started only if that intent is non-null. Both paths
 * reset SearchState before starting the activity.
 */
package unnamed;

import jp.quatenex.line.barato.util.CallStateUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.model.ProductInfo;
import jp.quatenex.line.barato.ApplicationHolder;


final class ProfileNumberClickListener implements View.OnClickListener {
    final ProfileNumberAdapter adapter;
    final ProductInfo item;

    ProfileNumberClickListener(ProfileNumberAdapter parent, ProductInfo productInfo) {
        adapter = parent;
        item = productInfo;
    }

    @Override
    public final void onClick(View v) {
        if (!CallSettingsManager.isEnabled()) {
            DialogHelper.showPhoneNumberRequiredDialog(adapter.context);
        } else {
            Intent intent;
            if ("test_call".equals(item.code)) {
                if (CallState.isBusy() || CallStateUtils.isInCall(adapter.context)) {
                    DialogHelper.showDialogWithMessageId((Activity) adapter.context, StringResourceIds.call_keypad_already_in_use, null, null);
                    return;
                }
                if (!HttpUtils.isNetworkAvailable(ApplicationHolder.getContext())) {
                    DialogHelper.showDialogWithMessageId((Activity) adapter.context, StringResourceIds.e_network, null, null);
                    return;
                }
                SearchState.getInstance().reset();
                intent = new Intent(adapter.context, PaidCallActivity.class);
                intent.putExtra("test_call", true);
                intent.putExtra("VoipType", 32);
                intent.putExtra("name", adapter.context.getResources().getString(StringResourceIds.call_address_test_call));
                intent.addFlags(0x500000);
                intent.addFlags(0x10800000);
                adapter.context.startActivity(intent);
            } else {
                intent = PaidCallActivity.createCallIntent(adapter.context, "", item.description, item.name, item.code);
                if (intent != null) {
                    SearchState.getInstance().reset();
                    adapter.context.startActivity(intent);
                }
            }
            // Sent whenever calling is enabled and neither test-call check returned early, even
            // when createCallIntent returned null.
            EventReporter.send(AnalyticsEvent.CALL_CONTACTS_PROFILE_CALL_CLICK);
        }
    }
}
