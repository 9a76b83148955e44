/*
 * Action row for a post with a share button and a count of shares plus likes. Taps on the share
 * button call onClickShare, taps elsewhere on the row report the post as changed, and long presses
 * go to the listener.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model2.Post;

public class PostShareBtnView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
	Post post;

	PostShareListener listener;
	View shareButton;
	View actionView;
	View commentView;
	TextView countText;

	public PostShareBtnView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		inflate(context, R.layout.post_share_btn_view, this);
		this.shareButton = findViewById(R.id.share_btn);
		this.actionView = findViewById(R.id.share_action_button);
		this.commentView = findViewById(R.id.share_comment_btn);
		this.countText = (TextView) findViewById(R.id.recommend_count_txt);
		this.shareButton.setOnClickListener(this);
		setOnClickListener(this);
		setOnLongClickListener(this);
	}

	public void setOnPostShareBtnViewListener(PostShareListener listener) {
		this.listener= listener;
	}

	public final void bindPost(Post post) {
		this.post= post;
		// Example: 3 shares and 2 likes show "5"; a total of 0 or less hides the count.
		long count = this.post.shares + this.post.likes;
		if (count <= 0) {
			countText.setVisibility(View.GONE);
		} else {
			countText.setVisibility(View.VISIBLE);
			countText.setText(String.valueOf(count));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == shareButton) {
			listener.onClickShare(v, this.post);
		} else {
			listener.onPostChanged(this.post);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		return listener.onPostLongClick(v, this.post);
	}
}
