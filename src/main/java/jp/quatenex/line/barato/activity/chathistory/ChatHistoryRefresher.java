/*
 * Refreshes the chat history screen once a chat has loaded, and only while the activity is active.
 * It reads the current room, group and buddy data from ChatHistoryManager and sets up the input
 * view for the chat type. A local busy flag collects whether input may be used; each branch
 * narrows it, and it is applied once, after the branches. Next it places the requested text and
 * sends the requested attachments to the room. Last, it registers an event observer once, updates
 * read status and posts ChatHistoryFollowUp to the main looper.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.access.MediaType;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import jp.quatenex.line.barato.activity.main.MainActivity;
import unnamed.ContentType;
import unnamed.EventBus;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.ChatUtils;
import unnamed.MessageSender;
import unnamed.ChatRoomSettings2;
import unnamed.Buddy;
import unnamed.BuddyStatus;
import unnamed.ChatType;
import unnamed.DialogHelper;
import unnamed.ErrorCode;
import unnamed.FileTypeUtil;
import unnamed.GroupInfo;
import unnamed.BuddyDetailDto;
import unnamed.ServiceException;
import unnamed.StringUtils;
import android.view.View;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorAdapter;



/**
 * 表示をリフレッシュするためのタスク。
 */
final class ChatHistoryRefresher implements Runnable {

    final ChatHistoryHolder holder;

    private final ChatHistoryRequest request;

    private final ChatType chatType;

    /**
     * Only the non-room, non-group branch reads success and error, to decide whether input is
     * disabled and an error dialog shown.
     */
    private final LoadResult result;

    /**
     * Used as given for rooms, for group members and for enabled chats without a menu; other cases
     * replace it with SEND_MESSAGE or OA_RICHMENU.
     */
    private final SendType sendMode;

    private final ChatHistoryState listener;

    /**
     * 供給されたパラメータで、{@code ChatHistoryRefresher} を構築する。
     *
     * @param holder 親Activityの文脈
     * @param request 表示すべきリクエスト
     * @param chatType 表示するChatのタイプ
     * @param result 読み込み結果
     * @param sendMode 送信モード
     * @param listener リスナ
     */
    public ChatHistoryRefresher(
            ChatHistoryHolder holder,
            ChatHistoryRequest request,
            ChatType chatType,
            LoadResult result,
            SendType sendMode,
            ChatHistoryState listener) {
        this.holder = holder;
        this.request = request;
        this.chatType = chatType;
        this.result = result;
        this.sendMode = sendMode;
        this.listener = listener;
    }

    // Runnable

