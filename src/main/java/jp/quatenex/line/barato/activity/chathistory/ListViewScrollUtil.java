/*
 * Static helpers that scroll a ListView, set its transcript mode and toggle fast scroll. The
 * setters act only when the requested state differs from the current one.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.res.Resources;
import android.widget.ListView;

/**
 * ListView 操作のユーティリティクラス
 *
 */
public final class ListViewScrollUtil
{
    /**
     * 最下部にスクロールさせます。
     * 「スクロールを最下部にロックする」モードは、このメソッドを呼び出すことで、毎回再設定されます。
     */
    public static void scrollToBottom(ListView listView)
    {
        // The last index is count - 1. The transcript mode is set to always scroll, so rows added
        // later keep the list at the bottom.
        scrollToPosition(listView, listView.getCount() - 1, ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        setFastScrollEnabled(listView, false);
    }

    /**
     * 指定位置にスクロールさせ、トランスクリプトモードを設定します。
     */
    public static void scrollToPosition(ListView listView, int position, int transcriptMode)
    {
        listView.setSelection(position);
        setTranscriptMode(listView, transcriptMode);
    }

    public static void setTranscriptMode(ListView listView, int mode)
    {
        if (listView != null)
        {
            // The mode is written only when it differs, and a null list is skipped.
            if (listView.getTranscriptMode() != mode)
            {
                listView.setTranscriptMode(mode);
            }
        }
    }

    /**
     * 最下部付近ならtrueを返します。
     */
    public static boolean isNearBottom(ListView listView)
    {
        // True when the last visible position is one of the last two rows. With 10 items, position
        // 8 gives 7 < 8, which is true, while position 7 gives false.
        return listView.getCount() - 3 < listView.getLastVisiblePosition();
    }

    /**
     * ファストスクロールの有効・無効を切り替えます。
     */
    public static void setFastScrollEnabled(ListView listView, boolean newState)
    {
        if (listView.isFastScrollEnabled() != newState) {
            // A Resources.NotFoundException from the switch is swallowed, so callers see no error.
            try {
                listView.setFastScrollEnabled(newState);
            } catch (Resources.NotFoundException ignore) {
                // 無視する
            }
        }
    }

}
