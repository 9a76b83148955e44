/*
 * Callbacks a member cell raises: a tap on a member, a tap on its remove button, or a tap on the
 * pending cell.
 */
package jp.quatenex.grouphome.android.view.member;

import unnamed.HomeRecord;

public interface MemberProfileListener {

	public abstract void onProfileClick(HomeRecord member);

	public abstract void onRemoveClick(HomeRecord member);

	public abstract void onPendingClick();
}
