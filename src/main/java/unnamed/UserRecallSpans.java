/*
 * Converts recalled-user spans from the comment editor into plain markers and ids for sending.
 * replaceRecallSpans turns each span into one \7 character, and getRecallUserIds lists the spans'
 * keys in text order. The n-th marker and the n-th id therefore belong together.
 * countRecallMarkers counts the markers in the flattened text.
 */
package unnamed;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.quatenex.line.barato.customview.AbstractUserRecallEditText;

public final class UserRecallSpans
{

    // Replaces each recalled user with a \7 marker character
    public static SpannableStringBuilder replaceRecallSpans(SpannableStringBuilder textWithSpans)
    {
        // Works on a copy, so the caller's builder keeps its text and spans.
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(textWithSpans);
        SpannableString spannablestring2 = new SpannableString(spannablestringbuilder);
        AbstractUserRecallEditText.UserRecallSpan spans[] = spannablestring2.getSpans(0, spannablestring2.length(), AbstractUserRecallEditText.UserRecallSpan.class);
        if(CollectionUtils.isNotEmpty(spans))
        {
            int i = spans.length;
            int j = 0;
            while(j<i)
            {
                AbstractUserRecallEditText.UserRecallSpan userrecallspan = spans[j];
                int k = spannablestring2.getSpanStart(userrecallspan);
                int l = spannablestring2.getSpanEnd(userrecallspan);
                spannablestringbuilder = spannablestringbuilder.replace(k, l, "\7");
                // Offsets are re-read from a new SpannableString after each replace, because the
                // text before later spans has shrunk. In "a @xx b @yy", the second span moves from
                // 8..11 to 6..9 once "@xx" becomes \7, giving "a \7 b \7".
                spannablestring2 = new SpannableString(spannablestringbuilder);
                j++;
            }
        }
        return spannablestringbuilder;
    }

    public static List getRecallUserIds(SpannableStringBuilder textWithSpans)
    {
        HashMap hashmap = new HashMap();
        SpannableString spannablestring2 = new SpannableString(textWithSpans);
        AbstractUserRecallEditText.UserRecallSpan spans[] = spannablestring2.getSpans(0, spannablestring2.length(), AbstractUserRecallEditText.UserRecallSpan.class);
        if(CollectionUtils.isNotEmpty(spans))
        {
            int i = spans.length;
            for(int j = 0; j<i; j++)
            {
                AbstractUserRecallEditText.UserRecallSpan userrecallspan = spans[j];
                Integer integer = Integer.valueOf(spannablestring2.getSpanStart(userrecallspan));
                // Spans that share a start keep only the key read last, so the list can be shorter
                // than the span count.
                hashmap.put(integer, userrecallspan.key);
            }
        }
        // Ids in the order the spans appear in the text
        Integer sortedStarts[] = (Integer[])hashmap.keySet().toArray(new Integer[hashmap.keySet().size()]);
        Arrays.sort(sortedStarts);
        ArrayList arraylist = new ArrayList();
        int k = sortedStarts.length;
        for(int l = 0; l<k; l++)
        {
            Integer integer1 = sortedStarts[l];
            arraylist.add(hashmap.get(integer1));
        }
        return arraylist;
    }

    /**
     * Counts \7 markers; returns 0 when StringUtils.isEmpty holds.
     */
    public static int countRecallMarkers(String comment)
    {
        int i = 0;
        int j = 0;
        if(!StringUtils.isEmpty(comment))
        {
            // i counts the markers while j walks the string; for example, "a\7b\7" gives 2.
            for(i = 0; j<comment.length(); j++)
                if(comment.charAt(j) == '\7')
                    i++;

        }
        return i;
    }
}
