package com.linecorp.linekeep.util;

import android.text.format.DateFormat;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;

import java.text.DecimalFormat;

import unnamed.ContentStatus;
import unnamed.KeepContentType;
import unnamed.KeepContext;

/** What the Keep screens show of a content: sizes, dates and which actions it allows. */
public final class KeepUiUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private KeepUiUtils() {
    }

    /** Bytes in the largest unit that keeps the number at 1 or more, e.g. 1536 with "####.#" gives "1.5KB". */
    public static String formatSize(long bytes, String pattern) {
        double value = Math.max(bytes, 0L);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat(pattern).format(value) + UNITS[unit];
    }

    /** The date and time in the user's format. */
    public static String formatDate(long time) {
        return DateFormat.getDateFormat(KeepContext.getApplication()).format(time) + " "
                + DateFormat.getTimeFormat(KeepContext.getApplication()).format(time);
    }

    /** A new memo holding the text; its size is the text's length in bytes. */
    public static KeepContentDTO createTextContent(String text) {
        KeepContentItemDTO item = KeepContentItemDTO.createInstance(KeepContentType.TEXT);
        item.setType(KeepContentType.TEXT);
        item.setText(text);
        item.setSize(text.getBytes().length);
        KeepContentDTO content = new KeepContentDTO();
        content.addContentItem(item);
        return content;
    }

    /** An item is shared only once it is saved on the server and has not expired. */
    public static boolean isShareable(KeepContentItemDTO item) {
        return item != null && item.getStatus() == ContentStatus.NORMAL
                && (item.getExpiredTime() <= 0 || item.getExpiredTime() > KeepContext.getCurrentTime());
    }

    /** Photos and videos that can be shared can also be saved to the device. */
    public static boolean isSavable(KeepContentItemDTO item) {
        return isShareable(item) && (item.getType() == KeepContentType.IMAGE || item.getType() == KeepContentType.VIDEO);
    }

    public static boolean isVideo(KeepContentDTO content) {
        return content != null && content.getFirstContentItem() != null
                && content.getFirstContentItem().getType() == KeepContentType.VIDEO;
    }
}
