/*
 * Static helpers for chat images: one content query and two AccessService lookups.
 */
package jp.quatenex.line.barato.common.access;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

public final class ChatHistoryQueries {
    
    public static final Cursor queryImages(ContentResolver resolver, String selection, String sortOrder) {
        // selection supplies the URI prefix, and sortOrder goes in as the selection clause. With a
        // null projection and a null order, all columns come back in the provider's default order.
        return resolver.query(Uri.parse(selection.concat("chat_history/images")), null, sortOrder, null, null);
    }
    
    public static final Pair getImagePair(String chatId, String currentFile, String sortOrder) {
        return AccessManager.getService().getMessageImageUrl(ImageMessageType.MESSAGE_IMAGE, chatId, currentFile, sortOrder);
    }
    
    public static final String getServerId(Cursor cursor) {
        return (String)AccessManager.getService().getMessageField(MessageColumn.MESSAGE_SERVER_ID, cursor);
    }
}
