/*
 * Callback for a long press on a view that shows a post, given both the view and the post.
 */
package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

public abstract interface PostLongClickListener {
	public abstract void onPostLongPress(View view, Post post);
}
