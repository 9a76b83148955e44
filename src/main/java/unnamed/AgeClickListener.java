/*
 * Click handler for the age row. Unless the host activity is finishing, it shows a
 * cancelable-by-button dialog with an age-change guide text. OK runs AgeDialogListener and Cancel
 * has no listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class AgeClickListener implements View.OnClickListener {
    final AccountSettingsFragment owner;
    AgeClickListener(AccountSettingsFragment instance) {
        this.owner = instance;
    }

	@Override
	public void onClick(View v) {
		AccountSettingsFragment owner = this.owner;
		if (!owner.getActivity().isFinishing()) {
			FragmentActivity activity = owner.getActivity();
			// The activity is also handed to AgeDialogListener as the context for the intent it
			// builds when OK is pressed.
			DialogUtil.createAndShowDialog(activity, owner.getString(2131167347),
					owner.getString(R.string.settings_age_change_guide_text), Integer.valueOf(R.string.common_ok), (DialogInterface.OnClickListener) new AgeDialogListener(owner,
							activity), Integer.valueOf(R.string.common_cancel), (DialogInterface.OnClickListener) null, true);
		}
	}
}
