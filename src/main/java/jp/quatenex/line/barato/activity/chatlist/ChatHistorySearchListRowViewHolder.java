/*
 * A list row that shows either a search-result heading or one matching message, switching between
 * two containers with GONE and VISIBLE. setTruncatedText fills the heading, shortening the search
 * string until the formatted title fits the screen width less padding. bind reads one message row
 * through ListCursorReader, chooses the sender's name and picture, builds a one-line snippet that
 * starts near the first keyword token, highlights every token, and shows the time. The messageId
 * and chatId that bind stores are read back by the activity's click handler.
 * setChatHistorySearchListAdapter must be called before bind, because bind reaches the tokens
 * through the adapter.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ListCursorReader;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.sticon.SticonTextView;
import jp.quatenex.line.barato.customview.sticon.StickonUsageType;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import unnamed.DateFormatter;

import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.DisplayUtils;
import unnamed.NotificationTextHelper;
import unnamed.QuantityStrings;
import unnamed.StickerManager;
import unnamed.StringUtils;
import unnamed.SearchUtils;
import unnamed.ChatHistoryTable;

public class ChatHistorySearchListRowViewHolder extends LinearLayout {
    private final View searchTitleContainer;
    private final TextView searchTitleView;

    private final View messageContainer;
    private final ThumbImageView  profileImage;
    private final TextView nameView;
    private final SticonTextView messageView;
    private final TextView timeView;

    private ChatHistorySearchAdapter adapter;
    private Context context;
    /**
     * Set by bind for the message now shown and read by ChatHistorySearchListActivity.onItemClick
     * when the row is tapped.
     */
    protected long messageId;
    protected String chatId;

    public ChatHistorySearchListRowViewHolder(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.chat_history_search_list_row, this, true);
        this.context = context;
        searchTitleContainer = findViewById(R.id.search_title_container);
        searchTitleView = (TextView) searchTitleContainer.findViewById(R.id.title);
        searchTitleView.setSingleLine();
        ThemeManager.applyViewTheme(searchTitleContainer, ThemeKey.FRIENDLIST_CATEGORY);

        messageContainer = findViewById(R.id.message_container);
        profileImage = (ThumbImageView) findViewById(R.id.profile);
        nameView = (TextView) findViewById(R.id.name);
        messageView = (SticonTextView) findViewById(R.id.message);
        messageView.setUsedType(StickonUsageType.CHAT_LIST_LAST_MESSAGE);
        messageView.setNoCache(true);
        timeView = (TextView) findViewById(R.id.time);

        // When the chat list item theme does not apply, the row falls back to the bundled
        // background drawable.
        if (!ThemeManager.applyViewTheme(this, ThemeKey.CHAT_LIST_ITEM)) {
            setBackgroundResource(R.drawable.chat_list_item_background);
        }
    }

    public void setChatHistorySearchListAdapter(ChatHistorySearchAdapter adapter) {
        this.adapter = adapter;
    }

    // 検索タイトルを表示し、画面幅に収まるまで検索文字列を…で省略する
    public final void setTruncatedText(String searchString, int count) {
        searchTitleContainer.setVisibility(View.VISIBLE);
        messageContainer.setVisibility(View.GONE);

        // The heading is a plural resource filled with the search string and the count, so the
        // whole formatted text is measured, not just the keyword.
        String str = QuantityStrings.getQuantityString(R.plurals.ChatSearchList_Search_Title, count, searchString, Integer.valueOf(count));
        float titleWidth = measureTextWidth(this.searchTitleView, str);
        int paddingPx = DisplayUtils.dpToPx(28.67f);
        Resources res = searchTitleView.getContext().getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // For example, on a 1080px-wide screen where the padding comes to 86px, the title must
        // measure under 994px to be shown unchanged.
        int widthLimit = screenWidth - paddingPx;
        if (titleWidth < widthLimit) {
            searchTitleView.setText(str);
        } else {
            try {
                String newSearchString;
                // Each round drops three more characters and appends an ellipsis: for "abcdefghij"
                // the tries are "abcdefg…", then "abcd…", then "a…"; the next round asks for a
                // negative length, substring throws, and the catch below leaves str as the last
                // title built.
                int len = searchString.length() - 3;
                newSearchString = searchString.substring(0, len) + "…";
                str = QuantityStrings.getQuantityString(R.plurals.ChatSearchList_Search_Title, count, newSearchString, Integer.valueOf(count));
                titleWidth = measureTextWidth(this.searchTitleView, str);

                while (titleWidth > widthLimit) {
                    len = len - 3;
                    newSearchString = searchString.substring(0, len) + "…";
                    str = QuantityStrings.getQuantityString(R.plurals.ChatSearchList_Search_Title, count, newSearchString, Integer.valueOf(count));
                    titleWidth = measureTextWidth(this.searchTitleView, str);
                }
            } catch (Exception e) {}
            searchTitleView.setText(str);
        }
    }
    
    /**
     * Uses the TextView's own Paint, so the current text size and typeface decide the measured
     * width.
     */
    private static float measureTextWidth(TextView textView, String str) {
        Paint paint = textView.getPaint();
        float textWidth = paint.measureText(str);
        return textWidth;
    }

    public final void bind(Cursor cursor, ListCursorReader cachedCursorIndexer, int position) {
        searchTitleContainer.setVisibility(View.GONE);
        messageContainer.setVisibility(View.VISIBLE);

        messageId = cachedCursorIndexer.getMessageId(cursor);
        chatId = ChatHistoryTable.chatIdColumn.readString(cursor);

        String myMid = AccountManager.getInstance().getMid();
        String fromMid = cachedCursorIndexer.getSenderId(cursor);
        // An empty sender id, or one equal to the signed-in account's id, is treated as the user's
        // own message and gets the user's own picture and display name.
        if (StringUtils.isNotEmpty(fromMid) && !fromMid.equals(myMid)) {
            Buddy chat = ChatCache.getInstance().loadChat(fromMid);
            // A sender missing from ChatCache gets a generic contacts label and a no-image
            // placeholder keyed by the sender id.
            if (chat == null) {
                this.nameView.setText(R.string.contacts_title);
                this.profileImage.setProfileNoImage(fromMid, ThumbType.TALK_LIST);
            } else {
                this.profileImage.setProfileImage(chat.getProfileId(), chat.getPhotoUrl(), chat.getRingtone(), ThumbType.TALK_LIST, position);
                this.nameView.setText(chat.getFamilyName());
            }
        } else {
            this.profileImage.setMyProfileImage(ThumbType.TALK_LIST);
            this.nameView.setText(AccountManager.getInstance().getDisplayName());
        }

        String content = cachedCursorIndexer.getContent(cursor);
        String showstring;
        // A message with no content still gets an empty snippet, so the highlighting below runs on
        // an empty string.
        if (content == null) {
            showstring = new String();
        } else {
            // Newlines become spaces so the snippet reads as one line before it is passed through
            // StickerManager.truncate.
            content = content.replaceAll("\n", " ");
            showstring = StickerManager.truncate(content, content.length());
        }
        List<String> tokenList = adapter.activity.keywordTokens;
        if (tokenList != null && !tokenList.isEmpty()) {
            String normalizedShowstring = SearchUtils.normalize(showstring);
            // If normalizing changes the length, indexes found in the normalized text would not
            // line up with showstring, so the text is shown without trimming or highlights.
            if (normalizedShowstring.length() != showstring.length()) {
                messageView.setText(showstring);
            } else {
                // Only the first token positions the snippet; it is searched in the lower-cased
                // normalized text, and when it is not found indexOf gives -1 and no trimming
                // happens.
                String token = (String) tokenList.get(0);
                String showstring_lower = normalizedShowstring.toLowerCase();
                int indexOfFirstToken = showstring_lower.indexOf(token);
                int offset;
                int tempPixcel;
                // 最初のトークンが見えるよう、表示密度に応じて先頭を…で省略する
                int densityDpi = messageView.getContext().getResources().getDisplayMetrics().densityDpi;
                // Sets how many characters to keep before the first token: 5 at 120 dpi or less,
                // 10, 15 and 20 at exactly 160, 240 and 320, and 25 for any other density, such as
                // 213 or 480.
                if (densityDpi <= 120) {
                    tempPixcel = 5;
                } else if (densityDpi == 160) {
                    tempPixcel = 10;
                } else if (densityDpi == 240) {
                    tempPixcel = 15;
                } else if (densityDpi == 320) {
                    tempPixcel = 20;
                } else {
                    tempPixcel = 25;
                }
                // For example, with the token at index 40 on a 160-dpi screen, offset is 30; if
                // the first space after it sits 4 characters on, the snippet starts at 35 with a
                // leading "…", but with no space, a space right at the offset, or a space at or
                // past the token, the cut falls at offset 30.
                if (indexOfFirstToken > tempPixcel) {
                    offset = indexOfFirstToken - tempPixcel;
                    int index = showstring.substring(offset).indexOf(' ');
                    if (index <= 0 || offset + index + 1 >= indexOfFirstToken) {
                        showstring = "…" + showstring.substring(offset, showstring.length());
                    } else {
                        showstring = "…" + showstring.subSequence(offset + index + 1, showstring.length());
                    }
                }
                // Starts as a color resource id; it becomes the theme's TEXT_COLOR if one is
                // given, or else the color resolved from that resource.
                int highlightColor = R.color.granule_yellow;
                Map<ThemeAttribute, Object> highlightColorAttrMap = ThemeManager.getResourceMap(ThemeKey.SEARCH_CHAT_HIGHLIGHT_COLOR, R.color.granule_yellow);
                if (highlightColorAttrMap != null) {
                    Integer textColor = (Integer) highlightColorAttrMap.get(ThemeAttribute.TEXT_COLOR);
                    if (textColor != null) {
                        highlightColor = textColor.intValue();
                    } else {
                        highlightColor = this.context.getResources().getColor(highlightColor);
                    }
                } else {
                    highlightColor = this.context.getResources().getColor(highlightColor);
                }
                SpannableStringBuilder sb = new SpannableStringBuilder(showstring);
                // Tracks the tokens already highlighted, so a token that appears twice in the list
                // is applied only once.
                List<String> matchedTokenList = new ArrayList();
                for (String str : tokenList) {
                    if (!matchedTokenList.contains(str)) {
                        NotificationTextHelper.highlightMatches(showstring, sb, str, highlightColor, false);
                        matchedTokenList.add(str);
                    }
                }
                messageView.setText(sb);
            }
        } else {
            messageView.setText(showstring);
        }
        // The created time is turned into epoch milliseconds and then a string before
        // DateFormatter formats it for display.
        timeView.setText(DateFormatter.formatCallTime(String.valueOf(cachedCursorIndexer.getCreatedTime(cursor).getTime())));
    }
}
