/*
 * Shows or hides the no-result panel of a search-driven list and picks its message from the query
 * state; updateListState does all of it, and subclasses only say how many adapter rows are
 * headers.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.selectchat.SearchBarController;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;

public abstract class EmptySearchSelectChatBase extends SearchBarController {
    protected EmptySearchSelectChatBase(Context context, EditText queryEditText, View queryCancelButtonTouchArea, View editCancelButtonTouchArea,
            CancelButtonForSearchBar queryCancelButton, ListView listView, View noResultView, TextView messageView) {
        super(context, queryEditText, queryCancelButtonTouchArea, editCancelButtonTouchArea, queryCancelButton, listView, noResultView, messageView);
    }

    @Override
    protected final void updateListState() {
        ListAdapter adapter = this.listView.getAdapter();
        // Header rows are subtracted, so a list holding only headers counts as empty; a null
        // adapter also falls through to the empty panel.
        if ((adapter != null) && (adapter.getCount() - getHeaderCount() != 0)) {
            this.noResultView.setVisibility(View.INVISIBLE);
            return;
        }

        // An empty query shows the pre-search prompt; otherwise the subclass's getEmptyMessageId
        // text is shown.
        if (isEmptyQuery()) {
            this.messageView.setText(R.string.presearch_empty_view_msg);
        } else {
            this.messageView.setText(getEmptyMessageId());
        }

        this.noResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Number of adapter rows that are not results; updateListState subtracts it from getCount.
     */
    protected abstract int getHeaderCount();
}
