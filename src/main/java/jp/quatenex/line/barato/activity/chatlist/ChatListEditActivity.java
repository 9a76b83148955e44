/*
 * Screen for picking several chats from a checkable list and then hiding them locally or sending
 * removal requests for them. Tapping a row adds or removes its id in selectedIds. That set is
 * shared with the adapter so rows draw their checkboxes from it. The two bottom buttons and their
 * "(n)" counters follow its size. Each button opens a confirm dialog whose positive listener
 * starts the work. Delete runs a background task; send issues API requests in batches of up to 50.
 * Both report back through the Handler, whose handleMessage hides the progress indicator and
 * either finishes the activity or shows the first error and reloads the list.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ChatRoomSettings2;
import unnamed.ChatBo;
import unnamed.ChatType;
import unnamed.SendChatRemovedOperation;
import unnamed.RequestReceiveOperation;
import unnamed.LeaveRoomHandler;

public class ChatListEditActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
        AdapterView.OnItemClickListener, ChatListRefreshCallback
{
    private ChatListAdapter adapter;
    
    private ChatListController presenter;
    
    /**
     * Selected chat ids. The same instance is given to the adapter in onCreate, so a change here
     * is visible to the adapter without copying.
     */
    Set<String> selectedIds;
                             
    /**
     * Bound to the looper of the thread that constructs the activity; background work reaches
     * handleMessage through it.
     */
    Handler handler = new Handler(this);
    
    private ListView chatListView;
    
    /** アクティビティの生成 */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatlist_edit);
        
        selectedIds = new HashSet<String>();
        
        chatListView = (ListView)findViewById(R.id.chatedit_listview);
        
        adapter = new ChatListAdapter(null, this, true, true);
        adapter.setCheckable(true);
        // Shares the selection set by reference with the adapter.
        adapter.selectedChats = selectedIds;
        chatListView.setAdapter(adapter);
        chatListView.setOnItemClickListener(this);
        chatListView.setOnScrollListener(adapter);
        
        sendButton = findViewById(R.id.chatedit_forward_button);
        sendButton.setOnClickListener(this);
        
        deleteButton = findViewById(R.id.chatedit_delete_button);
        deleteButton.setOnClickListener(this);
        
        sendCountView = (TextView)findViewById(R.id.chatedit_forward_count);
        deleteCountView = (TextView)findViewById(R.id.chatedit_delete_count);
        
        ThemeKey[] arrayOfThemeType = new ThemeKey[2];
        arrayOfThemeType[0] = ThemeKey.VIEW_COMMON;
        arrayOfThemeType[1] = ThemeKey.BOTTOM_BUTTON_COMMON;
        ThemeManager.applyThemeToActivity(this, arrayOfThemeType);
        
        presenter = new ChatListController(this, this);
        presenter.start();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        refreshSelection();
        
        // Events are registered here and unregistered in onPause, so they are only received while
        // the screen is in the foreground.
        presenter.registerEvents();
        AnalyticsTracker.getInstance().trackScreen("chats_edit");
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        
        presenter.unregisterEvents();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        if (adapter != null)
        {
            adapter.stopLoading();
            adapter.release();
        }
        
        // Drops the thumbnail image of each row still attached to the list.
        for (int i = 0; i < chatListView.getChildCount(); i++)
        {
            View v = (View)chatListView.getChildAt(i);
            if (v instanceof ChatListRowView)
            {
                ((ChatListRowView)v).clearThumbnail();
            }
        }
        
        releaseResources();
        
        presenter.stop();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A tap toggles the chat's id in the set and the row's checkbox together. Other view types
        // leave the set unchanged, but the buttons are still refreshed.
        if (view instanceof ChatListRowView)
        {
            ChatListRowView itemView = (ChatListRowView)view;
            String chatId = itemView.getChatId();
            if (selectedIds.contains(chatId))
            {
                selectedIds.remove(chatId);
                itemView.setCheckbox(false);
            }
            else
            {
                selectedIds.add(chatId);
                itemView.setCheckbox(true);
            }
        }
        
        updateSelectionUi();
    }
    
    /**
     * Keeps the buttons and counters in step with the selection size. With 3 ids both buttons are
     * enabled and both counters read "(3)". With 0 ids both buttons are disabled and both counters
     * are hidden.
     */
    private void updateSelectionUi()
    {
        boolean sendEnabled = selectedIds.size() > 0;
        int count = sendEnabled ? selectedIds.size() : 0;
        int visibility = sendEnabled ? View.VISIBLE : View.GONE;
        
        sendButton.setEnabled(sendEnabled);
        deleteButton.setEnabled(sendEnabled);
        
        if (sendEnabled)
        {
            String tmp = "(" + count + ")";
            sendCountView.setText(tmp);
            deleteCountView.setText(tmp);
        }
        sendCountView.setVisibility(visibility);
        deleteCountView.setVisibility(visibility);
    }
    
    /**
     * Reloads the list data and then re-syncs the buttons with the selection.
     */
    private void refreshSelection()
    {
        adapter.reload();
        updateSelectionUi();
    }
    
    // UI section
    private View sendButton;
    
    private TextView sendCountView;
    
    private View deleteButton;
    
    private TextView deleteCountView;
    
    /** ボタンのクリックイベント */
    @Override
    public void onClick(View in)
    {
        switch (in.getId())
        {
            case R.id.chatedit_forward_button:
                // Only shows a confirmation; the send starts in SendChatsDialogListener when the
                // positive button is pressed.
                new AlertDialogBuilder(context)
                        .setMessage(getString(R.string.gallery_send_dialog_alert))
                        .setPositiveButton(R.string.gallery_send_dialog_send, new SendChatsDialogListener(this))
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .show();
                break;
            case R.id.chatedit_delete_button:
                // Deletion likewise starts only from DeleteChatsDialogListener after confirmation.
                new AlertDialogBuilder(context)
                        .setMessage(getString(R.string.besto_chat_delete_dialog_message))
                        .setPositiveButton(R.string.besto_chat_delete_dialog_button,
                                new DeleteChatsDialogListener(this))
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .show();
                break;
        }
    }
    
    private static final int SEND_CHATS_SUCCESS = 2;
    
    private static final int SEND_CHATS_FAILED = 3;
    
    @Override
    public boolean handleMessage(Message msg)
    {
        // Once the activity is finishing, late results are consumed without touching the UI.
        if (isFinishing())
        {
            return true;
        }
        
        switch (msg.what)
        {
            // What 1 is posted by DeleteChatsTask when hiding is done; like a successful send, it
            // closes the screen.
            case 1: // chats deleted
            case SEND_CHATS_SUCCESS:
                helper.hideProgress();
                finish();
                break;
            // msg.obj carries the first exception collected by onSendResult.
            case SEND_CHATS_FAILED:
                helper.hideProgress();
                DialogHelper.createErrorDialog(this, (Throwable)msg.obj, null);
                refreshSelection();
                break;
            default:
                break;
        }
        return true;
    }
    
    @Override
    public void onRefresh()
    {
        refreshSelection();
    }
    
    /**
     * Sends at most 50 chats per call. For 120 ids, targets gets ids 0–49 and rest gets ids 50–119
     * (70 ids); rest is handed to the callback together with the set of target ids. Both shared
     * collections are wrapped as synchronized so that updates from the callback are serialized.
     */
    final void sendToChats(final List<String> orderedIds)
    {
        List<String> targets = new ArrayList<String>();
        List<String> rest = new ArrayList<String>();
        byte limit = 50;
        if (orderedIds.size() > limit)
        {
            targets.addAll(orderedIds.subList(0, limit));
            rest.addAll(orderedIds.subList(limit, orderedIds.size()));
        }
        else
        {
            targets.addAll(orderedIds);
        }
        // Built from every target before any chat is loaded.
        final Set<String> sentChatIds = Collections.synchronizedSet(new HashSet<String>(targets));
        final List<Exception> exceptions = Collections.synchronizedList(new ArrayList<Exception>());
        final ChatListEditCallback callback = new ChatListEditCallback(this, sentChatIds, rest,
                exceptions);
        
        final ChatBo chatManager = new ChatBo();
        
        for(String chatId : targets)
        {
            ChatRoomSettings2 chat = chatManager.loadRoom(chatId, false, false);
            // Ids whose chat cannot be loaded get no request.
            if (chat == null) 
            	continue;
            RequestReceiveOperation request = null;
            // Room-type chats get a LeaveRoomHandler; all other types get a
            // SendChatRemovedOperation carrying the chat's message label.
            if (chat.getChatType() == ChatType.ROOM)
            {
                request = new LeaveRoomHandler(chatId, callback);
            }
            else
            {
                request = new SendChatRemovedOperation(chatId, ChatBo.getMessageLabel(chatId), true, callback);
            }
            ApiClient.getInstance().execute(request);
        }
    }
    
    /**
     * A null or empty exception list counts as success. Otherwise only the first exception is
     * reported, through SEND_CHATS_FAILED.
     */
    final void onSendResult(List<Exception> exceptions)
    {
        if (exceptions == null || exceptions.size() <= 0)
        {
            handler.sendEmptyMessage(SEND_CHATS_SUCCESS);
        }
        else
        {
            handler.obtainMessage(SEND_CHATS_FAILED, exceptions.get(0)).sendToTarget();
        }
    }
}
