package jp.quatenex.line.barato.activity.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Follows the group name as it is typed: the length out of the 20 allowed, the clear button while
 * there is text, and the done button highlighted while a new group has a name.
 */
final class NameTextWatcher implements TextWatcher {

    /** The longest group name. */
    static final int MAX_LENGTH = 20;

    final GroupFormActivity activity;

    NameTextWatcher(GroupFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int length = s.length();
        activity.countText.setText(length + "/" + MAX_LENGTH);
        activity.clearNameButton.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
        if (activity.mode != GroupFormMode.EDIT) {
            activity.header.setRightButtonHighLight(length > 0);
        }
    }
}
