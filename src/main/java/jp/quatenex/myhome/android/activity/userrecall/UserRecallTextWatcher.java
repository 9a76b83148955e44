/*
 * Watches the recall edit text to find an @query being typed. beforeTextChanged resets the mention
 * state. onTextChanged reads the span states at the cursor; when there are none, it records the
 * @query unless that query overlaps or encloses an existing recall span. afterTextChanged takes a
 * snapshot of the text into previousText and passes the pending spans to cancelRecall. While the
 * edit text's replacingText flag is set, the first two methods do nothing, but afterTextChanged
 * still takes the snapshot and still handles the searchSuppressed case.
 */
package jp.quatenex.myhome.android.activity.userrecall;

import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.customview.AbstractUserRecallEditText;

import unnamed.CollectionUtils;

final class UserRecallTextWatcher implements TextWatcher
{
    final UserRecallEditText editText;
    /**
     * Filled by onTextChanged; afterTextChanged hands it to cancelRecall and then clears it.
     */
    public Map pendingSpans;

    public UserRecallTextWatcher(UserRecallEditText edittext)
    {
        editText = edittext;
        pendingSpans = new HashMap();
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // This snapshot is what the next onTextChanged reads to check for overlap with existing
        // recall spans.
        editText.previousText = new SpannableString(editable);
        // compareAndSet uses up the one-shot flag, so this branch runs once each time the flag is
        // set, even while replacingText is true.
        if (editText.searchSuppressed.compareAndSet(true, false))
        {
            pendingSpans = editText.collectSpanStates(editable.length());
            editText.cancelRecall(pendingSpans);
            pendingSpans.clear();
        }
        // Spans that onTextChanged left pending are cancelled only after any replacement has
        // finished.
        if (!editText.replacingText.get() && CollectionUtils.isNotEmpty(pendingSpans))
        {
            editText.cancelRecall(pendingSpans);
            pendingSpans.clear();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
        if (!editText.replacingText.get())
        {
            editText.resetMentionState();
        }
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        if (!editText.replacingText.get())
        {
            int end;
            boolean canRecall;
label0:
            {
                // end is the position just after the inserted chars, e.g. start 4 and count 1 give
                // 5.
                end = start + count;
                pendingSpans = editText.collectSpanStates(end);
                // A new mention is looked for only when no span state was found at the cursor.
                if (!CollectionUtils.isNotEmpty(pendingSpans))
                {
                    String text = charsequence.toString();
                    int atIndex = UserRecallEditText.findAtSign(text, end);
                    // There must be at least one char after the @, e.g. "@a" at 0..2 passes but a
                    // lone "@" does not.
                    if (atIndex >= 0 && end - atIndex > 1)
                    {
                        String query = text.substring(atIndex, end);
                        if (query.charAt(0) == '@')
                        {
                            UserRecallEditText recallEditText = editText;
                            if (recallEditText.previousText != null)
                            {
                                // Spans from the previous snapshot are located in a copy of the
                                // current text to get their present bounds.
                                Editable editable = new SpannableStringBuilder(recallEditText.getText());
                                AbstractUserRecallEditText.UserRecallSpan spans[] = (AbstractUserRecallEditText.UserRecallSpan[])recallEditText.previousText.getSpans(0, recallEditText.previousText.length(), AbstractUserRecallEditText.UserRecallSpan.class);
                                int spanCount = spans.length;
                                for (int index = 0; index < spanCount; index++)
                                {
                                    AbstractUserRecallEditText.UserRecallSpan userrecallspan = spans[index];
                                    int spanStart = editable.getSpanStart(userrecallspan);
                                    int spanEnd = editable.getSpanEnd(userrecallspan);
                                    int adjustedStart;
                                    // The span is widened one char to the left, so an @ typed
                                    // right before it counts as touching it.
                                    if (spanStart > 0)
                                    {
                                        adjustedStart = spanStart - 1;
                                    } else
                                    {
                                        adjustedStart = spanStart;
                                    }
                                    // the new mention must not overlap or enclose an existing recall span
                                    if (atIndex >= adjustedStart && atIndex < spanEnd || atIndex <= adjustedStart && end >= spanEnd)
                                    {
                                        // An overlap leaves the labelled block, so no mention is
                                        // recorded.
                                        break label0;
                                    }
                                }

                                canRecall = true;
                            } else
                            {
                                // With no snapshot yet, no mention is recorded.
                                canRecall = false;
                            }
                            if (canRecall)
                            {
                                // Records the range and text of the query, e.g. "@ab" typed at 3
                                // gives 3..6 and "@ab".
                                editText.mentionStart = atIndex;
                                editText.mentionEnd = end;
                                editText.mentionQuery = query;
                                return;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
