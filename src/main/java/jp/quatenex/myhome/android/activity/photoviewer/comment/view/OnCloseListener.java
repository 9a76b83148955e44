package jp.quatenex.myhome.android.activity.photoviewer.comment.view;

/** Asked to close the comment list, when it is dragged down far enough or Back is pressed. */
public interface OnCloseListener {
    void onCloseRequested();
}
