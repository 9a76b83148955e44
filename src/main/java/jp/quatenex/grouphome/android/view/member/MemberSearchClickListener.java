package jp.quatenex.grouphome.android.view.member;

import android.view.View;

/**
 * Forwards search clicks to the owning adapter's listener, ignoring which view was clicked.
 */
final class MemberSearchClickListener implements View.OnClickListener {

    final BaseMemberAdapter owner;

    MemberSearchClickListener(BaseMemberAdapter v)
    {
        super();
        owner = v;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onSearchClick();
    }

}
