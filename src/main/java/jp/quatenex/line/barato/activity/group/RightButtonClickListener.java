package jp.quatenex.line.barato.activity.group;

import android.view.View;

/**
 * The header's done button of the group form: creates or saves the group.
 */
final class RightButtonClickListener implements View.OnClickListener {

    final GroupFormActivity owner;

    RightButtonClickListener(GroupFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.submitForm();
    }
}
