/*
 * Starts a paid call to the number of the history entry shown on the detail screen. Each tap is
 * reported to analytics before anything else. Without a network connection, an error dialog is
 * shown instead. Otherwise a call intent is built from the entry, the call manager is prepared,
 * and the call screen is opened for a result.
 */
package jp.quatenex.line.barato.paidcall.activity;

import unnamed.HttpUtils;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.paidcall.model.PhotoImageType;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsLogger;
import unnamed.CallManager;
import unnamed.DialogUtils;
import unnamed.StringResourceIds;
import unnamed.EventReporter;

final class HistoryDetailClickListener implements View.OnClickListener {

	final HistoryDetailActivity activity;
	
	HistoryDetailClickListener(HistoryDetailActivity activity)
	{
		this.activity = activity;
	}
	
	/* (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		EventReporter.send(AnalyticsEvent.CALL_RECENT_DETAIL_CALL_CLICK);
		// The network check comes before the history entry is read, so the error dialog appears
		// even if no entry is loaded.
		if (!HttpUtils.isNetworkAvailable()) {
			DialogUtils.showMessageResDialog(activity.context, StringResourceIds.e_network, null, null);
		} else if (activity.historyItem != null) {
			Intent callIntent = PaidCallActivity.createCallIntent(
					activity.context, activity.historyItem.countryCode, activity.historyItem.phoneNumber,
					activity.historyItem.name, activity.historyItem.image);
			// A null intent means no call could be built, and the tap then does nothing more.
			if (callIntent != null) {
				CallManager manager = CallManager.getInstance();
				manager.prepare();
				// Only spot entries carry extra data, and for them the stored image value is
				// passed on as the spot category.
				if (PhotoImageType.SPOT.getCode().equals(activity.historyItem.imageType)) {
					callIntent.putExtra(
							"image_type",
							PhotoImageType.SPOT.getCode());
					callIntent.putExtra(
							"call_spot_category",
							activity.historyItem.image);
				}
				// The call screen is opened with request code 100, so its result comes back to the
				// detail activity under that code.
				activity.startActivityForResult(callIntent, 100);
			}
		}
	}
}
