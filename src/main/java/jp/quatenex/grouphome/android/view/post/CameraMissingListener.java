package jp.quatenex.grouphome.android.view.post;

/**
 * Hears the comment list under a post asking for a refresh; its comment and sticker taps go
 * through PostActionListener.
 */
public interface CameraMissingListener {
    void onCommentsRefreshed();
}
