/*
 * Click handler for the member-type row. Unless the host activity is finishing, it shows a
 * confirmation dialog whose OK button starts the member-type check through
 * AuUserTypeDialogListener and whose Cancel button has no listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class MemberTypeClickListener implements View.OnClickListener {
	final AccountSettingsFragment owner;
	MemberTypeClickListener(AccountSettingsFragment instance) {
		this.owner = instance;
	}

	@Override
	public void onClick(View v) {
		AccountSettingsFragment owner = this.owner;
		if (!owner.getActivity().isFinishing()) {
			FragmentActivity activity = owner.getActivity();
			// The activity is also given to AuUserTypeDialogListener as the context for the intent
			// it builds.
			DialogUtil.createAndShowDialog(activity, owner.getString(R.string.settings_au_confirm_registered_type_title),
					owner.getString(R.string.settings_au_confirm_registered_type_message), Integer.valueOf(R.string.common_ok),
					(DialogInterface.OnClickListener) new AuUserTypeDialogListener(owner, activity), Integer.valueOf(R.string.common_cancel),
					(DialogInterface.OnClickListener) null, true);
		}
	}
}
