/*
 * Follows input-method events from an EditTextHost through a small state machine and reports the
 * text being composed, with its end cursor, to a TextInputSink. The state lives in inputState and
 * composingText. Each input-method event clears the queued ImeMessageHandler messages and stamps
 * lastEventTime. Selection changes and text changes that come after 50ms of quiet queue a delayed
 * message. That message later resets the composition or reports the word before the cursor. Every
 * report goes through notifyTextChanged, which drops exact repeats and turns the cursor into a
 * start/end span. Call setEditText and setCallback before events arrive, and call release to
 * detach.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;

public final class ImeInputController implements EditorEventListener, TextWatcher {
    private EditTextHost editText;
    private TextInputSink callback;
    /**
     * Text currently reported as the composition; package-private so the message handler can clear
     * it.
     */
    StringBuilder composingText = new StringBuilder();
    /**
     * Together with lastSentCursor, this is the last text/cursor pair given to the callback;
     * notifyTextChanged skips an identical pair.
     */
    private StringBuilder lastSentText = new StringBuilder();
    /**
     * Time of the last insertion counted as part of a surrogate burst in onTextChanged, or 0 after
     * a reset.
     */
    private long lastSurrogateTime;
    private int lastSentCursor = -1;
    /**
     * 0 is idle, PREEDIT/COMPOSING_MULTI_BASE/COMPOSING_SINGLE_BASE are 1/2/3, and 4 is entered
     * when a character is typed in state 3.
     */
    int inputState = 0;
    /**
     * Uptime of the last input-method event; delayed messages are queued only when more than about
     * 50ms have passed since it.
     */
    private long lastEventTime = 0;
    /**
     * End of the selection, or the end of the last inserted text; it becomes the end of the span
     * that is reported.
     */
    int cursorPosition = 0;
    /**
     * With composingEnd, the range inside composingText that the last event replaced; -1 means no
     * range.
     */
    int composingStart = -1;
    int composingEnd = -1;
    private ImeMessageHandler handler = new ImeMessageHandler(this);
    /**
     * While true, onTextChanged reports nothing, and message 1 resets state without reporting.
     */
    boolean suspended = false;
    private final StringBuilder surrogateText = new StringBuilder();
    /**
     * Set when an event passes waitForTextChange; the held text and cursor are reported at the
     * next onTextChanged.
     */
    private boolean hasPendingText = false;
    private StringBuilder pendingText = new StringBuilder();
    private int pendingCursor;

    public final void setCallback(TextInputSink callback) {
        this.callback = callback;
    }

    /**
     * Detaches from the previous host before attaching. Removing before adding keeps a single
     * watcher when the same host is passed again.
     */
    public final void setEditText(EditTextHost editText) {
        if (this.editText != null) {
            this.editText.setImeEventListener(null);
            this.editText.removeTextChangedListener(this);
        }
        this.editText = editText;
        if (editText != null) {
            editText.setImeEventListener(this);
            editText.removeTextChangedListener(this);
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public final void onTextCommitted(CharSequence text) {
        // Dropping queued messages keeps a delayed reset or word report from overwriting this
        // event's result.
        ensureHandler();
        this.handler.clearMessages();
        lastEventTime = SystemClock.uptimeMillis();
        int len = text.length();
        if (len == 0) {
            // Empty input only queries isActive2, ignores the answer and changes no state.
            if (callback != null) { callback.isActive2(); }
        } else {
            switch (inputState) {
                case 0:
                    if (len == 1) {
                        // A one-character commit is treated as a typed character, so it follows
                        // onCharTyped's state rules.
                        onCharTyped(text.charAt(0), false);
                    } else if (len > 1) {
                        composingText.setLength(0);
                        composingText.append(text);
                        notifyTextChanged(text, cursorPosition);
                    } else {
                        composingText.setLength(0);
                        notifyTextChanged("", -1);
                    }
                    composingStart = -1;
                    composingEnd = -1;
                    break;
                case 1:
                    if (len == 1) {
                        onCharTyped(text.charAt(0), false);
                    } else if (len > 1) {
                        inputState = 0;
                        composingText.setLength(0);
                        notifyTextChanged(text, cursorPosition);
                    } else {
                        inputState = 0;
                        composingText.setLength(0);
                        notifyTextChanged("", -1);
                    }
                    composingStart = -1;
                    composingEnd = -1;
                    break;
                case 2:
                    inputState = 0;
                    composingText.setLength(0);
                    if (len == 1) {
                        onCharTyped(text.charAt(0), false);
                    } else if (len > 1) {
                        composingText.setLength(0);
                        composingText.append(text);
                        notifyTextChanged(text, cursorPosition);
                    } else {
                        composingText.setLength(0);
                        notifyTextChanged("", -1);
                    }
                    composingStart = -1;
                    composingEnd = -1;
                    break;
                case 3:
                    if (len == 1) {
                        onCharTyped(text.charAt(0), false);
                    } else if (len > 1) {
                        inputState = 1;
                        // Drops a prefix that repeats the replaced range. Example: composingText
                        // "abc" with range 1..3 gives l = 2; committing "bcxy" matches "bc", so
                        // the text becomes "xy" and composingText becomes "xy".
                        int l = composingEnd - composingStart;
                        if (l > 0 && l < len) {
                            CharSequence subseq1 = composingText.subSequence(composingStart, composingEnd);
                            CharSequence subseq2 = text.subSequence(0, l);
                            if (TextUtils.equals(subseq1, subseq2)) {
                                text = text.subSequence(l, len);
                                len = text.length();
                            }
                        }
                        composingText.setLength(0);
                        composingText.append(text);
                        notifyTextChanged(composingText, cursorPosition);
                    } else {
                        inputState = 0;
                        composingText.setLength(0);
                        notifyTextChanged("", -1);
                    }
                    composingStart = -1;
                    composingEnd = -1;
                    break;
                case 4:
                    if (len == 1) {
                        onCharTyped(text.charAt(0), false);
                    } else if (len > 1) {
                        inputState = 0;
                        composingText.setLength(0);
                        notifyTextChanged(text, cursorPosition);
                    } else {
                        inputState = 0;
                        composingText.setLength(0);
                        notifyTextChanged("", -1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onComposingRegionChanged(int start, int end) {
        if (editText != null) {
            CharSequence text = editText.getText();
            // Only a non-empty range that fits inside the current text is used. Example: start 2
            // and end 5 on 10 characters pass "chars 2 to 4" on to onComposingTextSet.
            if (start >= 0 && end - start > 0 && text != null && end <= text.length()) {
                CharSequence composing = text.subSequence(start, end);
                onComposingTextSet(composing);
            }
        }
    }

    @Override
    public final void onComposingTextSet(CharSequence composing) {
        ensureHandler();
        this.handler.clearMessages();
        lastEventTime = SystemClock.uptimeMillis();
        int len = composing.length();
        if (len == 0) {
            // An empty composition clears everything only if the callback reports it is active.
            // Only states 2 and 3 then go back to idle; states 1 and 4 keep their value.
            if (callback != null ? callback.isActive2() : false) {
                composingText.setLength(0);
                composingStart = -1;
                composingEnd = -1;
                lastSentText.setLength(0);
                lastSentCursor = -1;
                if (inputState == ImeInputController.COMPOSING_SINGLE_BASE
                        || inputState == ImeInputController.COMPOSING_MULTI_BASE) {
                    inputState = 0;
                }
            }
        } else {
            switch (inputState) {
                case 0:
                    if (len == 1) {
                        inputState = ImeInputController.COMPOSING_SINGLE_BASE;
                        composingText.setLength(0);
                        composingText.append(composing);
                        notifyTextChanged(composing, cursorPosition);
                    } else if (len > 1) {
                        inputState = ImeInputController.COMPOSING_MULTI_BASE;
                        composingText.setLength(0);
                        composingText.append(composing);
                        notifyTextChanged(composing, cursorPosition);
                    } else {
                        composingText.setLength(0);
                        notifyTextChanged("", -1);
                    }
                    // The range covers the whole new composition: start 0, end len.
                    composingStart = 0;
                    composingEnd = composingStart + len;
                    break;
                case 1:
                    inputState = ImeInputController.COMPOSING_MULTI_BASE;
                    composingText.setLength(0);
                    composingText.append(composing);
                    notifyTextChanged(composing, cursorPosition);
                    composingStart = 0;
                    composingEnd = composingStart + len;
                    break;
                case 2:
                    // A composition equal to the current one sends nothing, though the range is
                    // still refreshed.
                    if (!TextUtils.equals(composingText, composing)) {
                        composingText.setLength(0);
                        composingText.append(composing);
                        notifyTextChanged(composing, cursorPosition);
                    }
                    composingStart = 0;
                    composingEnd = composingStart + len;
                    break;
                case 3:
                    if (len == 1) {
                        int lastLen = composingText.length();
                        if (lastLen > 0) {
                            // A single character replaces the last one. Example: "ka" followed by
                            // "i" gives "ki", with range 1..2.
                            composingText.setCharAt(lastLen - 1, composing.charAt(0));
                            composingStart = lastLen - 1;
                            composingEnd = composingStart + 1;
                        } else {
                            composingText.append(composing);
                            composingStart = 0;
                            composingEnd = composingStart + len;
                        }
                        notifyTextChanged(composingText, cursorPosition);
                    } else if (len > 1) {
                        inputState = ImeInputController.COMPOSING_MULTI_BASE;
                        composingText.setLength(0);
                        composingText.append(composing);
                        notifyTextChanged(composing, cursorPosition);
                        composingStart = 0;
                        composingEnd = composingStart + len;
                    } else {
                        inputState = 0;
                        composingText.setLength(0);
                        notifyTextChanged("", -1);
                        composingStart = -1;
                        composingEnd = -1;
                    }
                    break;
                case 4:
                    if (len == 1) {
                        inputState = ImeInputController.COMPOSING_SINGLE_BASE;
                        int lastLen = composingText.length();
                        composingText.append(composing);
                        notifyTextChanged(composingText, cursorPosition);
                        // The character is appended and the range marks it. Example: "ab" plus "c"
                        // gives "abc", range 2..3.
                        composingStart = lastLen;
                        composingEnd = composingStart + 1;
                    } else if (len > 1) {
                        inputState = ImeInputController.COMPOSING_SINGLE_BASE;
                        if (composingStart >= 0 && composingStart < composingEnd) {
                            // Replaces the last range in place. Example: "abX" with range 2..3 and
                            // "YZ" gives "abYZ"; the range is then set to 0..2 whatever branch
                            // ran.
                            composingText.replace(composingStart, composingEnd, composing.toString());
                            composingEnd = composingStart + len;
                        } else {
                            composingText.setLength(0);
                            composingText.append(composing);
                            composingStart = 0;
                            composingEnd = composingStart + len;
                        }
                        notifyTextChanged(composingText, cursorPosition);
                        composingStart = 0;
                        composingEnd = composingStart + len;
                    } else {
                        inputState = 0;
                        composingText.setLength(0);
                        notifyTextChanged("", -1);
                        composingStart = -1;
                        composingEnd = -1;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onDelete(int before, int after, boolean waitForTextChange) {
        ensureHandler();
        this.handler.clearMessages();
        lastEventTime = SystemClock.uptimeMillis();
        // Only a one-character backward delete in PREEDIT trims the composition. Any other delete
        // returns to idle and reports empty text.
        boolean b = before == 1 && after == 0;
        if (b && inputState == ImeInputController.PREEDIT) {
            int l = composingText.length();
            if (l == 1) {
                // Removing the last character returns to idle, but the now-empty composition is
                // still reported.
                inputState = 0;
            }
            if (l > 0) {
                composingText.setLength(l - 1);
                if (waitForTextChange) {
                    // The report waits for the text change, with the cursor expected to be one
                    // character further back.
                    setPendingText(composingText, cursorPosition - 1);
                } else {
                    notifyTextChanged(composingText, cursorPosition);
                }
            }
        } else {
            inputState = 0;
            composingText.setLength(0);
            notifyTextChanged("", -1);
        }
    }

    @Override
    public final void onCharTyped(char ch, boolean waitForTextChange) {
        ensureHandler();
        this.handler.clearMessages();
        lastEventTime = SystemClock.uptimeMillis();
        switch (inputState) {
            case 1:
                composingText.append(ch);
                if (waitForTextChange) {
                    // The report is held until onTextChanged, with the cursor expected to be one
                    // character past the current one.
                    setPendingText(composingText, cursorPosition + 1);
                } else {
                    notifyTextChanged(composingText, cursorPosition);
                }
                composingStart = -1;
                composingEnd = -1;
                break;
            case 2:
                // State 2 resets here and then falls through, so the character starts a new
                // single-character PREEDIT.
                inputState = 0;
                composingText.setLength(0);
            case 0: // fall through
                inputState = ImeInputController.PREEDIT;
                composingText.setLength(0);
                composingText.append(ch);
                if (waitForTextChange) {
                    setPendingText(composingText, cursorPosition + 1);
                } else {
                    notifyTextChanged(composingText, cursorPosition);
                }
                composingStart = -1;
                composingEnd = -1;
                break;
            case 3:
                inputState = 4;
                int lastLen = composingText.length();
                // Overwrites the character at the range start if it is inside composingText,
                // otherwise appends; state moves to 4.
                if (composingStart >= 0 && composingStart < lastLen) {
                    composingText.setCharAt(composingStart, ch);
                } else {
                    composingText.append(ch);
                }
                if (waitForTextChange) {
                    setPendingText(composingText, cursorPosition + 1);
                } else {
                    notifyTextChanged(composingText, cursorPosition);
                }
                composingStart = -1;
                composingEnd = -1;
                break;
            case 4:
                inputState = ImeInputController.PREEDIT;
                composingText.setLength(0);
                composingText.append(ch);
                if (waitForTextChange) {
                    setPendingText(composingText, cursorPosition + 1);
                } else {
                    notifyTextChanged(composingText, cursorPosition);
                }
                composingStart = -1;
                composingEnd = -1;
                break;
        }
    }

    @Override
    public final void onSelectionChanged(int start, int end) {
        // Records the cursor first, so the next report ends at the new selection end.
        cursorPosition = end;
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastEventTime;
        // A selection change within 50ms of an input-method event is treated as part of that
        // event. Otherwise message 0 resets the composition 50ms later, unless another event
        // clears it first.
        if (elapsed >= 50) {
            ensureHandler();
            Message msg = this.handler.obtainMessage(0, start, end);
            this.handler.sendMessageDelayed(msg, 50);
        }
    }

    @Override
    public final void onSpecialKey(int keyCode) {
        switch (keyCode) {
            // Key code 3 is ignored completely and leaves the state and queued messages as they
            // are.
            case 0x03:
                return;
        }
        ensureHandler();
        this.handler.clearMessages();
        lastEventTime = SystemClock.uptimeMillis();
        // reset composing state
        inputState = 0;
        composingText.setLength(0);
        // check for mismatch between logical and actual cursor position
        switch (keyCode) {
            case 1:
                // Requires editText to be set.
                CharSequence text = editText.getText();
                int len = text.length();
                // A cursor outside the text clears both the report and all state.
                if (cursorPosition < 0 || cursorPosition > len) {
                    notifyTextChanged("", -1);
                    clearState();
                    return;
                }
                // A single space right after a non-space keeps the previous report. Example: "word
                // " with the cursor at 5 has ' ' at 4 and 'd' at 3, so the method returns.
                if (cursorPosition > 0 && text.charAt(cursorPosition - 1) == ' '
                        && cursorPosition >= 2 && text.charAt(cursorPosition - 2) != ' ') {
                    return;
                }
                break;
        }
        notifyTextChanged("", -1);
    }

    final void notifyTextChanged(CharSequence text, int cursor) {
        // Nothing is sent or recorded without a callback. Otherwise editText must be set, because
        // it is read below.
        if (callback == null) {
            return;
        }
        if (TextUtils.equals(text, lastSentText)) {
            if (lastSentCursor == cursor) {
                return;
            }
        }
        int cursorStart = -1, cursorEnd = -1;
        if (TextUtils.isEmpty(text)) {
            cursor = -1;
        } else {
            // The span ends at the cursor. Example: "abc" with cursor 7 gives 4..7; with cursor 2
            // the start would be -1, so everything becomes -1.
            cursorStart = cursor - text.length();
            cursorEnd = cursor;
            if (cursorStart < 0 || cursorEnd < 0) {
                cursorStart = cursorEnd = cursor = -1;
            }
        }
        // cclen stays 1 unless the span starts after index 1 and a non-whitespace character lies
        // before it. The loop scans backward from the character just before the span and stops at
        // the first non-whitespace one.
        int cclen = 1;
        CharSequence cctext = editText.getText();
        int cctl = cctext.length();
        if (cursorStart > 1) {
            char c;
            for (int start = Math.min(cctl - 1, cursorStart - 1);
                 start >= 0;
                 start--) {
                c = cctext.charAt(start);
                if (!Character.isWhitespace(c)) {
                    cclen = 0;
                    break;
                }
            }
        }
        // A span reaching past the text in the edit field is reported as empty text with -1
        // bounds.
        if (cursorStart >= cctl || cursorEnd > cctl) {
            text = "";
            cursorStart = cursorEnd = cursor = -1;
        }
        // Both ternary branches test cclen > 0, so the flag is true only for a valid span with
        // nothing but whitespace before it, or with a start of 0 or 1.
        boolean startLineCompositeCountOn = cursorStart >= 0 && cursorEnd >= 0
            && (cursorStart > 1 ? cclen > 0: cclen > 0);
        this.callback.onTextUpdate(text, cursorStart, cursorEnd, startLineCompositeCountOn);
        lastSentText.setLength(0);
        lastSentText.append(text);
        // Stores the possibly reset cursor, so the repeat check compares the values actually sent.
        lastSentCursor = cursor;
    }

    final void resetState() {
        notifyTextChanged("", -1);
    }

    /**
     * Copies the text, so later edits to composingText do not change what is reported later.
     */
    private void setPendingText(CharSequence text, int cursor) {
        hasPendingText = true;
        pendingText.setLength(0);
        pendingText.append(text);
        pendingCursor = cursor;
    }

    @Override
    public final void onCompletion(CompletionInfo info) {
        if (info != null) {
            onTextCommitted(info.getText());
        }
    }

    @TargetApi(11)
    @Override
    public final void onCorrection(CorrectionInfo info) {
        // getNewText is only called from API 11 on; a correction is handled like a commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && info != null) {
            onTextCommitted(info.getNewText());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private final void ensureHandler() {
        // Makes a new handler after release or once its weak reference is empty, so events after
        // release still get a working handler.
        if (handler == null || !handler.isOwnerAlive()) {
            handler = new ImeMessageHandler(this);
        }
    }

    /**
     * Destroying the handler drops queued messages; with no callback, notifyTextChanged does
     * nothing from then on.
     */
    public final void release() {
        if (editText != null) {
            editText.releaseInputHelper();
            editText = null;
        }

        if (handler != null) {
            handler.destroy();
            handler = null;
        }

        callback = null;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        long surrogateTime = SystemClock.uptimeMillis();
        boolean isSurrogate = false;
        // An insertion that starts with a surrogate pair opens a burst. A following insertion of
        // at least 3 characters wrapped in parentheses joins it if it comes within 300ms. After
        // that, only the same parenthesised text joins, again within 300ms of the previous one.
        // Anything else ends the burst.
        if (count >= 2) {
            CharSequence eventSeq = s.subSequence(start, start + count);
            if (Character.isSurrogatePair(eventSeq.charAt(0), eventSeq.charAt(1))) {
                isSurrogate = true;
                lastSurrogateTime = surrogateTime;
                surrogateText.setLength(0);
            } else if (count >= 3) {
                char first = eventSeq.charAt(0);
                char last = eventSeq.charAt(count - 1);
                if (first == '(' && last == ')') {
                    boolean surrogateMatching = false;
                    if (TextUtils.isEmpty(surrogateText)) {
                        long l = surrogateTime - lastSurrogateTime;
                        if (l <= 300) {
                            surrogateMatching = true;
                            surrogateText.append(eventSeq);
                            lastSurrogateTime = surrogateTime;
                            isSurrogate = true;
                        }
                    } else if (TextUtils.equals(surrogateText, eventSeq)) {
                        long l = surrogateTime - lastSurrogateTime;
                        if (l <= 300) {
                            surrogateMatching = true;
                            lastSurrogateTime = surrogateTime;
                            isSurrogate = true;
                        }
                    }
                    if (!surrogateMatching) {
                        surrogateText.setLength(0);
                        lastSurrogateTime = 0;
                    }
                } else {
                    surrogateText.setLength(0);
                    lastSurrogateTime = 0;
                }
            } else {
                surrogateText.setLength(0);
                lastSurrogateTime = 0;
            }
        } else {
            surrogateText.setLength(0);
            lastSurrogateTime = 0;
        }
        if (!suspended) {
            if (isSurrogate) {
                // A burst clears queued messages, reports empty text and resets all state, instead
                // of reporting a word.
                ensureHandler();
                handler.clearMessages();
                notifyTextChanged("", -1);
                clearState();
            } else {
                // The cursor is moved to the end of the inserted text.
                cursorPosition = start + count;
                StringBuilder sb = new StringBuilder(32);
                char c;
                int MAX_EDIT_TEXT = 32;
                int end = start + count;
                count = Math.min(MAX_EDIT_TEXT, count);
                int len = end;
                // scan back over at most the last 32 inserted chars to the start of the word
                for (start = len - 1; start >= end - count; start--) {
                    c = s.charAt(start);
                    if (Character.isWhitespace(c)) {
                        break;
                    }
                }
                sb.append(s, start + 1, len);
                ensureHandler();
                handler.clearMessages();
                long now = surrogateTime;
                long delta = now - lastEventTime;
                lastEventTime = now;
                // Message 1 carries the word and its end index. It is queued only if more than
                // 50ms have passed since the previous event or text change, which this method also
                // stamps.
                if (delta > 50) {
                    Message msg = handler.obtainMessage(1, start + 1, len, sb);
                    handler.sendMessageDelayed(msg, 50);
                }
                // Held text from a waitForTextChange event goes out now that the edit has landed.
                if (hasPendingText) {
                    notifyTextChanged(pendingText, pendingCursor);
                    hasPendingText = false;
                }
            }
        }
    }

    public final void suspend() {
        suspended = true;
    }

    public final void resume() {
        suspended = false;
    }

    /**
     * Also clears lastSent, so the next report is not dropped as a repeat. Zeroing lastEventTime
     * lets the next selection change queue a reset.
     */
    public final void clearState() {
        composingText.setLength(0);
        lastSentText.setLength(0);
        lastSentCursor = -1;
        this.inputState = 0;
        lastEventTime = 0;
        cursorPosition = 0;
        composingStart = -1;
        composingEnd = -1;
    }

    /**
     * Values of inputState; 0 and 4 have no named constant.
     */
    private static final int COMPOSING_SINGLE_BASE = 0x03;
    private static final int COMPOSING_MULTI_BASE = 0x02;
    private static final int PREEDIT = 0x01;
}
