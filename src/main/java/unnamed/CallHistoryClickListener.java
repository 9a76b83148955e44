/*
 * Starts a paid call to a contact-list entry when its row is clicked, after checking the VoIP
 * login; without a login it shows the charge error dialog instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.model.PaidCallContact;

final class CallHistoryClickListener implements View.OnClickListener
{
	final ContactListController owner;
	final PaidCallContact item;
	
	CallHistoryClickListener(ContactListController owner, PaidCallContact item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View paramView)
	{
		if (!VoipManager.isLoggedIn())
		{
			DialogUtils.showChargeError(owner.context);
		}
		else
		{
			Intent localIntent = PaidCallActivity.createCallIntent(owner.context, "", this.item.phoneNumber, this.item.name, this.item.id);
			// A null intent ends the click silently, and prepare runs only when an activity is
			// actually started.
			if (localIntent != null)
			{
				CallManager.getInstance().prepare();
				owner.context.startActivity(localIntent);
			}
		}
	}
}
