/*
 * Limits the edit text to 1000 characters through the platform LengthFilter. When an edit would
 * pass that limit, it tells the listener and shows a one-button dialog, and it trims the inserted
 * text so that the cut never splits a sticker match or a surrogate pair.
 */
package jp.quatenex.myhome.android.activity.userrecall;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.LogHolder;
import unnamed.StickerManager;

public final class UserRecallLengthFilter extends InputFilter.LengthFilter
{

    Context context;
    /**
     * Built once in the constructor and reused; the isShowing check in filter keeps a run of
     * overflowing edits from stacking dialogs.
     */
    ActionSheetDialog dialog;
    public UserRecallLimitListener listener;

    public UserRecallLengthFilter(Context context1, UserRecallLimitListener userrecalllimitlistener)
    {
        // The limit of 1000 given here is worked out again by hand in filter, so the two must
        // change together.
        super(1000);
        context = context1;
        listener = userrecalllimitlistener;
        dialog = (new AlertDialogBuilder(context)).setMessage(2131166857).setPositiveButton(2131166982, null).create();
    }

    @Override
    public final CharSequence filter(CharSequence charsequence, int start, int end, Spanned spanned, int dstart, int dend)
    {
        int sourceLength;
        int allowed;
        if (charsequence != null)
        {
            sourceLength = charsequence.length();
        } else
        {
            sourceLength = 0;
        }
        if (spanned != null)
        {
            // The length the destination keeps once the replaced range is removed, e.g. 990 chars
            // with 5 selected keeps 985.
            allowed = spanned.length() - (dend - dstart);
        } else
        {
            allowed = 0;
        }
        // The room left for the insert: with 985 kept, 15 chars fit.
        allowed = 1000 - allowed;
        // This compares the whole source length, not end minus start.
        if (sourceLength > allowed)
        {
            if (listener != null)
            {
                listener.onLimitExceeded();
            }
            // Any exception from showing the dialog is logged and swallowed, so filtering still
            // returns a result.
            try
            {
                if (!dialog.isShowing())
                {
                    dialog.show();
                }
            }
            catch (Exception exception)
            {
                LogHolder.logger.error(exception);
            }
            if (sourceLength > 0 && allowed > 0)
            {
                // cut before a sticon that would cross the limit
                Matcher matcher = StickerManager.patternAllStickons.matcher(charsequence);
                MatchResult matchresult;
                // Skips matches that end inside the room and stops at the first one that crosses
                // it; if none crosses, the plain length cut applies.
                do
                {
                    if (!matcher.find())
                    {
                        return super.filter(charsequence, start, end, spanned, dstart, dend);
                    }
                    matchresult = matcher.toMatchResult();
                } while (matchresult.end() <= allowed);
                // The cut moves to the start of that match when the match begins inside the room,
                // e.g. room 15 and a match at 12..20 gives 12.
                allowed = Math.min(matchresult.start(), allowed);
                if (allowed == 0)
                {
                    // The crossing match starts at offset 0, so nothing is inserted.
                    return "";
                }
                // Turns the count into an index in the source; a high surrogate as the last kept
                // char is dropped so its pair stays whole.
                allowed += start;
                if (Character.isHighSurrogate(charsequence.charAt(allowed - 1)))
                {
                    allowed--;
                }
                // If the cut leaves nothing past start, the code falls through to the plain length
                // filter.
                if (allowed > start)
                {
                    return charsequence.subSequence(start, allowed);
                }
            }
        }
        return super.filter(charsequence, start, end, spanned, dstart, dend);
    }
}
