/*
 * Listener for single-image post views, combining item clicks, post events and profile image
 * loading in one type.
 */
package jp.quatenex.grouphome.android.view.post;

import unnamed.PostEventListener;
import unnamed.PostItemClickListener;
import unnamed.ProfileImageLoader;

public abstract interface PostSingleImageListener extends PostItemClickListener, PostEventListener, ProfileImageLoader {
}
