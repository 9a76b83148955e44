/*
 * Listener combining post event, action and menu callbacks into one type.
 */
package jp.quatenex.grouphome.android.view.post;

public abstract interface PostViewListener extends PostEventHandler, PostActionListener, PostMenuListener {
}
