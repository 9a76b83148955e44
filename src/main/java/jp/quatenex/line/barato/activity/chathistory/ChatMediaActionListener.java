/*
 * Receives voice and media playback events for the chat history screen and reflects them in the
 * matching row, which is found by message id through the activity's contentsView; rows not
 * currently present are skipped. Stop, completion and error events redraw the row as stopped,
 * using the stored audio length. Toast, error, notification and options events are posted to the
 * activity's main handler as runnables that first refresh the row and then show a dialog. The
 * options path ends in OptionsClickListener, which calls back into shareAudio, and shareAudio uses
 * findMediaFile to build the voice file name from the sender and the message time.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowViewHolder;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VoiceMessageListener;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.ChatHistoryParameters;
import unnamed.ChatBo;
import unnamed.ChatType;
import unnamed.MessageSender;
import unnamed.VoiceFileManager;

public final class ChatMediaActionListener implements VoiceMessageListener {

    /**
     * Shared with the runnables and click listeners in this package, which reach the activity
     * through this field.
     */
    final ChatHistoryActivity activity;

    public ChatMediaActionListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopped(long messageId, boolean sentByMe) {
        refreshItem(messageId, sentByMe);
    }

    @Override
    public final void onPlaying(long messageId, boolean sentByMe) {
        // Input panels are hidden before the row is switched into its playing state.
        activity.hideInputPanels();
        ChatHistoryRowViewHolder holder = activity.contentsView.findRowById(Long.valueOf(messageId));
        if (holder != null)
            holder.updateStartVoiceMessage(sentByMe);
    }

    @Override
    public final boolean onAudioToastRequested(long messageId, boolean sentByMe) {
        // Posted with a 100 ms delay instead of running inline; the method always returns true
        // whatever happens later.
        activity.mainHandler.postDelayed(new ShowAudioToastRunnable(this, messageId, sentByMe), 100L);
        return true;
    }

    @Override
    public final void onVideoToastRequested(long messageId, boolean sentByMe) {
        activity.mainHandler.postDelayed(new ShowVideoToastRunnable(this, messageId, sentByMe), 100L);
    }

    @Override
    public final void onCompleted(long messageId, boolean sentByMe) {
        refreshItem(messageId, sentByMe);
    }

    @Override
    public final void onVoiceDurationUpdated(String current, String total, long messageId, boolean sentByMe) {
        ChatHistoryRowViewHolder holder = activity.contentsView.findRowById(Long.valueOf(messageId));
        if (holder != null)
            holder.updateVoiceDuration(sentByMe, current, total);
    }

    @Override
    public final void onBuffering(long messageId, boolean sentByMe) {
        refreshItemRead(messageId, sentByMe);
    }

    @Override
    public final void onVoiceSaved(long messageId, boolean sentByMe) {
        // Shows a dialog from a string resource, updates the stored message, and only then redraws
        // the row so the redraw sees the updated message.
        DialogUtil.createDialogFromResIds(activity, -1, 2131166190, null);
        ChatBo store = ChatHistoryActivity.chatBo;
        ChatBo.updateMessage(Long.valueOf(messageId));
        ChatHistoryRowViewHolder holder = activity.contentsView.findRowById(Long.valueOf(messageId));
        if (holder != null)
            holder.updateVoiceMessage(sentByMe);
    }

    @Override
    public final void onError(Exception error, long messageId, boolean sentByMe) {
        refreshItem(messageId, sentByMe);
        // The row is reset even when error is null; only a non-null error produces a dialog.
        if (error != null)
            ErrorDialogs.showErrorDialog(activity, error, null);
    }

    @Override
    public final void onErrorDelayed(long messageId, boolean sentByMe, Exception error) {
        // A zero delay still defers the work to a later turn of the main handler's queue, so the
        // row reset and dialog happen after this call returns.
        activity.mainHandler.postDelayed(new ErrorToastRunnable(this, messageId, sentByMe, error), 0L);
    }

    @Override
    public final void onReady(long messageId, String obsId, boolean sentByMe, String filePath, long audioDuration) {
        // After 100 ms the runnable refreshes the row and offers forward, share and save for
        // filePath, carrying obsId and audioDuration along.
        activity.mainHandler.postDelayed(new ShowOptionsRunnable(this, messageId, sentByMe, filePath, audioDuration, obsId), 100L);
    }

    @Override
    public final void onNotifyRequested(long messageId, boolean sentByMe) {
        activity.mainHandler.postDelayed(new ShowNotifyRunnable(this, messageId, sentByMe), 0L);
    }

    /**
     * Acts only for messages from others, while the activity is not finishing and a chat id is
     * known; it shows a network toast and then asks MessageSender to send for this message id
     * through the viewport controller.
     */
    public final void onUpdateRead(long messageId, boolean sentByMe) {
        String chatId = ChatHistoryManager.getChatId();
        if (!activity.isFinishing() && !sentByMe && chatId != null) {
            activity.showNetworkToast();
            MessageSender.getInstance().sendVoice(messageId, chatId, activity.viewportController);
        }
    }

    /**
     * Puts the row into its in-progress state; used for buffering events.
     */
    protected final void refreshItemRead(long messageId, boolean sentByMe) {
        ChatHistoryRowViewHolder holder = activity.contentsView.findRowById(Long.valueOf(messageId));
        if (holder != null)
            holder.updateStartProgressVoiceMessage(sentByMe);
    }

    /**
     * Reads the message from ChatBo to get its audio length, falling back to 0 when the message
     * has no parameters, and passes that length to the row's stop state. Nothing happens when the
     * message is unknown or its row is not present.
     */
    protected final void refreshItem(long messageId, boolean sentByMe) {
        ChatBo store = ChatHistoryActivity.chatBo;
        ChatMessage message = ChatBo.getMessage(Long.valueOf(messageId));
        if (message != null) {
            ChatHistoryParameters parameters = message.getMessage();
            long audioLength = 0L;
            if (parameters != null)
                audioLength = parameters.getAudioLength();
            ChatHistoryRowViewHolder holder = activity.contentsView.findRowById(Long.valueOf(messageId));
            if (holder != null)
                holder.updateStopVoiceMessage(sentByMe, audioLength);
        }
    }

    protected final void shareAudio(boolean sentByMe, long messageId, String obsId, String filePath) {
        File file = findMediaFile(sentByMe, messageId, filePath);
        if (file != null && file.exists()) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("audio/*");
            Uri uri = Uri.fromFile(file);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            HistorySource source = HistorySource.LINE;
            OBSCopyInfo copyInfo = new OBSCopyInfo(obsId, source);
            OBSCopyInfo.putInto(intent, copyInfo, false);
            activity.startActivity(Intent.createChooser(intent, null));
            // Called after the chooser starts, telling PassLockManager to skip its next lock.
            PassLockManager.getInstance().skipNextLock();
        } else {
            DialogUtil.createUnknownErrorDialog(activity, null);
        }
    }

    // Resolves the voice file named after the message sender.
    private File findMediaFile(boolean sentByMe, long messageId, String filePath) {
        ChatBo store = ChatHistoryActivity.chatBo;
        ChatMessage message = ChatBo.getMessage(Long.valueOf(messageId));
        File file = null;
        try {
            // Own messages are named with the account's name; messages from others use the
            // sender's name, which is found differently for each chat type.
            if (sentByMe) {
                Date createdAt = message.getCreatedAt();
                String myName = AccountManager.getInstance().getName();
                file = VoiceFileManager.createVoiceFile(filePath, createdAt, myName);
            } else {
                ChatType chatType = ChatHistoryManager.getChatType();
                if (chatType != null) {
                    switch (chatType) {
                    case GROUP:
                    case ROOM:
                        // In group and room chats, the message's getFileName value is compared
                        // with each member's profile id, and the first match supplies the family
                        // name.
                        String senderId = message.getFileName();
                        Buddy sender = null;
                        ChatHistoryState state = ChatHistoryManager.getState();
                        List members;
                        if (state != null)
                            members = state.getMembers();
                        else
                            members = null;
                        if (members != null) {
                            Iterator iterator = members.iterator();
                            // Linear scan that stops at the first member whose profile id equals
                            // senderId, or when the list runs out, leaving sender null.
                            do {
                                if (!iterator.hasNext())
                                    break;
                                Buddy member = (Buddy)iterator.next();
                                if (!member.getProfileId().equals(senderId))
                                    continue;
                                sender = member;
                                break;
                            } while (true);
                        }
                        if (sender != null) {
                            Date senderCreatedAt = message.getCreatedAt();
                            String senderName = sender.getFamilyName();
                            file = VoiceFileManager.createVoiceFile(filePath, senderCreatedAt, senderName);
                        }
                        break;

                    // One-to-one chats take the name from the chat partner; a chat type with no
                    // case here leaves file null.
                    case SINGLE:
                        Buddy partner = ChatHistoryManager.getPartner();
                        if (partner != null) {
                            Date partnerCreatedAt = message.getCreatedAt();
                            String partnerName = partner.getFamilyName();
                            file = VoiceFileManager.createVoiceFile(filePath, partnerCreatedAt, partnerName);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // file is assigned only after a successful createVoiceFile, so any exception shows an
            // error dialog and returns null, and shareAudio then shows its own error as well.
            ErrorDialogs.showErrorDialog(activity, e, null);
        }
        return file;
    }
}
