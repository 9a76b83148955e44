/*
 * Resets the group-name field when clicked. It empties the text, turns the submit button off and
 * hides the soft keyboard.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClearTextClickListener implements View.OnClickListener {
    final CreatePrivacyGroupActivity activity;
    ClearTextClickListener(CreatePrivacyGroupActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.nameEdit.setText("");
        // An empty name cannot be submitted, so the button is disabled here directly.
        activity.submitButton.setEnabledState(false);

        // The clicked view's window token tells the input manager which window's keyboard to
        // close.
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
