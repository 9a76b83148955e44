package jp.quatenex.line.barato.activity.chathistory;

/**
 * Told when a link found in a message's text was tapped.
 */
public interface LinkClickCallback {

    void onLinkClicked(String url);
}