    @Override
    public final void run() {

        // Returning here leaves the input view, the header and the request untouched, including
        // the message options that are otherwise cleared at the end.
        if (!holder.activity.isActive()) {
            // Activityがバックグランドにある場合で呼ばれた場合は何もせずに抜ける
            return;
        }

        // Starts as enabled; a null chatType keeps it true, and so does ROOM.
        boolean busy = true;

        ChatRoomSettings2 chat = ChatHistoryManager.getRoom();

        // 現在のRoomInfoをPresenterに設定する
        holder.activity.chatInputView.refreshRichMenu();
        // A null room alone is not enough: with a null request.chatId the refresh continues with
        // chat null, and the room-dependent steps below skip themselves.
        if (chat == null && request.chatId != null) {    // 表示しようとしていたchatが見つからない場合
            // メイン画面に戻る
            holder.activity.contentsView.getAdapter().clear();
            Intent intent = MainActivity.createIntent(holder.activity);
            // NEW_TASK is added before starting the main screen, and finish() then closes this
            // one, so the user does not land back on a chat that no longer exists.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.activity.startActivity(intent);
            holder.activity.finish();
            return;
        }
        // Reset and resume come before the type-specific calls below, so those settings are
        // applied to a freshly reset input rather than being undone by it.
        holder.activity.chatInputView.reset();
        // the screen is active (above): the input of the chat loaded is so too, as the screen's resume made it
        holder.activity.chatInputView.onResume();

        if (chatType != null) {
            if (chatType == ChatType.ROOM) {
                holder.activity.chatInputView.updateInputState(chatType, sendMode, true);
                holder.activity.chatInputView.setInputEnabled(true);
                holder.activity.chatInputView.showFirstHint(false);
            } else if (chatType == ChatType.GROUP) {
                GroupInfo groupInfo = ChatHistoryManager.getGroupInfo();
                // A missing GroupInfo counts as not a member. For example, with groupInfo null, OA
                // mode is turned on, the send type falls back to SEND_MESSAGE and busy becomes
                // false, so input ends up disabled at the final setInputEnabled(busy).
                boolean isMember = groupInfo != null && groupInfo.isMember();
                holder.activity.chatInputView.setOaMode(!isMember);
                SendType actualSendType = isMember ? sendMode : SendType.SEND_MESSAGE;
                holder.activity.chatInputView.updateInputState(chatType, actualSendType, isMember);
                holder.activity.chatInputView.setInputEnabled(true);
                busy = isMember;
            } else {
                Buddy chatInfo = ChatHistoryManager.getChatInfo();
                BuddyStatus lastStatus = null;
                if (chatInfo != null) {
                    lastStatus = chatInfo.getStatus();
                }
                // UNREGISTERED and an unknown status (no chatInfo or no status) share the same
                // path: the rich menu is hidden, OA mode and the toolbar are shown, and input is
                // disabled.
                if (lastStatus != null && lastStatus != BuddyStatus.UNREGISTERED) {
                    // チャットの状態が正常の時は、ブロックされていなければ入力を使えるようにする
                    busy = !chatInfo.isBlocked();
                    holder.activity.chatInputView.showFirstHint(!busy);
                } else {
                    // チャットの状態がその他（未登録など）の時は、メニューを隠して入力を使えないようにする
                    holder.activity.chatInputView.toggleRichMenu(false);
                    holder.activity.chatInputView.setOaMode(true);
                    holder.activity.chatInputView.setToolbarVisible(View.VISIBLE);
                    busy = false;
                }

                // 読み込みに失敗した場合は入力を無効にし、前回と違うチャットの場合だけエラーダイアログを表示する
                // (the load reads the key of a private chat; resolveChatStatus tries no other chat)
                if (busy && ChatUtils.isPrivateChat(request.chatId) && !result.success) {
                    holder.activity.chatInputView.toggleRichMenu(false);
                    // The dialog appears only the first time per chat id. For example, with
                    // lastChatId "a", repeated failed refreshes of "a" show nothing, while a
                    // failure for "b" shows a dialog and stores "b", so later refreshes of "b"
                    // stay silent.
                    if (result.error != null && (StringUtils.isEmpty(holder.lastChatId) || !holder.lastChatId
                            .equals(request.chatId))) {
                        holder.lastChatId = request.chatId;
                        if (result.error instanceof ServiceException
                                && ((ServiceException) result.error).code == ErrorCode.FEATURE_RESTRICTED) {
                            // A feature-restricted ServiceException gets a fixed alert; any other
                            // error goes to the generic error dialog built from the throwable.
                            DialogHelper.showAlert(holder.activity, 2131166589, null);
                        } else {
                            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(holder.activity, result.error, null);
                        }
                    }
                    busy = false;
                }

                // Official アカウントかどうかを判別する
                boolean official = chatInfo != null && chatInfo.isBuddy();
                // One-to-one chats get the menu path even when they are not buddies, but official
                // rich-menu initialisation above still needs isBuddy().
                boolean showMenu = chatInfo != null && (chatInfo.isBuddy() || ChatUtils.isOneToOne(request.chatId));

                if (official) {
                    holder.activity.chatInputView.initRichMenu();
                }
                if (showMenu) {
                    BuddyDetailDto roomInfo = ChatHistoryManager.getRoomInfo();
                    boolean menuEnabled = roomInfo != null && roomInfo.showRichMenu;
                    // The rich menu is used only when the account's detail enables it and the chat
                    // is not blocked. Otherwise plain message sending is used.
                    SendType actualSendType = menuEnabled && !chatInfo.isBlocked() ? SendType.OA_RICHMENU
                            : SendType.SEND_MESSAGE;

                    // RichMenuが有効で、なおかつブロックされている場合にはデフォルトのメニューを表示する
                    if (menuEnabled && chatInfo.isBlocked()) {
                        // With the menu enabled but the chat blocked, the send type is
                        // SEND_MESSAGE and the plain toolbar is shown in place of the rich menu.
                        holder.activity.chatInputView.setToolbarVisible(View.VISIBLE);
                    }
                    holder.activity.chatInputView.updateInputState(chatType, actualSendType, false);
                    holder.activity.chatInputView.setTitle(chatInfo.getNickname());
                } else {
                    // When input will be disabled, the sticker panel is hidden, but only if an
                    // attachment handler exists.
                    if (!busy && holder.activity.attachmentHandler != null) {
                        holder.activity.chatInputView.hideStickerPanel(true);
                    }
                    SendType actualSendType = busy ? sendMode : SendType.SEND_MESSAGE;
                    holder.activity.chatInputView.updateInputState(chatType, actualSendType, busy);
                    holder.activity.chatInputView.setInputEnabled(true);
                }
                // The flag is consumed once per request change, so sticker types are reloaded for
                // the new chat id only on the first refresh after the change.
                if (holder.activity.requestChanged) {
                    holder.activity.requestChanged = false;
                    if (holder.activity.attachmentHandler != null) {
                        holder.activity.chatInputView.updateStickerTypes(request.chatId);
                    }
                }
            }
        }

        holder.activity.refreshStatus();
        if (chat != null) {
            holder.activity.updateRoomHeader(listener, chat.getTitle());
            holder.activity.onChatChanged(listener);
        }
        holder.activity.applyTextSize();
        // Final enabled state for every chat type. It overrides the setInputEnabled(true) calls
        // made inside the branches above.
        holder.activity.chatInputView.setInputEnabled(busy);
        // The refreshing indicator is only touched while the manager's state reports a refresh in
        // progress.
        if (holder.activity.attachmentHandler != null && ChatHistoryManager.getState() != null && ChatHistoryManager.getState().refreshing) {
            holder.activity.attachmentHandler.setRefreshing(busy);
        }
        holder.activity.getChatHistoryPresenter().onChatUpdate(listener);

        // The pending flag is cleared whether or not input is enabled, so the pending text is
        // dropped when busy is false.
        if (holder.activity.pendingFlag) {
            if (busy) {
                holder.activity.chatInputView.setInputText(chat != null ? chat.getIconPath() : null);
            }
            holder.activity.pendingFlag = false;
        }

        // 指定されたテキストをセットする。
        if (holder.activity.chatInputView.inputEnabled) {
            if (StringUtils.isNotEmpty(request.defaultMessage)) {
                holder.activity.chatInputView.setInputText(request.defaultMessage);
                // Focus is requested once, and only when a default message was actually placed.
                if (holder.activity.requestFlagF) {
                    holder.activity.requestFlagF = false;
                    holder.activity.chatInputView.focusInput();
                }
            }
        }
        // 指定されたコンテントを挿入する
        if (holder.activity.chatInputView.inputEnabled && chat != null) {
            // The room's title value is the target passed to every send call below.
            String chatId = chat.getTitle();
            if (request.imageUri != null) {
                if (request.obsCopyInfo != null) {
                    MessageSender.getInstance().sendObsCopy(
                            request.imageUri, request.obsCopyInfo,
                            chatId, holder.activity.viewportController);
                } else {
                    MessageSender.getInstance().sendImageFromGallery(
                            request.imageUri, chatId, holder.activity.viewportController);
                }
            }
            // Each extra image is loaded plain. obsCopyInfo is not applied to them.
            if (request.multipleImageUris != null && request.multipleImageUris.length > 0) {
                for (Uri image : request.multipleImageUris) {
                    MessageSender.getInstance().sendImageFromGallery(image, chatId, holder.activity.viewportController);
                }
            }
            // This branch is also entered with a null videoUri when obsCopyInfo has VIDEO media
            // type. The obsCopyInfo path is then taken.
            if (request.videoUri != null
                    || (request.obsCopyInfo != null && request.obsCopyInfo.mediaType == MediaType.VIDEO)) {
                // When obsCopyInfo is present it takes precedence, and the video is not validated;
                // isVideoValid only guards the camera path.
                if (request.obsCopyInfo != null) {
                    MessageSender.getInstance().sendObsCopy(
                            request.videoUri, request.obsCopyInfo,
                            chatId, holder.activity.viewportController);
                } else if (ChatHistoryAttachmentHandler.isVideoValid(holder.activity, request.videoUri)) {
                    MessageSender.getInstance().sendMovieByCamera(
                            request.videoUri, chatId, holder.activity.viewportController);
                }
            }
            // The URI only gates on a supported path. The loads themselves use fileInfo and
            // obsCopyInfo.
            if (request.voiceUri != null && FileTypeUtil.isSupported(request.voiceUri.getPath())) {
                if (request.obsCopyInfo != null) {
                    MessageSender.getInstance().sendVoiceObsCopy(
                            request.obsCopyInfo,
                            request.voiceDuration,
                            chatId, holder.activity.viewportController);
                } else {
                    MessageSender.getInstance().sendVoice(
                            request.voiceDuration,
                            chatId, holder.activity.viewportController);
                }
            }
            if (request.location != null) {
                MessageSender.getInstance().sendLocation(
                        request.location, chatId, holder.activity.viewportController);
            }
            // The profile share needs the attachment handler; without one the request is silently
            // skipped.
            if (request.profileMid != null && holder.activity.attachmentHandler != null) {
                holder.activity.attachmentHandler.sendFileNamed(request.profileMid, request.profileName);
            }
            if (request.forwardLocalMessageIds != null && request.forwardLocalMessageIds.length > 0) {
                ChatHistoryCursorAdapter adapter = holder.activity.contentsView.getAdapter();
                // Forwarded messages are saved through the list adapter's item listener, so the
                // list shown on screen is the one notified.
                MessageSender.getInstance().saveChatMedia(request.forwardLocalMessageIds, chatId, adapter.itemListener,
                        holder.activity.viewportController);
            }
        }

        // 簡易エラーチェック。InputViewの準備が出来ていない時は、添付できなかったことを通知する。
        if (!holder.activity.chatInputView.inputEnabled
                && (request.defaultMessage != null || request.imageUri != null || request.videoUri != null
                        || request.voiceUri != null || request.location != null || request.profileMid != null)) {
            // The notice covers the text, image, video, voice, location and profile fields; the
            // shown message is looked up from a resource id.
            DialogUtil.show(holder.activity, null,
                    holder.activity.getString(2131166173), null);
        }

        // Called only after every request field above has been read for sending and for the error
        // check.
        request.clearMessageOptions();
        ChatHistoryActivity activity = holder.activity;
        // The observer is created and registered at most once per activity, since a non-null
        // pendingListener skips this on later refreshes, and only once the manager reports the
        // room ready.
        if (ChatHistoryManager.isRoomReady() && activity.pendingListener == null) {
            activity.pendingListener = new ChatHistoryObserver(activity);
            EventBus.getInstance().register(activity.pendingListener);
        }

        ReadStatusUpdater.update(holder.activity, listener);

        // Posting to the main looper runs the follow-up as a separate message after this run()
        // returns, even when run() already executes on the main thread.
        new Handler(Looper.getMainLooper()).post(new ChatHistoryFollowUp(this));
    }
}
