package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.util.BackgroundExecutor;
import unnamed.ChatBo;

/**
 * The draft that the user left in a chat's input, and whether it is being edited. A stored draft
 * is written to the chat's row away from the UI thread.
 */
final class InputDraftHelper {

    private boolean editing;
    private String chatId;
    private String text;

    final void init() {
        editing = false;
        chatId = null;
        text = null;
    }

    final void setEditing(boolean editing) {
        this.editing = editing;
    }

    /** Keeps and stores the chat's draft. */
    final void setDraft(final String chatId, final String text) {
        this.chatId = chatId;
        this.text = text;
        if (chatId != null) {
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ChatBo.updateInputText(chatId, text);
                }
            });
        }
    }

    /** Drops the draft of the chat it was kept for, also from the chat's row. */
    final void clear() {
        if (chatId != null) {
            setDraft(chatId, null);
        }
        editing = false;
    }
}
