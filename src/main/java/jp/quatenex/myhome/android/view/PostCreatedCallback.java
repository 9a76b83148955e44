/*
 * Receives the post from the write screen, or null when none came back.
 */
package jp.quatenex.myhome.android.view;

import jp.quatenex.myhome.android.model2.Post;

public interface PostCreatedCallback {
   void onPostCreated(Post createdPost);
}
