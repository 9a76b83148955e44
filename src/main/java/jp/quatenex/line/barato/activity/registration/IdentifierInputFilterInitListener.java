/*
 * Runs when the phone field reports a change: it fetches the identifier view's EditText again into
 * the activity's shared idEdit field and limits that field to 20 characters.
 */
package jp.quatenex.line.barato.activity.registration;

import android.text.InputFilter;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

final class IdentifierInputFilterInitListener implements PhoneFieldListener
{
	final InputIdentifierActivity activity;

	IdentifierInputFilterInitListener(final InputIdentifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFieldChanged(final RegistrationTextView phoneField) {
		this.activity.idEdit = this.activity.idView.getEditText();
		// setFilters replaces the whole filter array, so any filter set on idEdit before is
		// dropped and only this 20-character limit remains.
		this.activity.idEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
	}
}
