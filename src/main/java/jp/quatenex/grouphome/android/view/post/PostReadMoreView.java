/*
 * Footer that shows a progress indicator while more posts load and a retry view after a failure,
 * switching when the caller invokes setProgressMode or setRetryMode. It starts in progress mode,
 * and a tap triggers another onReadMore only while the retry view is showing.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;

public class PostReadMoreView extends LinearLayout implements View.OnClickListener {
	PostReadMoreListener listener;
	final View progressView;
	final View retryView;

	public PostReadMoreView(Context context) {
		super(context);
		inflate(context, R.layout.post_read_more_view, this);
		setOnClickListener(this);
		progressView = findViewById(R.id.readmore_progress);
		retryView = findViewById(R.id.readmore_retry);
		retryView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}

	public void setOnPostReadMoreViewListener(PostReadMoreListener listener) {
		this.listener = listener;
	}

	/**
	 * Asks the listener for more posts, then shows progress; the listener must be set before this
	 * is called.
	 */
	public final void loadMore() {
		listener.onReadMore();
		setProgressMode();
	}

	public void setProgressMode() {
		if (progressView.getVisibility() != View.VISIBLE) {
			retryView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
        }
	}

	public void setRetryMode() {
		if (retryView.getVisibility() != View.VISIBLE) {
			progressView.setVisibility(View.GONE);
			retryView.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public void onClick(View v) {
		if (retryView.getVisibility() == View.VISIBLE) {
			listener.onReadMore();
			setProgressMode();
        }
	}
}
