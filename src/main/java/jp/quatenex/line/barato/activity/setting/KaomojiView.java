package jp.quatenex.line.barato.activity.setting;

import java.text.DateFormat;
import java.util.Date;

import unnamed.ChatInfo;

/**
 * One row of the app-to-app channel list: the channel it shows. formatDate writes a channel's
 * last update as the settings pages show dates ("" when there is none).
 */
public final class KaomojiView {
    private final ChatInfo channelInfo;

    public KaomojiView(ChatInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public final ChatInfo getChannelInfo() {
        return channelInfo;
    }

    public static String formatDate(Date date) {
        return date == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }
}
