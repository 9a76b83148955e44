package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.customview.OnSearchListener;

/**
 * SNS 친구 목록 화면에서 검색어를 받는 콜백.
 */
final class SnsSearchListener implements OnSearchListener {

    /** 이 콜백을 포함하는 활동 참조. */
    final SnsFriendsListActivity activity;

    /**
     * {@code SnsSearchListener}의 인스턴스를 생성한다.
     *
     * @param activity 이 콜백을 포함하는 활동 참조
     */
    SnsSearchListener(final SnsFriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchTextChanged(final String filter) {
        // Every search string is passed unchanged. Handling of empty filters is left to
        // filterFriends.
        activity.filterFriends(filter);
    }
}
