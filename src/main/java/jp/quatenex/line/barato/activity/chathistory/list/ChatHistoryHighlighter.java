package jp.quatenex.line.barato.activity.chathistory.list;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Marks a row that matches the chat search: its background takes the highlight colour and its
 * icons their selected state; unmarking takes both back and restores the text colour.
 */
public final class ChatHistoryHighlighter {

    private ChatHistoryHighlighter() {
    }

    public static void apply(boolean highlighted, int defaultTextColor, int highlightColor, View root,
            View voiceIcon, View tintIcon, View actionIcon, View badgeIcon, View extraIcon, View decorView,
            TextView primaryText, TextView secondaryText) {
        root.setBackgroundColor(highlighted ? highlightColor : Color.TRANSPARENT);
        View[] icons = {voiceIcon, tintIcon, actionIcon, badgeIcon, extraIcon, decorView};
        for (View icon : icons) {
            if (icon != null) {
                icon.setSelected(highlighted);
            }
        }
        if (!highlighted) {
            if (primaryText != null) {
                primaryText.setTextColor(defaultTextColor);
            }
            if (secondaryText != null) {
                secondaryText.setTextColor(defaultTextColor);
            }
        }
    }
}
