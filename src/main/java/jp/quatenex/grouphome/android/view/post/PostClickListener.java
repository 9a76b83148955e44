/*
 * Callback for a tap on a view that shows a post.
 */
package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

public abstract interface PostClickListener {
	public abstract void onPostClick(View view, Post post);
}
