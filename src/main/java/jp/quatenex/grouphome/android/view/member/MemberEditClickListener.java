/*
 * Passes a click on the edit button to the owner adapter's listener as onEditClick, reading the
 * listener at click time.
 */
package jp.quatenex.grouphome.android.view.member;

import android.view.View;

final class MemberEditClickListener implements View.OnClickListener {

    final BaseMemberAdapter owner;

    MemberEditClickListener(BaseMemberAdapter v)
    {
        super();
        owner = v;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onEditClick();
    }
}
