package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The strip of member pictures under the chat's title. The adapter holds the members; refresh
 * lays them out again.
 */
public class ContactListView extends HorizontalScrollView {

    final ContactListAdapter adapter = new ContactListAdapter(this);
    /** The user's own id, read once by the adapter. */
    String myProfileId;
    private final LinearLayout row;
    private boolean ready;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(-2, -1));
    }

    /** Lays out one picture per member. */
    public final void refresh() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(null);
            item.setClickable(false);
            row.addView(item);
        }
        ready = adapter.getCount() > 0;
        setVisibility(VISIBLE);
    }

    /** Reads the open chat's members again and lays them out. */
    public final void reload() {
        ChatHistoryState state = ChatHistoryManager.getState();
        adapter.items.clear();
        if (state != null && state.getMembers() != null) {
            adapter.items.addAll(state.getMembers());
        }
        adapter.notifyDataSetChanged();
        refresh();
    }

    public final boolean isReady() {
        return ready;
    }

    /** Stops showing the strip; the members stay for the next refresh. */
    public final void stop() {
        setVisibility(GONE);
    }

    public final void release() {
        adapter.items.clear();
        row.removeAllViews();
        ready = false;
    }
}
