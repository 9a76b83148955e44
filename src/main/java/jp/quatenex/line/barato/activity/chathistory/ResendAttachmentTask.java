/*
 * Runs a background AsyncTask check that decides whether a chat attachment can still be used
 * before the handler acts on it. doInBackground looks up the message and, for received, sent or
 * uploaded media messages with an oid, asks the object server whether the object still exists; the
 * result is a Pair of a usable flag and any exception. onPostExecute then hides progress on the UI
 * thread. If the attachment is usable, it enters selection mode or toggles the row's selection; if
 * not, it shows a dialog specific to the message type.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.AsyncTask;
import android.util.Pair;

import java.io.IOException;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.line.barato.obs.net.OBSUploader;
import jp.quatenex.line.barato.obs.service.ObsObjectKind;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

import unnamed.ChatHistoryDao;
import unnamed.ChatBo;
import unnamed.StringUtils;

final class ResendAttachmentTask extends AsyncTask {

    final long messageId;
    final MessageType messageType;
    /**
     * When true, a usable attachment leads to enterSelectionMode with option; when false, the
     * row's selection is only toggled and the count updated.
     */
    final boolean shouldApplyOption;
    final boolean sentByMe;
    final int option;
    final String messageExtra;
    final ChatHistoryActionHandler handler;

    ResendAttachmentTask(ChatHistoryActionHandler handler, long messageId, MessageType messageType, boolean shouldApplyOption, boolean sentByMe, int option, String messageExtra) {
        this.handler = handler;
        this.messageId = messageId;
        this.messageType = messageType;
        this.shouldApplyOption = shouldApplyOption;
        this.sentByMe = sentByMe;
        this.option = option;
        this.messageExtra = messageExtra;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return checkAttachment();
    }

    // Checks whether the attached object still exists on the server; a missing object is removed locally.
    private Pair checkAttachment() {
        ChatBo store = ChatHistoryActivity.chatBo;
        ChatMessage message = ChatBo.getMessage(Long.valueOf(messageId));
        // An unknown message and a score of -1 both count as unusable, with no server call.
        if (message == null)
            return new Pair(Boolean.valueOf(false), null);
        Integer score = message.getScore();
        if (score != null && score.intValue() == -1)
            return new Pair(Boolean.valueOf(false), null);
        // Other send states skip the server check and fall through to a usable result.
        if (message.getState() == SendState.RECEIVED || message.getState() == SendState.SENT || message.getState() == SendState.COMPLETE_UPLOAD) {
            String oid = message.getSubtitle();
            ObjectType objectType;
            // Only image, video, audio and file messages get an object type; any other type leaves
            // it null, which skips the server check.
            switch (messageType) {
            case IMAGE:
                objectType = ObjectType.OBJECTTYPE_IMAGE;
                break;

            case VIDEO:
                objectType = ObjectType.OBJECTTYPE_VIDEO;
                break;

            case AUDIO:
                objectType = ObjectType.OBJECTTYPE_AUDIO;
                break;

            case FILE:
                objectType = ObjectType.OBJECTTYPE_FILE;
                break;

            default:
                objectType = null;
            }
            if (StringUtils.isNotEmpty(oid) && objectType != null) {
                ObsRequest request = (new ObsRequest()).setOid(oid).setType(objectType);
                try {
                    // The object-info URL is built from the OBJECT_INFO kind with the arguments
                    // talk and m, and the message key is then appended.
                    String baseUrl = ObsUrlBuilder.buildUrl(ObsObjectKind.OBJECT_INFO, "talk", "m", null);
                    String url = ObsUrlBuilder.appendKey(baseUrl, message.getMessageKey());
                    // If the server reports the object gone, local rows with this oid are marked expired
                    // and the result is false.
                    if (!OBSUploader.requestObjectInfo(url, request, null).isExist()) {
                        new ChatHistoryDao();
                        ChatHistoryDao.resetMessageFlag(oid);
                        return new Pair(Boolean.valueOf(false), null);
                    }
                } catch (Exception e) {
                    // Any failure during the check is returned with true, but onPostExecute looks
                    // at the exception first, so the flag is not used in that case.
                    return new Pair(Boolean.valueOf(true), e);
                }
            }
        }
        return new Pair(Boolean.valueOf(true), null);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Pair pair = (Pair)result;
        // A finishing activity gets no UI work at all, not even hiding the progress indicator.
        if (handler.activity.isFinishing())
            return;
        handler.activity.helper.hideProgress();
        // An exception takes priority over the flag: only an IOException shows a network dialog,
        // other exceptions show nothing, and the list is not refreshed.
        if (pair.second != null) {
            if (pair.second instanceof IOException)
                DialogUtil.createNetworkErrorDialog(handler.activity, null);
        } else {
            if (((Boolean)pair.first).booleanValue()) {
                // The row is marked sent in the adapter data whether or not the option is applied.
                ChatHistoryAdapterData adapterData = handler.activity.contentsView.getViewState();
                if (adapterData != null)
                    adapterData.markSent(messageId);
                if (shouldApplyOption)
                    handler.enterSelectionMode(sentByMe, messageType, messageId, option, messageExtra);
                else {
                    if (adapterData != null)
                        adapterData.toggleSelection(messageId, sentByMe, messageType, messageExtra);
                    handler.activity.subViewController.updateCount();
                }
            } else {
                // Each media type maps to its own string resource; any other type stays 0, and 0
                // skips the dialog, transcript mode and selection mode.
                int messageResId = 0;
                switch (messageType) {
                case FILE:
                    messageResId = 2131166015;
                    break;

                case AUDIO:
                    messageResId = 2131166014;
                    break;

                case VIDEO:
                    messageResId = 2131166016;
                    break;

                case IMAGE:
                    messageResId = 2131166017;
                    break;

                default:
                    messageResId = 0;
                    break;
                }
                if (messageResId > 0) {
                    DialogUtil.createConfirmDialog(handler.activity, null, handler.activity.getString(messageResId), null);
                    handler.activity.contentsView.enableTranscriptMode();
                    if (shouldApplyOption)
                        handler.enterSelectionMode(false, null, -1L, option, null);
                }
            }
            // Runs for both usable and unusable results, but not when an exception was returned.
            handler.activity.contentsView.refresh();
        }
    }
}
