package jp.quatenex.line.barato.customview.friend;

/**
 * Hears taps on a friend row's thumbnail or right button, with the id of the row's target.
 */
public interface ContentClickListener {

    void onContentClick(String contentId);
}
