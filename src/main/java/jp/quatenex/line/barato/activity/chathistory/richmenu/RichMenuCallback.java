/*
 * Host-side events from the rich menu: opened link, failure, refreshed buddy info and text to
 * send.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import unnamed.BuddyDetailDto;

public interface RichMenuCallback {
    void onLinkOpened();

    void onFailed();

    void onInfoLoaded(BuddyDetailDto info);

    void onSendMessage(String text);
}
