package jp.quatenex.line.barato.activity.chatlist;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when the chat list's search box loses the focus.
 */
final class ChatListFocusListener implements View.OnFocusChangeListener {

    final ChatListFragment owner;

    ChatListFocusListener(ChatListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && owner.getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
