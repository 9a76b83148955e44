/*
 * Checks in the background that a message's attachment can still be used before a forward or retry
 * goes on. checkObject runs off the UI thread and returns a pair of (usable, error). onPostExecute
 * then hides progress and either marks the message sent and continues, or shows a type-specific
 * alert and resets the list. The server is queried only for received, sent or upload-complete
 * messages that have a server id and a known attachment type. Otherwise the message counts as
 * usable, unless its attachment status is -1.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.obs.net.ObsRequest;
import android.os.AsyncTask;
import android.util.Pair;

import java.io.IOException;

import jp.quatenex.line.barato.activity.chathistory.list.MessageContentType;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.OBSUploader;
import jp.quatenex.line.barato.obs.service.ObsObjectKind;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

import unnamed.ChatBo;
import unnamed.ChatHistoryDao;
import unnamed.StringUtils;

final class ObjectCheckTask extends AsyncTask
{
    final ChatHistoryActionHandler owner;
    final long messageId;
    final MessageContentType attachmentType;
    /**
     * On success, retry selects continueAfterCheck; without it, the adapter data handles the
     * message and the sub view closes.
     */
    final boolean retry;
    final boolean forward;
    final int position;
    final String text;

    ObjectCheckTask(ChatHistoryActionHandler paramChatHistoryController, long paramLong, MessageContentType paramAttachmentType, boolean paramBoolean1, boolean paramBoolean2, int paramInt, String paramString)
    {
        this.owner = paramChatHistoryController;
        this.messageId = paramLong;
        this.attachmentType = paramAttachmentType;
        this.retry = paramBoolean1;
        this.forward = paramBoolean2;
        this.position = paramInt;
        this.text = paramString;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        return checkObject();
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        Pair localPair = (Pair)paramObject;
        if (this.owner.activity.isFinishing())
            return;
        this.owner.activity.helper.hideProgress();
        // An error takes priority over the flag. Only an IOException gets a network dialog, other
        // errors end with no dialog, and neither case refreshes the items.
        if (localPair.second != null)
        {
            if ((localPair.second instanceof IOException))
                DialogUtil.showNetworkError(this.owner.activity, null);
            return;
        }
        if (((Boolean)localPair.first).booleanValue())
        {
            ChatHistoryAdapterData localChatHistoryAdapterData = this.owner.activity.contentsView.getViewState();
            if (localChatHistoryAdapterData != null)
                localChatHistoryAdapterData.markSent(this.messageId);
            if (this.retry)
            {
                this.owner.continueAfterCheck(this.forward, this.attachmentType, this.messageId, this.position, this.text);
            }
            else
            {
                if (localChatHistoryAdapterData != null)
                    localChatHistoryAdapterData.handleVerifiedMessage(this.messageId, this.forward, this.attachmentType, this.text);
                this.owner.activity.subViewController.close();
            }
        }
        else
        {
            int i;
            switch (this.attachmentType)
            {
            case IMAGE:
                i = 2131166017;
                break;
            case VIDEO:
                i = 2131166016;
                break;
            case AUDIO:
                i = 2131166014;
                break;
            case FILE:
                i = 2131166015;
                break;
            default:
                i = 0;
                break;
            }
            // For any other attachment type i stays 0, so there is no alert, no list reset and no
            // continuation, but the items are still refreshed.
            if (i > 0)
            {
                DialogUtil.showAlert(this.owner.activity, null, this.owner.activity.getString(i), null);
                this.owner.activity.contentsView.resetListState();
                // A retry after a failed check still calls continueAfterCheck, with forward false,
                // no type, id -1 and no text.
                if (this.retry)
                    this.owner.continueAfterCheck(false, null, -1L, this.position, null);
            }
        }
        this.owner.activity.contentsView.refreshItems();
    }

    // first: whether the message may be used, second: the error of the check, if any
    private Pair checkObject()
    {
        ChatBo localChatBo = ChatHistoryActivity.chatBo;
        ChatMessage localChatMessage = ChatBo.getMessage(Long.valueOf(this.messageId));
        Integer localInteger = localChatMessage.getAttachmentStatus();
        Pair localPair;
        // A status of -1 rejects the message at once, without any network call.
        if ((localInteger != null) && (localInteger.intValue() == -1))
        {
            localPair = new Pair(Boolean.valueOf(false), null);
        }
        else
        {
            if ((localChatMessage.getDeliveryState() == SendState.RECEIVED) || (localChatMessage.getDeliveryState() == SendState.SENT) || (localChatMessage.getDeliveryState() == SendState.COMPLETE_UPLOAD))
            {
                String str = localChatMessage.getServerMessageId();
                ObjectType localObjectType;
                switch (this.attachmentType)
                {
                case IMAGE:
                    localObjectType = ObjectType.OBJECTTYPE_IMAGE;
                    break;
                case VIDEO:
                    localObjectType = ObjectType.OBJECTTYPE_VIDEO;
                    break;
                case AUDIO:
                    localObjectType = ObjectType.OBJECTTYPE_AUDIO;
                    break;
                case FILE:
                    localObjectType = ObjectType.OBJECTTYPE_FILE;
                    break;
                default:
                    localObjectType = null;
                    break;
                }
                // An empty server id or an unmapped type skips the server query, and the message
                // falls through as usable.
                if ((StringUtils.isNotEmpty(str)) && (localObjectType != null))
                {
                    ObsRequest localObjectRequestBuilder = new ObsRequest().setOid(str).setType(localObjectType);
                    try
                    {
                        // The info URL is built for the talk service and the m storage, then
                        // extended with the message's obs info.
                        if (!OBSUploader.requestObjectInfo(ObsUrlBuilder.appendInfo(ObsUrlBuilder.build(ObsObjectKind.OBJECT_INFO, "talk", "m", null), localChatMessage.getObsInfo()), localObjectRequestBuilder, null).isSuccess())
                        {
                            // A failed answer resets the message's flag by server id and reports
                            // the message as unusable, with no error.
                            new ChatHistoryDao();
                            ChatHistoryDao.resetMessageFlag(str);
                            return new Pair(Boolean.valueOf(false), null);
                        }
                    }
                    catch (Exception localException)
                    {
                        // The exception is returned with true, but onPostExecute looks at the
                        // error first, so this true never leads to continuing.
                        return new Pair(Boolean.valueOf(true), localException);
                    }
                }
            }
            localPair = new Pair(Boolean.valueOf(true), null);
        }
        return localPair;
    }
}
