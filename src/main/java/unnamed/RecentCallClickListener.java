/*
 * Redials a recent-call history entry when its row is clicked, after checking the VoIP login,
 * using the entry's country code, number, display name and spot category.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;
import jp.quatenex.line.barato.paidcall.model.CallHistoryEntry;

final class RecentCallClickListener implements View.OnClickListener
{
	final RecentCallController owner;
	final CallHistoryEntry item;
	
	RecentCallClickListener(RecentCallController owner, CallHistoryEntry item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		if (!VoipManager.isLoggedIn())
		{
			DialogUtils.showChargeError(owner.context);
		}
		else
		{
			Intent localIntent = PaidCallActivity.createCallIntent(owner.context, this.item.countryCode, this.item.phoneNumber, this.item.displayName, this.item.spotCategory);
			if (localIntent != null)
			{
				// Only entries whose imageType equals the SPOT code carry the spot category and
				// image type extras.
				if (PhotoImageType.SPOT.getCode().equals(this.item.imageType))
				{
					localIntent.putExtra("call_spot_category", this.item.spotCategory);
					localIntent.putExtra("image_type", PhotoImageType.SPOT.getCode());
				}
				CallManager.getInstance().prepare();
				owner.context.startActivity(localIntent);
			}
		}
		// The click is reported even when there is no login or no intent was created.
		EventReporter.send(AnalyticsEvent.CALL_RECENT_CALL_CLICK);
	}
}
