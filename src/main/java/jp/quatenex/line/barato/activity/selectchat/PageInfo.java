package jp.quatenex.line.barato.activity.selectchat;

import unnamed.ChatType;

/**
 * A chat or friend picked on the select-chat pages: which page it is from, how it is shown,
 * and its kind of chat.
 */
final class PageInfo {

    final PageType pageType;
    /** Whether the choice dialog is skipped when it is sent to. */
    final boolean flag;
    final String name;
    final String pictureStatus;
    final String picturePath;
    final ChatType chatType;

    PageInfo(PageType pageType, boolean flag, String name, String pictureStatus, String picturePath, ChatType chatType) {
        this.pageType = pageType;
        this.flag = flag;
        this.name = name;
        this.pictureStatus = pictureStatus;
        this.picturePath = picturePath;
        this.chatType = chatType;
    }
}
