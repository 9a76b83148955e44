package unnamed;

import android.view.View;

/**
 * Closes the keypad's list of matching contacts without picking one.
 */
final class AutoCompleteCloseListener implements View.OnClickListener {
    final DialerFragment owner;

    AutoCompleteCloseListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.autoCompleteDialog.cancel();
    }
}
