/*
 * Button row for a post's link. bindPost stores the post and shows post.link.text as the label,
 * and a click anywhere on the view sends the view and the stored post to the listener. The
 * listener must be set and a post bound before the first click, since onClick uses both without
 * checks.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model2.Post;
import unnamed.ViewFinder;

public class PostActionBtnView extends RelativeLayout implements View.OnClickListener
{
    TextView labelView;
    Post post;
    PostClickListener listener;

    public PostActionBtnView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(2130903495, this);
        labelView = (TextView)ViewFinder.find(this, R.id.post_action_label);
        setOnClickListener(this);
    }

    public void setOnPostActionBtnListener(PostClickListener listener) {
        this.listener = listener;
    }

    public final void bindPost(Post post) {
    	this.post = post;
        labelView.setText(post.link.text);
    }

    @Override
    public void onClick(View v) {
        this.listener.onPostClick(v, this.post);
    }
}
