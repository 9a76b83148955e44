/*
 * Base class for a search bar. It wires a text watcher and a cancel button to the edit text, and
 * switches between the result list and a no-result message. Typing or clearing goes through
 * applySearchState, which animates the cancel button. Only when that reports a visibility change
 * does it notify the optional SearchStateListener and swap the empty and tab views. Subclasses
 * supply the query handling, the cancel action, the empty-query test and the no-result message
 * resource.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;

/**
 * 検索バー共通処理。
 *
 */
public abstract class SearchBarController {

    protected final Context context;
    protected final EditText editText;
    /**
     * emptyView and tabView may be null, and setSearchActive then changes neither.
     */
    protected final View emptyView;
    protected final View tabView;
    protected final CancelButtonForSearchBar cancelButton;
    protected final ListView listView;
    protected final View noResultView;
    protected final TextView messageView;

    /**
     * Optional and null until setListener is called; while it is null, both callbacks are skipped.
     */
    private SearchStateListener listener;

    protected SearchBarController(Context context, EditText editText, View emptyView, View tabView,
            CancelButtonForSearchBar cancelButton, ListView listView, View noResultView, TextView messageView) {
        this.context = context;
        this.editText = editText;
        this.emptyView = emptyView;
        this.tabView = tabView;
        this.cancelButton = cancelButton;
        this.listView = listView;
        this.noResultView = noResultView;
        this.messageView = messageView;

        // Every text change, including CancelClickListener's setText(""), goes through
        // SearchTextWatcher from here on.
        editText.addTextChangedListener(new SearchTextWatcher(this, editText));
        cancelButton.setOnClickListener(new CancelClickListener(this, editText));
    }

    /**
     * Hides the empty view and marks the tab selected while searching, and reverses both when the
     * search ends.
     */
    private void setSearchActive(boolean active) {
        if (tabView == null || emptyView == null) {
            return;
        }
        if (active) {
            emptyView.setVisibility(View.GONE);
            tabView.setSelected(true);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            tabView.setSelected(false);
        }
    }

    protected void updateListState() {
        ListAdapter adapter = listView.getAdapter();
        // The list counts as empty when the adapter holds only headers and footers. With one of
        // each, a count of 2 is empty and a count of 3 is not.
        if (adapter == null || adapter.getCount() <= listView.getHeaderViewsCount() + listView.getFooterViewsCount()) {
            listView.setVisibility(View.GONE);
            // An empty query shows the start-search prompt; otherwise the subclass's no-result
            // message is shown.
            if (isEmptyQuery()) {
                messageView.setText(R.string.search_start_message);
            } else {
                messageView.setText(getEmptyMessageId());
            }
            noResultView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
    }

    final void applySearchState(boolean searchActive) {
        // When this returns false nothing else happens, so the listener and views change only when
        // the button's visibility changed.
        boolean visibilityChanged = cancelButton.animateVisibility(searchActive);

        if (visibilityChanged) {
            if (searchActive) {
                if (listener != null) {
                    listener.onSearchStarted();
                }
                setSearchActive(true);
            } else {
                if (listener != null) {
                    listener.onSearchEnded();
                }
                setSearchActive(false);
            }
        }
    }

    protected abstract void onQueryChanged(String query);

    protected abstract void onCancelClicked(View cancelButton);

    protected abstract boolean isEmptyQuery();

    protected abstract int getEmptyMessageId();

    public final void setListener(SearchStateListener searchStateListener) {
        listener = searchStateListener;
    }

}
