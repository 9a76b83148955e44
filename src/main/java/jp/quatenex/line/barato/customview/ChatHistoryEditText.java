/*
 * Chat input field that lets a context-menu helper handle menu items before the platform does, and
 * wraps each input connection in a proxy that also receives selection changes and an IME event
 * listener. Once releaseInputHelper runs, the proxy is released and dropped, so later connections
 * are unwrapped and the selection and listener calls do nothing.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import unnamed.EditTextHost;
import unnamed.EditorEventListener;
import unnamed.InputConnectionProxy;

public class ChatHistoryEditText extends HardwareKeyCapturingEditText implements EditTextHost
{
    ChatHistoryContextMenuHelper contextMenuHelper;
    private InputConnectionProxy inputHelper;

    public ChatHistoryEditText(final Context context)
    {
        super(context);

        initHelpers();
    }

    public ChatHistoryEditText(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        initHelpers();
    }

    public ChatHistoryEditText(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        initHelpers();
    }

    private void initHelpers()
    {
        this.contextMenuHelper = new ChatHistoryContextMenuHelper(this);
        this.inputHelper = new InputConnectionProxy();
    }

    @Override
    public boolean onTextContextMenuItem(final int id)
    {
        // カスタム ContextMenuを上書き処理
        boolean consumed = this.contextMenuHelper.handleMenuItem(id);
        // Platform handling runs only when the helper reports the id as unhandled; the result is
        // whichever side handled it.
        if (!consumed) {
            consumed = super.onTextContextMenuItem(id);
        }
        return consumed;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        final InputConnection sup = super.onCreateInputConnection(outAttrs);

        // When the action is Send but the no-enter-action flag is set, the flag is cleared so the
        // IME offers its Send key; the action bits themselves are kept.
        boolean removeSendAction = ((outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEND)
                && ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0);
        if (removeSendAction) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }

        // helper を使う場合にはそれに委譲
        if (this.inputHelper != null) {
            // The proxy is built with this view's class loader around the connection super
            // created.
            return this.inputHelper.wrap(getContext().getClassLoader(), sup);
        }
        else {
            return sup;
        }
    }

    @Override
    public void onSelectionChanged(final int selStart, final int selEnd)
    {
        super.onSelectionChanged(selStart, selEnd);

        // 選択位置の変更を helper に通知
        if (this.inputHelper != null) {
            this.inputHelper.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public void setImeEventListener(final EditorEventListener listener)
    {
        if (this.inputHelper != null) {
            this.inputHelper.setListener(listener);
        }
    }

    @Override
    public final void releaseInputHelper()
    {
        // A second call finds the field already null and does nothing.
        if (this.inputHelper != null) {
            this.inputHelper.release();
            this.inputHelper = null;
        }
    }
}
