/*
 * Two callbacks that PostBodyScrollView calls from onScrollChanged, chosen by the current scroll
 * position.
 */
package jp.quatenex.myhome.android.activity.photoviewer.view;

public interface ScrollChangeListener {

    void onScrollToTop();

    void onScrollToBottom();
}
