/*
 * Per-row state kept as the view tag: the bound member id and its friend row view.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

public final class MemberRowHolder {

    String memberMid;
    FriendBasicRowView rowView;

}
