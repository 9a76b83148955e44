package jp.quatenex.line.barato.activity.group;

import android.view.View;

/**
 * The clear button of the group name field empties the field.
 */
final class ClearNameClickListener implements View.OnClickListener {

    final GroupFormActivity activity;

    ClearNameClickListener(GroupFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.nameField.setText("");
    }
}
