/*
 * Handles the call button on a contact profile. Without a VoIP login it shows the charge error.
 * For the entry whose id is "test_call" it builds the test call intent itself, and for any other
 * entry it asks PaidCallActivity for a call intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.model.PaidCallContact;

final class ContactsCallClickListener implements View.OnClickListener
{
	final ContactProfileController owner;
	final PaidCallContact item;
	
	ContactsCallClickListener(ContactProfileController owner, PaidCallContact item)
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
			if ("test_call".equals(this.item.id))
			{
				// A test call is refused while a VoIP call or a phone call is active, and these
				// early returns also skip the analytics event at the end.
				if ((VoipInfo.isOnCalling()) || (jp.quatenex.line.barato.util.PhoneCallUtils.isOnPhoneCall(owner.context)))
				{
					DialogUtils.showMessageResDialog((Activity)owner.context, StringResourceIds.call_keypad_already_in_use, null, null);
					return;
				}
				if (!AuthRequestChecker.isAvailable(CommonInitializer.getContext()))
				{
					DialogUtils.showMessageResDialog((Activity)owner.context, StringResourceIds.e_network, null, null);
					return;
				}
				CallManager.getInstance().prepare();
				Intent intent = new Intent(owner.context, PaidCallActivity.class);
				intent.putExtra("test_call", true);
				intent.putExtra("VoipType", 32);
				intent.putExtra("name", owner.context.getResources().getString(StringResourceIds.call_address_test_call));
				intent.addFlags(5242880);
				intent.addFlags(276824064);
				owner.context.startActivity(intent);
			}
			else
			{
				// An empty country code is passed; a null intent leaves the click with no call,
				// but the analytics event is still sent.
				Intent intent = PaidCallActivity.createCallIntent(owner.context, "", this.item.phoneNumber, this.item.name, this.item.id);
				if (intent != null)
				{
					CallManager.getInstance().prepare();
					owner.context.startActivity(intent);
				}
			}
			EventReporter.send(AnalyticsEvent.CALL_CONTACTS_PROFILE_CALL_CLICK);
		}
	}
}
