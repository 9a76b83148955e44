/*
 * Callbacks that SearchBarController fires when the search state turns on and when it turns off.
 */
package jp.quatenex.line.barato.activity.selectchat;

public interface SearchStateListener {

    void onSearchStarted();

    void onSearchEnded();
}
