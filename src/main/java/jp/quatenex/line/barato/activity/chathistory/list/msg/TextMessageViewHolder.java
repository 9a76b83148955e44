/*
 * Renders a plain text message row. bind chooses the text, linkifies it, may highlight search
 * keywords, and sets the result on the themed TextView that createView inflates. The link items
 * found on the first bind of a message are cached in the adapter data under the message id as an
 * ItemListHolder, so later binds reuse them through linkifyCached. While keywords are highlighted,
 * the row reports itself as different for any message id, and the StickonTextWatcher created with
 * the view is told not to cache.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryState;
import jp.quatenex.line.barato.activity.chathistory.ChatTextLinkify;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryTextHelper;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.sticon.StickonTextWatcher;
import jp.quatenex.line.barato.customview.sticon.StickonUsageType;

import unnamed.Buddy;
import unnamed.ChatRoomSettings2;
import unnamed.ContentType;
import unnamed.NeloReporter;
import unnamed.NotificationTextHelper;
import unnamed.SearchTextNormalizer;

public final class TextMessageViewHolder extends MessageViewHolder
{

    @Override
    public final void bind(ChatRoomSettings2 data, Cursor cursor, ChatHistoryCursorReader settings)
    {
        // The view is cleared before the base binding, so an earlier row's text is not left in
        // place.
        textView.setText("");
        super.bind(data, cursor, settings);
        String text;
        // RICH messages show the media's alt text; all others show the message text.
        if (settings.getAttachment(cursor) == ContentType.RICH)
        {
            text = settings.getMedia(cursor).getAltText();
        }
        else
        {
            text = settings.getContent(cursor);
        }
        // messageId2 holds the sender name from the cursor; TextLinkClickListener sends it as the
        // analytics message id.
        messageId2 = settings.getSenderName(cursor);
        String chatId = null;
        ChatHistoryAdapterData adapterData = settings.getBinder();
        if (adapterData != null)
        {
            chatId = adapterData.getChatId();
        }
        boolean changed;
        // changed is true only for a null cursor, and then the link cache is neither read nor
        // written.
        if (cursor == null)
        {
            changed = true;
        }
        else
        {
            changed = false;
        }
        ItemListHolder itemHolder = null;
        if (!changed && adapterData != null)
        {
            // messageId is inherited; a hit means this message was linkified on an earlier bind.
            itemHolder = adapterData.getMessage(messageId);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        ArrayList links = null;
        TextLinkClickListener linkListener = new TextLinkClickListener(this);
        // Sent messages are linkified without the raw content, while received ones also pass the
        // cursor content. A cached holder whose items are null leaves links null, so no link
        // movement is set.
        if (isSend)
        {
            if (itemHolder == null)
            {
                links = ChatTextLinkify.linkify(builder, null, chatId, linkListener);
            }
            else if (itemHolder.items != null)
            {
                links = ChatTextLinkify.linkifyCached(builder, null, chatId, itemHolder.items, linkListener);
            }
        }
        else
        {
            String content = settings.getContent(cursor);
            if (itemHolder == null)
            {
                links = ChatTextLinkify.linkify(builder, content, chatId, linkListener);
            }
            else if (itemHolder.items != null)
            {
                links = ChatTextLinkify.linkifyCached(builder, content, chatId, itemHolder.items, linkListener);
            }
        }
        // Link movement is installed only when at least one link was found.
        if (links != null && links.size() > 0)
        {
            ChatTextLinkify.setLinkMovement(textView);
        }
        // The highlight state is reset on each bind and set again only if keywords are applied
        // below.
        highlighted = false;
        sticonDecorator.setNoCache(false);

        // Highlight the search keywords when this message is one of the search hits
        try
        {
            ChatHistoryState historyState = ChatHistoryManager.getState();
            if (historyState != null && historyState.getRequest() != null)
            {
                List keywords = historyState.getRequest().messageIds;
                long searchMessageIds[] = historyState.getRequest().serverMessageIds;
                // Arrays.binarySearch requires serverMessageIds to be sorted ascending.
                // Highlighting needs this message among those ids and at least one keyword.
                if (searchMessageIds != null && Arrays.binarySearch(searchMessageIds, messageId) >= 0 && keywords != null && !keywords.isEmpty())
                {
                    String normalizedText = SearchTextNormalizer.normalize(text);
                    // Matches are found in the normalized text and applied to a copy of the
                    // builder, so highlighting happens only when normalization keeps the length;
                    // otherwise the linkified text is shown without highlights.
                    if (normalizedText.length() != text.length())
                    {
                        textView.setText(builder);
                    }
                    else
                    {
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(builder);
                        // Sent rows use a different color resource; the theme's TEXT_COLOR
                        // replaces it when present.
                        int drawableId = 2131558637;
                        if (isSend)
                        {
                            drawableId = 2131558638;
                        }
                        Map resources = ThemeManager.getResourceMap(ThemeKey.SEARCH_CHAT_HIGHLIGHT_COLOR, drawableId);
                        int color;
                        if (resources != null)
                        {
                            Integer integer = (Integer) resources.get(ThemeAttribute.TEXT_COLOR);
                            if (integer != null)
                            {
                                color = integer.intValue();
                            }
                            else
                            {
                                color =  textView.getContext().getResources().getColor(drawableId);
                            }
                        }
                        else
                        {
                            color =  textView.getContext().getResources().getColor(drawableId);
                        }

                        // Each distinct keyword is highlighted once; for example, keywords [a, b,
                        // a] lead to two highlightMatches calls.
                        List<String> highlightedKeywords = new ArrayList<String>();
                        Iterator keywordIterator = ((List) (keywords)).iterator();
                        do
                        {
                            if (!keywordIterator.hasNext())
                            {
                                break;
                            }
                            String keyword = (String) keywordIterator.next();
                            if (!highlightedKeywords.contains(keyword))
                            {
                                NotificationTextHelper.highlightMatches(normalizedText, builder2, keyword, color, true);
                                highlightedKeywords.add(keyword);
                            }
                        } while (true);
                        highlighted = true;
                        // The sticon watcher is told not to cache while highlight spans are shown.
                        sticonDecorator.setNoCache(true);
                        textView.setText(builder2);
                    }
                } else {
                    textView.setText(builder);
                }
            } else {
                textView.setText(builder);
            }
        }
        catch (Exception e1)
        {
            // On any failure, the linkified text is set without highlights; if that also fails,
            // the view is emptied. Each case is logged as a warning.
            try {
                textView.setText(builder);
                NeloReporter.logWarning(e1, "TextMessageViewHolder", "Exception was ignored because the TextView reuses past text.", "TextMessageViewHolder.updateView(ChatDto, Cursor, DataGetter) : setText1");
            } catch (Exception e2) {
                textView.setText("");
                NeloReporter.logWarning(e2, "TextMessageViewHolder", "Exception was ignored because the TextView reuses past text.", "TextMessageViewHolder.updateView(ChatDto, Cursor, DataGetter) : setText2");
            }
        }

        // The cache entry is written only on the first bind of a message, with a non-null cursor
        // and adapter data, and it stores links exactly as linkify returned them.
        if (itemHolder == null && !changed && adapterData != null)
        {
            itemHolder = new ItemListHolder(links);
            adapterData.putMessage(messageId, itemHolder);
        }
        textView.requestLayout();
        // Taps go to one ActionClickListener created per holder.
        textView.setOnClickListener(clickListener);
    }

    @Override
    protected final void openMessage(View contentView)
    {
        // The long click passes the view's current text, including any highlight spans, with -1 as
        // the last argument.
        chatListener.onMessageLongClick(messageId, false, MessageType.TEXT, ((TextView)contentView).getText(), null, null, -1L);
    }

    @Override
    protected final View createView(LayoutInflater inflater, boolean isSend)
    {
        if (isSend)
        {
            textView = (TextView) inflater.inflate(2130903236, null);
            ThemeManager.applyViewTheme(textView, ThemeKey.CHATHISTORY_TEXT_SEND_MSG);
        }
        else
        {
            textView = (TextView) inflater.inflate(2130903219, null);
            ThemeManager.applyViewTheme(textView, ThemeKey.CHATHISTORY_TEXT_RECV_MSG);
        }

        // The watcher is attached to this view once; bind only switches its caching on and off.
        sticonDecorator = new StickonTextWatcher(textView);
        sticonDecorator.setUsedType(StickonUsageType.TALK_END_CHAT_MESSAGE);
        return ((View) (textView));
    }

    @Override
    public final void onViewUpdate(int type, Object value)
    {
        super.onViewUpdate(type, value);
        switch (type)
        {
        case 1:
            // Type 1 carries the font size as an Integer; it is stored and applied at once.
            fontSize = (Integer) value;
            ChatHistoryTextHelper.applyTextSize(textView, fontSize);
            break;
        }
        
    }

    public TextMessageViewHolder(FrameLayout queueHolder, boolean overrideTheme, ChatHistoryRowListener chatListener)
    {
        super(queueHolder, overrideTheme, chatListener);
    }

    @Override
    protected final int getLayoutWidth()
    {
        // Returns -1, the value of MATCH_PARENT, rather than the pixel width that link rows
        // return.
        return -1;
    }

    @Override
    public final boolean isDifferentMessage(long messageId)
    {
        ChatHistoryManager.getState();
        // While highlighted, every id counts as different, so a highlighted row is never treated
        // as already showing its message.
        if (highlighted)
        {
            return true;
        }
        return super.isDifferentMessage(messageId);
    }

    /**
     * Sets the Buddy that TextLinkClickListener checks on each link click.
     */
    public final void setListener(Buddy buddy)
    {
        listener = buddy;
    }
    private final View.OnClickListener clickListener = new ActionClickListener(this);
    Buddy listener;
    String messageId2;
    private StickonTextWatcher sticonDecorator;
    private TextView textView;
    private int fontSize;
    boolean highlighted;
}
