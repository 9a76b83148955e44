/*
 * Cover view over a post; a plain click on it is sent to the listener as onPostLongPress, together
 * with the stored post. The listener and the post must both be set before the first click, since
 * onClick uses them without checks.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import jp.quatenex.myhome.android.model2.Post;

public class PostBlindView extends RelativeLayout
    implements View.OnClickListener
{
    Post post;
    PostLongClickListener listener;

    public PostBlindView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(2130903462, this);
        setOnClickListener(this);
    }

    public void setOnPostBlindListener(PostLongClickListener listener) {
    	this.listener = listener;
    }

    public final void bindPost(Post post) {
    	this.post = post;
    }

    @Override
    public void onClick(View v) {
    	this.listener.onPostLongPress(v, this.post);
    }
}
