/*
 * Starts the test call from the contact list once the user is logged in, no VoIP or phone call is
 * active and AuthRequestChecker reports availability; each failed check shows its own dialog
 * instead.
 */
package unnamed;

import jp.quatenex.line.barato.util.CallStateUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

final class TestCallClickListener implements View.OnClickListener
{
	final ContactListController owner;
	
	TestCallClickListener(ContactListController owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		if (!VoipManager.isLoggedIn())
			DialogUtils.showChargeError(owner.context);
		else if ((VoipInfo.isOnCalling()) || (CallStateUtils.isInCall(owner.context)))
		{
			DialogUtils.showMessageResDialog((Activity)owner.context, StringResourceIds.call_keypad_already_in_use, null, null);
		}
		else if (!AuthRequestChecker.isAvailable(CommonInitializer.getContext()))
		{
			DialogUtils.showMessageResDialog((Activity)owner.context, StringResourceIds.e_network, null, null);
		}
		else
		{
			// prepare runs before the intent is built. Unlike the regular call path there is no
			// createCallIntent: the intent targets PaidCallActivity directly with the test_call
			// flag and a localized name.
			CallManager.getInstance().prepare();
			Intent intent = new Intent(owner.context, PaidCallActivity.class);
			intent.putExtra("test_call", true);
			intent.putExtra("VoipType", 32);
			intent.putExtra("name", owner.context.getResources().getString(StringResourceIds.call_address_test_call));
			intent.addFlags(5242880);
			intent.addFlags(276824064);
			owner.context.startActivity(intent);
		}
	}
}
