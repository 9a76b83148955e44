/*
 * Acts as the pager adapter for the chat picker and routes a tapped row to what the activity was
 * launched to do. In shortcut mode a row creates a home shortcut. Otherwise the chat type read
 * from ChatDao decides between opening the chat directly and showing the action list from
 * showChoiceDialog, whose listener calls back into openChatHistory. openChatHistory loads the
 * activity's shared payload into the ChatHistoryRequest. startIntentOrConfirm then launches the
 * chat screen and finishes the picker, first asking in a dialog when forwarded media needs it.
 * Private chat ids go through ChatCreator first, and its callback resumes at startIntentOrConfirm.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.shortcut.ShortcutHelper;
import jp.quatenex.line.barato.activity.shortcut.ShortcutType;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.ChatSummary;

import unnamed.AlertDialogBuilder;
import unnamed.ChatCreator;
import unnamed.ChatRoomSettings2;
import unnamed.ChatDao;
import unnamed.ChatType;

final class ChatSelectionHandler extends SelectChatPagerAdapter
{
    /**
     * The activity whose shared fields, flags and helper drive every branch here; the listener and
     * callback classes reach it through this field.
     */
    final SelectChatInnerActivity chatActivity;

    /**
     * The first argument becomes chatActivity, while the second goes to the adapter superclass.
     */
    ChatSelectionHandler(SelectChatInnerActivity outerActivity, SelectChatInnerActivity activity, SearchStateListener searchStateListener, boolean selectable, int initialTab, boolean searchEnabled)
    {
        super(activity, searchStateListener, selectable, initialTab, searchEnabled);
        chatActivity = outerActivity;
    }

    @Override
    protected final void onTabChanged(PageType pageType)
    {
        chatActivity.updateTabSelection(pageType);
        // Hides the soft keyboard on every tab change, using the pager's window token.
        hideKeyboard(chatActivity.pager);
    }

    /** Rebinds the rows of the pages, so that a changed selection shows in their checkboxes. */
    @Override
    protected final void onPageViewCreated(View view)
    {
        notifyDataChanged(false);
    }

    protected final void hideKeyboard(View view)
    {
        // Looks up the "input_method" system service; flag 0 passes no extra hide options.
        InputMethodManager imm = (InputMethodManager)chatActivity.getSystemService("input_method");
        IBinder windowToken = view.getWindowToken();
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    @Override
    protected final void onRowSelectedWithFlag(String chatId, boolean skipChoice, String chatName)
    {
        // Shortcut mode is checked before anything else: the row becomes a CHAT_MID shortcut and
        // no chat is opened.
        if(chatActivity.isShortcut)
        {
            ShortcutType shortcutType = ShortcutType.CHAT_MID;

            ChatShortcutCallback shortcutCallback = new ChatShortcutCallback(this);
            ShortcutHelper.createShortcut(chatId, shortcutType, true, shortcutCallback);
        } else
        {
            new ChatDao();
            // A chat missing from ChatDao is treated as SINGLE, so unknown ids still take the
            // one-to-one path.
            ChatRoomSettings2 chatSettings = ChatDao.getChat(chatId);
            ChatType chatType;
            if(chatSettings != null)
                chatType = chatSettings.getChatType();
            else
                chatType = ChatType.SINGLE;

            switch(chatType)
            {
            case SINGLE:
                // A null name falls back to a string resource, so the dialog title and the confirm
                // text always have a value.
                if(chatName == null)
                    chatName = chatActivity.getString(2131168046);
                ChatHistoryRequest singleRequest = ChatHistoryRequest.forContact(chatId);
                // The action list is shown only outside direct send mode, when the caller did not
                // ask to skip it and the id is not private. Otherwise the chat opens with
                // confirmDestination true.
                if(!chatActivity.directSendMode && !skipChoice && !ChatSummary.isPrivate(chatId))
                    showChoiceDialog(chatId, singleRequest, false, chatName);
                else
                    openChatHistory(chatId, singleRequest, true, chatName);
                break;

            case ROOM:
                // Rooms also use forContact and always open directly, with no action list.
                ChatHistoryRequest roomRequest = ChatHistoryRequest.forContact(chatId);
                openChatHistory(chatId, roomRequest, true, chatName);
                break;

            case GROUP:
                // Groups continue on the group path, which applies its own direct send check.
                onRowSelected(chatId, chatName);
                break;

            default:
                break;
            }
        }
    }

    @Override
    protected final void onRowSelected(String groupId, String groupName)
    {
        // In shortcut mode, group rows make a group shortcut instead of opening anything.
        if(chatActivity.isShortcut)
        {
            GroupShortcutCallback shortcutCallback = new GroupShortcutCallback(this);
            ShortcutHelper.createGroupShortcut(groupId, shortcutCallback);
        } else
        {
            String name = groupName;
            // A null group name becomes empty text, because the name is used as the dialog title
            // and in confirm messages.
            if(groupName == null)
                name = "";

            ChatHistoryRequest request = ChatHistoryRequest.forGroup(groupId);
            // Direct send mode skips the action list for groups; unlike single chats, private ids
            // are not checked here.
            if(chatActivity.directSendMode)
                openChatHistory(groupId, request, true, name);
            else
                showChoiceDialog(groupId, request, true, name);
        }
    }

    /**
     * Builds parallel lists of labels and action codes: codes 0 and 1 are always added, and code 2
     * only when one or more images are shared. For example, a single chat with no images gets two
     * rows with codes [0, 1], and a group sharing images gets three rows with codes [0, 1, 2]. The
     * codes list goes to ChatActionChoiceListener so it can map a row back to its action.
     */
    private void showChoiceDialog(String chatId, ChatHistoryRequest request, boolean isGroup, String chatName)
    {
        boolean hasImages;
        String singleLabel;
        if(chatActivity.sharedImageUri != null || chatActivity.sharedImageUris != null)
            hasImages = true;
        else
            hasImages = false;

        ArrayList labels = new ArrayList();
        ArrayList choices = new ArrayList();
        singleLabel = chatActivity.getString(2131167838);
        labels.add(singleLabel);
        choices.add(Integer.valueOf(0));

        SelectChatInnerActivity labelActivity = chatActivity;
        int destinationLabelId;
        // The label of row 1 differs for groups and single chats; its action code stays 1.
        if(isGroup)
            destinationLabelId = 2131167837;
        else
            destinationLabelId = 2131166023;
        String destinationLabel = labelActivity.getString(destinationLabelId);
        labels.add(destinationLabel);
        choices.add(Integer.valueOf(1));

        if(hasImages)
        {
            SelectChatInnerActivity albumLabelActivity = chatActivity;
            int albumLabelId;
            if(isGroup)
                albumLabelId = 2131167836;
            else
                albumLabelId = 2131167835;
            String albumLabel = albumLabelActivity.getString(albumLabelId);
            labels.add(albumLabel);
            choices.add(Integer.valueOf(2));
        }
        // The label array keeps the order of the choices list, which the listener relies on to map
        // a row index to a code.
        String items[] = (String[])labels.toArray(new String[labels.size()]);
        ChatActionChoiceListener choiceListener = new ChatActionChoiceListener(this, choices, chatId, request, chatName, isGroup);

        AlertDialogBuilder builder = new AlertDialogBuilder(chatActivity);
        AlertDialogBuilder titledBuilder = builder.setTitle(chatName);
        AlertDialogBuilder itemsBuilder = titledBuilder.setItems(items, choiceListener);
        itemsBuilder.show();
    }

    /**
     * Fills request with at most one kind of shared content, checked in a fixed order: text,
     * single image, video (also when copyInfo is a video), audio, location, profile, image list,
     * then forwarded local messages. Nothing happens when chatMid or request is null. Post shares
     * only show a confirm dialog, whose listener does the work. Private ids show a dialog and stop
     * for video, audio, and forwards made only of media. Other private cases get a chat created
     * first.
     */
    final void openChatHistory(final String chatMid, final ChatHistoryRequest request, final boolean confirmDestination, final String chatName)
    {
      // Set only for private forwards that mix media with other messages; it tells
      // startIntentOrConfirm to ask before sending.
      boolean forwardsMedia = false;
      if((chatMid != null) && (request != null))
      {
        // Post shares never build a chat intent here; ChatConfirmListener does the sending after
        // the user confirms.
        if(chatActivity.isPostShare())
        {
            // A private target cannot take a post share: a dialog with a string resource is shown
            // and nothing else happens.
            if(ChatSummary.isPrivate(chatMid))
            {
                Activity activity = chatActivity;
                String notSupportMessage = chatActivity.getString(2131166590);
                DialogUtil.createConfirmDialog(activity, null, notSupportMessage, null);
                return;
            } else
            {
                DialogInterface.OnClickListener listener = new ChatConfirmListener(this, chatMid, request);
                String confirmMessage = chatActivity.getString(2131167509, chatName);
                DialogUtil.showConfirmDialog(chatActivity, confirmMessage, listener);
            }
        } else
        {
            Context context = chatActivity;

            Intent intent = ChatHistoryActivity.createIntent(context, request);
            String sendMessage = chatActivity.sharedText;
            if(sendMessage != null)
            {
                // Text takes priority over every other payload, so when sharedText is set no
                // image, video or other content is added.
                request.setDefaultMessage(sendMessage);
            } else
            if(chatActivity.sharedImageUri != null)
            {
                Uri imageUri = chatActivity.sharedImageUri;
                request.setImageUris(new Uri[] {
                    imageUri
                });
                // OBS copy info is attached to a single image only for non-private chats.
                if(!ChatSummary.isPrivate(chatMid))
                {
                    OBSCopyInfo copyInfo = chatActivity.copyInfo;
                    request.setObsCopyInfo(copyInfo);
                }
            } else
            if(chatActivity.sharedVideoUri != null || (chatActivity.copyInfo != null && chatActivity.copyInfo.mediaType == MediaType.VIDEO))
            {
                // This branch is also taken with no video uri when copyInfo describes a video.
                // Private targets get the dialog and nothing is sent.
                if(ChatSummary.isPrivate(chatMid))
                {
                    Activity activity1 = chatActivity;
                    String notSupportMessage2 = chatActivity.getString(2131166590);
                    DialogUtil.createConfirmDialog(activity1, null, notSupportMessage2, null);
                    return;
                } else
                {
                    request.setVideoUri(chatActivity.sharedVideoUri);
                    OBSCopyInfo copyInfo2 = chatActivity.copyInfo;
                    request.setObsCopyInfo(copyInfo2);
                }
            } else
            if(chatActivity.sharedAudioUri != null)
            {
                if(ChatSummary.isPrivate(chatMid))
                {
                    Activity activity2 = chatActivity;
                    String notSupportMessage3 = chatActivity.getString(2131166590);
                    DialogUtil.createConfirmDialog(activity2, null, notSupportMessage3, null);
                    return;
                } else
                {
                    // The activity's voice duration travels with the audio uri.
                    request.setVoiceUri(chatActivity.sharedAudioUri, chatActivity.voiceDuration);
                    OBSCopyInfo copyInfo3 = chatActivity.copyInfo;
                    request.setObsCopyInfo(copyInfo3);
                }
            } else
            if(chatActivity.sharedLocation != null)
            {
                request.setLocation(chatActivity.sharedLocation);
            } else
            if(chatActivity.sharedProfileMid != null)
            {
                request.setProfileMid(chatActivity.sharedProfileMid);
            } else
            if(chatActivity.sharedImageUris != null)
            {
                // Over the image limit, the method returns at once and the picker stays open.
                if(chatActivity.checkImageLimit())
                    return;
                // This branch builds its own intent after setting the uris and finishes right
                // away, so private-chat creation and the confirm step are skipped for image lists.
                Uri imageUris[] = (Uri[])chatActivity.sharedImageUris.toArray(new Uri[0]);
                request.setImageUris(imageUris);
                Intent imagesIntent = ChatHistoryActivity.createIntent(chatActivity, request);
                chatActivity.startActivity(imagesIntent);
                chatActivity.finish();
                return;
            } else
            if(chatActivity.localMessageIds != null)
            {
                // Forwarded message ids are set for every target; the counts below apply only to
                // private ids.
                request.setForwardLocalMessageIds(chatActivity.localMessageIds);
                if(ChatSummary.isPrivate(chatMid))
                {
                    Intent sourceIntent = chatActivity.getIntent();
                    // Missing extras count as 0.
                    int forwardImageCount = sourceIntent.getIntExtra("forwardImageCount", 0);
                    int forwardAudioCount = sourceIntent.getIntExtra("forwardAudioCount", 0);
                    int forwardVideoCount = sourceIntent.getIntExtra("forwardVideoCount", 0);
                    int forwardFileCount = sourceIntent.getIntExtra("forwardFileCount", 0);
                    int totalCount = forwardAudioCount + forwardVideoCount + forwardFileCount + forwardImageCount;
                    int length = chatActivity.localMessageIds.length;
                    // Example: 3 ids with forwardImageCount 2 and forwardFileCount 1 give a total
                    // of 3, so every message is media and the dialog stops the forward. With 4 ids
                    // and the same counts, forwardsMedia is set instead.
                    if(length == totalCount)
                    {
                        Activity activity3 = chatActivity;
                        String notSupportMessage4 = chatActivity.getString(2131166590);
                        DialogUtil.createConfirmDialog(activity3, null, notSupportMessage4, null);
                        return;
                    } else
                    {
                        if(forwardFileCount + (forwardAudioCount + forwardVideoCount) + forwardImageCount > 0)
                        {
                            forwardsMedia = true;
                        }
                    }
                }
            }
            // Private ids need a chat created from the id without its private suffix. The progress
            // shown here is hidden by ChatSendCallback, which then calls startIntentOrConfirm.
            if(ChatSummary.isPrivate(chatMid))
            {
                chatActivity.helper.showProgress();
                ChatCreator chatCreator = ChatCreator.getInstance();
                String chatCleanMid = ChatSummary.removePrivateSuffix(chatMid);
                ChatSendCallback sendCallback = new ChatSendCallback(this, chatActivity, intent, confirmDestination, forwardsMedia);
                chatCreator.create(chatCleanMid, sendCallback);
            } else
            {
                startIntentOrConfirm(intent, confirmDestination, forwardsMedia);
            }
        }
      }
    }

    /**
     * Ends the chat-opening flow. A null intent does nothing. Otherwise the chat screen starts and
     * the picker finishes, unless confirmDestination and forwardsMedia are both true; then a
     * dialog's StartIntentListener does the same once the user accepts. Example: (intent, true,
     * false) starts at once, while (intent, true, true) shows the dialog first.
     */
    protected final void startIntentOrConfirm(Intent intent, boolean confirmDestination, boolean forwardsMedia)
    {
        if(intent == null)
        {
            return;
        }
        if(confirmDestination)
        {
            if(forwardsMedia)
            {
                DialogInterface.OnClickListener listener = new StartIntentListener(this, intent);
                String message = chatActivity.getString(2131166579);
                DialogUtil.createDialogWithListener(chatActivity, null, message, listener);
            } else
            {
                chatActivity.startActivity(intent);
                chatActivity.finish();
            }
        } else
        {
            chatActivity.startActivity(intent);
            chatActivity.finish();
        }
    }
}
