/*
 * Text field that turns chosen contacts into mention spans: a UserRecallSpan over the inserted
 * name, keyed by the contact's mid and drawn in themed colours. Suggestions come from
 * UserRecallAdapter, whose cursor UserRecallQueryProvider builds from getMentionQuery. A row click
 * lands in recallIfPossible with the replace flag set, while recallUser inserts a name at the
 * cursor. recalledMids records each recall and stops at 20, and cancelRecall drops spans, along
 * with their text when they are marked, using a map built by collectSpanStates.
 */
package jp.quatenex.myhome.android.activity.userrecall;

import android.content.Context;
import android.database.Cursor;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.AbstractUserRecallEditText;
import jp.quatenex.line.barato.customview.AbstractUserRecallEditText.UserRecallSpan;
import jp.quatenex.line.barato.customview.ChatHistoryContextMenuHelper;
import jp.quatenex.line.barato.customview.ImageRequestListener;
import jp.quatenex.line.barato.customview.sticon.StickonTextWatcher;

import unnamed.NeloReporter;
import unnamed.StringUtils;
import unnamed.CollectionUtils;

public class UserRecallEditText extends AbstractUserRecallEditText
    implements UserRecallLimitListener
{

    UserRecallAdapter adapter;
    AtomicBoolean searchSuppressed;
    /**
     * True only while recallIfPossible or cancelRecall replaces the text and moves the selection.
     */
    AtomicBoolean replacingText;
    AdapterView.OnItemClickListener itemClickListener;
    FilterQueryProvider queryProvider;
    UserRecallTextWatcher textWatcher;
    /**
     * Mids recalled so far; duplicates are refused and the list holds at most 20.
     */
    List recalledMids;
    /**
     * Raw mention text; getMentionQuery drops its first character before it is used as a query.
     */
    String mentionQuery;
    /**
     * When set, widens the contact query; see UserRecallQueryProvider.
     */
    List filteredMids;
    ChatHistoryContextMenuHelper contextMenuHelper;
    StickonTextWatcher stickerSupport;
    /**
     * Range of the typed mention that a dropdown pick replaces; both ends are -1 after
     * resetMentionState.
     */
    int mentionStart;
    int mentionEnd;
    boolean watching;
    SpannableString previousText;
    /**
     * Contact columns for the suggestion cursor; m_id is aliased to _id, the column the adapter
     * reads as the contact id.
     */
    final String queryColumns[] = {
        "m_id as _id", "name", "picture_path"
    };

    public UserRecallEditText(Context context)
    {
        super(context);
        // Both helpers are created before initialize because initialize installs them on the view
        // and on the adapter.
        queryProvider = new UserRecallQueryProvider(this);
        itemClickListener = new UserRecallItemClickListener(this);
        initialize();
    }

    public UserRecallEditText(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        queryProvider = new UserRecallQueryProvider(this);
        itemClickListener = new UserRecallItemClickListener(this);
        initialize();
    }

    private void initialize()
    {
        // setWatching(true) is what adds the watcher, so the watcher must be created first.
        textWatcher = new UserRecallTextWatcher(this);
        searchSuppressed = new AtomicBoolean(false);
        replacingText = new AtomicBoolean(false);
        recalledMids = new ArrayList();
        setWatching(true);
        setThreshold(2);
        setOnItemClickListener(itemClickListener);
        adapter = new UserRecallAdapter(getContext(), this);
        adapter.setFilterQueryProvider(queryProvider);
        setAdapter(adapter);
        // Appended through the setFilters override below, so any filters already present are kept.
        setFilters(new InputFilter[] {
            new UserRecallLengthFilter(getContext(), this)
        });
        setKeyListener(TextKeyListener.getInstance(true, android.text.method.TextKeyListener.Capitalize.NONE));
        stickerSupport = new StickonTextWatcher(this);
        contextMenuHelper = new ChatHistoryContextMenuHelper(this);
    }

    public void setFilteredMidList(List list)
    {
        filteredMids = list;
    }

    // Appends the given filters to the ones already installed.
    public void setFilters(InputFilter ainputfilter[])
    {
        ArrayList arraylist = new ArrayList();
        if (getFilters() != null)
        {
            InputFilter ainputfilter1[] = getFilters();
            for (int i = 0; i < ainputfilter1.length; i++)
            {
                InputFilter inputfilter2 = ainputfilter1[i];
                arraylist.add(inputfilter2);
            }

        }
        if (ainputfilter != null)
        {
            int k = ainputfilter.length;
            for (int m = 0; m < k; m++)
            {
                InputFilter inputfilter1 = ainputfilter[m];
                arraylist.add(inputfilter1);
            }

        }
        super.setFilters((InputFilter[])arraylist.toArray(new InputFilter[arraylist.size()]));
    }

    public final void setWatching(boolean flag)
    {
        // Adds or removes the watcher only when the state changes, so repeated calls never
        // register it twice.
        if (flag)
        {
            if (!watching)
            {
                watching = true;
                addTextChangedListener(textWatcher);
            }
        } else
        if (watching)
        {
            watching = false;
            removeTextChangedListener(textWatcher);
        }
    }

    protected CharSequence convertSelectionToString(Object obj)
    {
        return UserRecallAdapter.getNameFromCursor((Cursor)obj);
    }

    /**
     * Left empty so that picking a suggestion does not rewrite the text here;
     * UserRecallItemClickListener inserts the mention instead.
     */
    protected void replaceText(CharSequence charsequence)
    {
    }

    public void setOnImageRequestListener(ImageRequestListener listener)
    {
        // Stored on the adapter, which exists once a constructor has run initialize.
        adapter.imageRequestListener = listener;
    }

    final Map collectSpanStates(int i)
    {
        // Compares the spans in previousText with those now in the text. A span no longer present
        // maps to false. A span still present whose current length differs from its start field
        // maps to true when its old end minus one equals i, and to false otherwise. An unchanged
        // span is left out. Example: with i = 10 and a changed span that previously ended at 11,
        // the span maps to true.
        HashMap hashmap = new HashMap();
        if (previousText != null)
        {
            List list = Arrays.asList((UserRecallSpan[])previousText.getSpans(0, previousText.length(), UserRecallSpan.class));
            List list1 = Arrays.asList((UserRecallSpan[])getText().getSpans(0, getText().length(), UserRecallSpan.class));
            SpannableString spannablestring = new SpannableString(getText());
            for (Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                UserRecallSpan userrecallspan = (UserRecallSpan)iterator.next();
                if (list1.contains(userrecallspan))
                {
                    UserRecallSpan userrecallspan1 = (UserRecallSpan)list1.get(list1.indexOf(userrecallspan));
                    if (spannablestring.getSpanEnd(userrecallspan1) - spannablestring.getSpanStart(userrecallspan1) != userrecallspan.start)
                        hashmap.put(userrecallspan1, Boolean.valueOf(previousText.getSpanEnd(userrecallspan) - 1 == i));
                    continue;
                }
                hashmap.put(userrecallspan, Boolean.valueOf(false));
            }

        }
        return hashmap;
    }

    final String getMentionQuery()
    {
        String s;
        // Returns null for a null or empty raw query and otherwise drops the first character, so
        // "xab" gives "ab" and a one-character query gives an empty string.
        if (StringUtils.isEmpty(mentionQuery))
            s = null;
        else
            s = mentionQuery.subSequence(1, mentionQuery.length()).toString();
        return s;
    }

    public boolean onTextContextMenuItem(int i)
    {
        // The chat context-menu helper handles the item first; the default handling runs only when
        // the helper declines.
        boolean flag = contextMenuHelper.handleMenuItem(i);
        if (!flag)
            flag = super.onTextContextMenuItem(i);
        return flag;
    }

    public final boolean recallUser(String mid, String name)
    {
        // Inserts at the cursor, then passes the span states, checked against the end of the text,
        // to cancelRecall.
        boolean flag = recallIfPossible(mid, name, false);
        Map map = collectSpanStates(getText().length());
        if (CollectionUtils.isNotEmpty(map))
            cancelRecall(map);
        return flag;
    }

    final boolean recallIfPossible(String mid, String name, boolean flag)
    {
        boolean flag1;
        // An already recalled mid is refused without touching the text.
        if (recalledMids.contains(mid))
        {
            flag1 = false;
        } else
        {
            // At 20 recalled mids, a toast is shown and nothing is inserted.
            if (recalledMids.size() == 20)
            {
                Toast.makeText(getContext(), 0x7f070753, Toast.LENGTH_SHORT).show();
                flag1 = false;
            } else
            {
                recalledMids.add(mid);
                SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(getText());
                int start;
                int backgroundColor;
                int textColor;
                int cursor;
                // With the flag set, the typed mention between mentionStart and mentionEnd becomes
                // the name plus a space; otherwise the name plus a space is inserted at the
                // selection end.
                if (flag)
                {
                    spannablestringbuilder.replace(mentionStart, mentionEnd, (new StringBuilder()).append(name).append(" ").toString());
                    start = mentionStart;
                } else
                {
                    start = getSelectionEnd();
                    name.length();
                    spannablestringbuilder.insert(start, (new StringBuilder()).append(name).append(" ").toString());
                }
                Map map = ThemeManager.getResourceMap(ThemeKey.TIMELINE_USERRECALL, 0x7f0e0043);
                // Theme colours are used when the theme maps carry them; otherwise the fixed
                // defaults apply.
                backgroundColor = 0xff5885e1;
                if (map != null && map.containsKey(ThemeAttribute.BG_COLOR))
                    backgroundColor = ((Integer)map.get(ThemeAttribute.BG_COLOR)).intValue();
                Map map1 = ThemeManager.getResourceMap(ThemeKey.TIMELINE_USERRECALL, 0x7f0e0042);
                textColor = -1;
                if (map1 != null && map1.containsKey(ThemeAttribute.TEXT_COLOR))
                    textColor = ((Integer)map1.get(ThemeAttribute.TEXT_COLOR)).intValue();
                // The span covers the name only, not the trailing space.
                spannablestringbuilder.setSpan(new UserRecallSpan(mid, name.length(), backgroundColor, textColor), start, start + name.length(), 33);
                replacingText.set(true);
                setText(spannablestringbuilder);
                // The cursor lands after the trailing space: start 6 and name "Ann" give 10,
                // clamped to the text length.
                cursor = start + (1 + name.length());
                if (cursor >= getText().length())
                    cursor = getText().length();
                try
                {
                    // A failing setSelection is logged and swallowed, so replacingText is still
                    // lowered and the mention state is still reset.
                    setSelection(cursor);
                }
                catch (Throwable throwable)
                {
                    NeloReporter.logError(throwable, "TextView.setSelection", (new StringBuilder()).append("text=").append(spannablestringbuilder.toString()).toString(), "jp.quatenex.myhome.android.activity.userrecall.UserRecallEditText.recallIfPossible()");
                }
                replacingText.set(false);
                resetMentionState();
                flag1 = true;
            }
        }
        return flag1;
    }

    final void resetMentionState()
    {
        // Runs after each successful recall, so the next mention starts with no range and no
        // query.
        mentionStart = -1;
        mentionEnd = -1;
        mentionQuery = null;
    }

    public final void closeSuggestions()
    {
        // Only closes the adapter's current cursor; a null cursor is ignored.
        Cursor cursor = adapter.getCursor();
        if (cursor != null)
            cursor.close();
    }

    final void cancelRecall(Map map)
    {
        // A map key is acted on only while it is still present in the text, but every key's mid is
        // removed from recalledMids.
        List list = Arrays.asList((UserRecallSpan[])getText().getSpans(0, getText().length(), UserRecallSpan.class));
        int i = getSelectionEnd();
        replacingText.set(true);
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(getText());
        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();)
        {
            UserRecallSpan userrecallspan = (UserRecallSpan)iterator.next();
            if (list.contains(userrecallspan))
            {
                // A true entry deletes the span's text and moves the target cursor to where the
                // span started; a false entry keeps the text and drops only the span.
                if (((Boolean)map.get(userrecallspan)).booleanValue())
                {
                    i = spannablestringbuilder.getSpanStart(userrecallspan);
                    spannablestringbuilder = spannablestringbuilder.delete(i, spannablestringbuilder.getSpanEnd(userrecallspan));
                } else
                {
                    spannablestringbuilder.removeSpan(userrecallspan);
                }
            }
            recalledMids.remove(userrecallspan.key);
        }

        setText(spannablestringbuilder);
        int j = i;
        // The saved cursor is clamped because deletions may have shortened the text.
        if (getText().length() < j)
            j = getText().length();
        try
        {
            setSelection(j);
        }
        catch (Throwable throwable)
        {
            NeloReporter.logError(throwable, "TextView.setSelection", (new StringBuilder()).append("text=").append(spannablestringbuilder.toString()).toString(), "jp.quatenex.myhome.android.activity.userrecall.UserRecallEditText.cancelRecall()");
        }
        replacingText.set(false);
    }

    public final void onLimitExceeded()
    {
        // Called through UserRecallLimitListener; nothing in this class lowers the flag again.
        searchSuppressed.set(true);
    }

    // Position of the last '@' among the 21 characters before the given index, or -1.
    static int findAtSign(String s, int i)
    {
        // Only the 21 characters before i are searched. For a 30-character prefix the window
        // starts at offset 9, so an '@' at index 25 is found at window index 16 and returned as
        // 25, while an '@' only at index 3 gives -1.
        int offset = 0;
        String s1 = s.substring(0, i);
        if (s1.length() > 21)
        {
            offset = s1.length() - 21;
            s1 = s1.substring(s1.length() - 21, s1.length());
        }
        int index = s1.lastIndexOf(64);
        if (index >= 0)
            return offset + index;
        else
            return index;
    }

}
