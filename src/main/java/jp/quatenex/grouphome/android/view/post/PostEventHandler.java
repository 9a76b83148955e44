package jp.quatenex.grouphome.android.view.post;

/** The events of a post's bottom bar, which PostBottomView hands to its like and comment views. */
public interface PostEventHandler extends PostEventListener {
}
