/*
 * Shows the list of chat messages that matched a search; everything it needs arrives as Intent
 * extras that createIntent writes and onCreate reads back under the same "search.*" keys. onCreate
 * hands the adapter the matched message ids and makes it both the list's data source and its
 * scroll listener. A tap on a row opens ChatHistoryActivity at that message and raises
 * needsRefresh, so onResume gives the same ids to the adapter again after the user comes back.
 * onDestroy releases the adapter's resources and then clears its cache.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.Buddy;
import unnamed.BuddyEntry;
import unnamed.ChatRoomSettings2;
import unnamed.DisplayUtils;

public class ChatHistorySearchListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ChatHistorySearchAdapter adapter;
    ListView listView;

    String keyword;
    ChatRoomSettings2 chatDto;
    /**
     * Read by each row's bind through adapter.activity to place and highlight the snippet;
     * elements are treated as String there, and it stays null if the intent has no token list.
     */
    List keywordTokens;
    boolean notification;

    Buddy singleContactDto;
    BuddyEntry groupDto;

    /**
     * Kept after onCreate because onResume hands it to the adapter again and onItemClick passes
     * the whole set on to the history screen.
     */
    long[] messageIds;
    // ChatHistory画面から戻った時にonResume()で再読み込みするためのフラグ
    boolean needsRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.chat_history_search_list_activity);

        adapter = new ChatHistorySearchAdapter(this);

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);

        // The adapter also serves as the scroll listener, so it must implement
        // AbsListView.OnScrollListener as well as being a ListAdapter.
        listView.setOnScrollListener(adapter);
        listView.setOnItemClickListener(this);

        String title = this.getIntent().getStringExtra("search.title");

        chatDto = (ChatRoomSettings2) this.getIntent().getSerializableExtra("search.chatDto");

        keyword = this.getIntent().getStringExtra("search.keyword");
        keywordTokens = this.getIntent().getStringArrayListExtra("search.keywordTokenList");
        notification = this.getIntent().getBooleanExtra("search.isNotification", false);

        singleContactDto = (Buddy) this.getIntent().getSerializableExtra("search.singleContactDto");
        groupDto = (BuddyEntry) this.getIntent().getSerializableExtra("search.groupDto");

        Header header = (Header) findViewById(R.id.header);
        header.setTitle(title);

        // getLongArrayExtra gives null when the extra is absent; createIntent always puts an
        // array, possibly empty.
        messageIds = getIntent().getLongArrayExtra("search.messageIds");
        adapter.setMessageIds(messageIds);

        // The divider is recolored only when the common view theme applies and the list theme
        // supplies BG_COLOR; otherwise the layout's default divider stays.
        if (ThemeManager.applyToActivity(this, ThemeKey.VIEW_COMMON)) {
            Map<ThemeAttribute, Object> themeAttrMap = ThemeManager.getResourceMap(ThemeKey.LIST_COMMON, 2131624085);
            Integer bgColor = (Integer) themeAttrMap.get(ThemeAttribute.BG_COLOR);
            if (bgColor != null) {
                listView.setDivider(new ColorDrawable(bgColor.intValue()));
                listView.setDividerHeight(DisplayUtils.dpToPx(0.67f));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needsRefresh) {
            // Cleared before reloading so that later resumes without another row tap do not reload
            // again.
            needsRefresh = false;

            adapter.setMessageIds(messageIds);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resources are released before the cache is cleared, after the base class has finished
        // its own teardown.
        adapter.releaseResources();

        adapter.clearCache();
    }

    public static final Intent createIntent(Context context, String keyword, ArrayList keywordTokenList, String title, List messageList, ChatRoomSettings2 chatDto, boolean notification, Buddy buddyDto, BuddyEntry groupDto) {
        // Unboxes the list into a primitive array for the Intent; every element must be a Long,
        // e.g. [5L, 9L] becomes {5, 9}, while a null element throws on unboxing and any other type
        // throws ClassCastException.
        long[] messageIds = new long[messageList.size()];
        int i = 0;
        Iterator iterator = messageList.iterator();
        while (iterator.hasNext()) {
            messageIds[i] = ((Long) iterator.next()).longValue();
            i++;
        }
        // Each key here must match the one onCreate reads; a renamed key on one side silently
        // yields null or the default.
        return new Intent(context, ChatHistorySearchListActivity.class)
                .putExtra("search.keyword", keyword)
                .putStringArrayListExtra("search.keywordTokenList", keywordTokenList)
                .putExtra("search.title", title)
                .putExtra("search.chatDto", chatDto)
                .putExtra("search.messageIds", messageIds)
                .putExtra("search.isNotification", notification)
                .putExtra("search.singleContactDto", buddyDto)
                .putExtra("search.groupDto", groupDto);
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        if (av != null) {
            switch (av.getId()) {
                case R.id.list:
                    // The row view's tag is expected to hold its row holder; a row without a tag
                    // makes the tap do nothing.
                    ChatHistorySearchListRowViewHolder holder = (ChatHistorySearchListRowViewHolder) v.getTag();
                    if (holder != null) {
                        ChatHistoryRequest request = ChatHistoryRequest.forContact(chatDto.getTitle());
                        // The history screen gets the tokens, the tapped message and chat ids, and
                        // all matched ids, with a count of one.
                        request.setMovePosition(keywordTokens, holder.messageId, holder.chatId, messageIds).setCount(1);
                        Intent intent = ChatHistoryActivity.createIntent(this, request);
                        startActivity(intent);
                        // Set after starting the activity so that onResume reloads the list when
                        // this screen comes back to the front.
                        needsRefresh = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
