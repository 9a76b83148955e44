package unnamed;

import android.text.TextWatcher;

/**
 * Editable text source that exposes watcher registration, its text, and an IME event listener.
 */
public interface EditTextHost
{

    /**
     * TextWatcher を追加する処理。
     *
     * @param watcher TextWatcher のオブジェクト。
     */
    void addTextChangedListener(final TextWatcher watcher);

    /**
     * テキストを取得する処理。
     *
     * @return テキスト情報
     */
    java.lang.CharSequence getText();

    /**
     * TextWatcher を削除する処理。
     *
     * @param watcher 削除する TextWatcher のオブジェクト。
     */
    void removeTextChangedListener(final TextWatcher watcher);

    /**
     * IME イベントのリスナを設定する。
     * @param listener IME イベントのリスナ。
     */
    void setImeEventListener(final EditorEventListener listener);

    void releaseInputHelper();
}
