/*
 * Starts an outgoing call from the history detail screen. Each tap is reported to analytics first.
 * Without a registered phone number a prompt is shown instead. With a loaded history entry, a call
 * intent is built from its country code, number, name and image and started for a result.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.paidcall.model.PhotoImageType;

import unnamed.AnalyticsEvent;
import unnamed.CallSettingsManager;
import unnamed.DialogHelper;
import unnamed.EventReporter;
import unnamed.SearchState;

final class HistoryCallClickListener implements View.OnClickListener {

    HistoryCallClickListener(final HistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        EventReporter.send(AnalyticsEvent.CALL_RECENT_DETAIL_CALL_CLICK);

        if (!CallSettingsManager.hasPhoneNumber()) {
            DialogHelper.showPhoneNumberRequiredDialog(activity.context);
        } else if (activity.historyItem != null) {
            final Intent intent = PaidCallActivity.createCallIntent(activity.context, activity.historyItem.countryCode,
                    activity.historyItem.phoneNumber, activity.historyItem.name, activity.historyItem.image);
            // When createCallIntent returns null the click does nothing.
            if (intent != null) {
                // The search state is cleared only when a call is actually started.
                SearchState.getInstance().reset();
                // Entries whose image type is SPOT also pass that type code, and reuse the image
                // value as the spot category extra.
                if (PhotoImageType.SPOT.getCode().equals(activity.historyItem.imageType)) {
                    intent.putExtra(EXTRA_IMAGE_TYPE, PhotoImageType.SPOT.getCode());
                    intent.putExtra(CALL_SPOT_CATEGORY, activity.historyItem.image);
                }
                // Request code 100 identifies this call when its result returns to the activity.
                activity.startActivityForResult(intent, REQUEST_CODE_CALL_OUT);
            }
        }
    }

    private static final String EXTRA_IMAGE_TYPE = "image_type";
    private static final String CALL_SPOT_CATEGORY = "call_spot_category";
    private static final int REQUEST_CODE_CALL_OUT = 100;
    final HistoryDetailActivity activity;
}
