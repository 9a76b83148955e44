package jp.quatenex.line.barato.activity.choosemember;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The member chooser's search field: while there is a keyword the cancel button shows and the
 * hint hides, and the list shows the members matching it (all of them for none).
 */
final class SearchTextWatcher implements TextWatcher {

    final ChooseMemberActivity activity;

    SearchTextWatcher(ChooseMemberActivity activity) {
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
        String keyword = s.toString().trim();
        boolean searching = keyword.length() > 0;
        activity.cancelSearchButton.setVisibility(searching ? View.VISIBLE : View.GONE);
        activity.setHintVisible(searching);
        activity.onMemberRemoved(searching ? keyword : null);
    }
}
