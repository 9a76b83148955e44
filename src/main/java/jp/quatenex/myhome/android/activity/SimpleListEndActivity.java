package jp.quatenex.myhome.android.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;

/**
 * A screen with a header over one list of posts, which shows the list, an empty notice or an
 * error with a retry, and a progress while loading. Subclasses set up the list in onCreateContent.
 */
public abstract class SimpleListEndActivity extends BaseActivity {

    /** The list is shown. */
    protected static final int STATE_LIST = 0;
    /** The list is empty. */
    protected static final int STATE_EMPTY = 1;
    /** Loading failed; the error view offers a retry. */
    protected static final int STATE_ERROR = 2;

    /** A layout to show above the header, or 0. */
    protected int layoutId;
    protected Header header;
    protected ListView listView;
    private TextView emptyView;
    private TextView errorView;
    private ProgressBar progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutId != 0) {
            getLayoutInflater().inflate(layoutId, root, true);
        }
        header = new Header(this);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        listView = new ListView(this);
        content.addView(listView);
        emptyView = centeredText(R.string.mh_text_warning_zeropost);
        content.addView(emptyView);
        errorView = centeredText(R.string.mh_error_unknown);
        content.addView(errorView);
        progressView = new ProgressBar(this);
        content.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setListState(-1);
        setLoading(false);
        onCreateContent(savedInstanceState);
    }

    private TextView centeredText(int resId) {
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(resId);
        return text;
    }

    /** Sets up the header title, the adapter and the first load. */
    protected void onCreateContent(Bundle savedInstanceState) {
        // Subclasses fill the list.
    }

    /** Shows the list, the empty notice or the error (STATE_*); -1 shows none of them. */
    public final void setListState(int state) {
        listView.setVisibility(state == STATE_LIST ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
    }

    public final void setLoading(boolean loading) {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Shows the error message; a tap on it calls retry. */
    public final void showError(String message, View.OnClickListener retry) {
        errorView.setText(message);
        errorView.setOnClickListener(retry);
        setListState(STATE_ERROR);
    }
}
