/*
 * Handles the server's confirmation that content was sent. It finds the local message by server id
 * and, if present, marks its upload complete, refreshes its file or audio metadata, notifies
 * listeners and caches the thumbnail size when it is missing. An unknown message with sessionId 1
 * is left unhandled. Any other unknown message is stored as a new sent message and gets its
 * thumbnail cached.
 */
package unnamed;

import android.util.Log;

import java.util.Date;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.model.ChatMessageType;
import jp.quatenex.line.barato.service.MessageExtras;

public final class SendContentHandler extends ReceiveOperation
{
  private static final ChatBo messageHelper = new ChatBo();

  public SendContentHandler()
  {
    super(OperationType.SEND_CONTENT);
  }

  @Override
  protected final boolean receive(Operation operation)
    throws ServiceException
  {
    // Stays true except when an unknown message has sessionId 1.
    boolean handled = true;
    Message3 message = operation.message;
    if (message == null)
    {
      InvalidMessageLogger.log(operation, "message is null.");
    }
    else
    {
      LineApplication application = ApplicationHolder.getApplication();
      ChatMessage chatMessage = ChatBo.getLastMessage(message.id);
      if (chatMessage != null)
      {
        // Read before any update, so the size check at the end reflects what was stored before
        // this call.
        Integer imageWidth = chatMessage.getImageWidth();
        Integer imageHeight = chatMessage.getImageHeight();
        // A message left in UPLOAD_ERROR is marked COMPLETE_UPLOAD with rebuilt content. Audio
        // gets only its length, files get name, expiry, size and object id, and other types get
        // empty content. Listeners are notified only if the status update changed at least one
        // row.
        if (chatMessage.getDeliveryState() == SendState.UPLOAD_ERROR)
        {
          chatMessage.setDeliveryState(SendState.COMPLETE_UPLOAD);
          chatMessage.setRawMessage(message);
          chatMessage.setDeliveredTime(new Date(message.deliveredTime));
          ChatHistoryParameters content = new ChatHistoryParameters();
          if (message.contentType == ContentType.AUDIO)
          {
            content.setAudioLength(new MessageExtras(message.contentMetadata).getAudioLength());
          }
          else if (message.contentType == ContentType.FILE)
          {
            MessageExtras metadata = new MessageExtras(message.contentMetadata);
            content.putAll(metadata.getParams());
            content.setFileName(metadata.getFileName());
            content.setFileExpireTimestamp(metadata.getFileExpireTimestamp());
            content.setFileSize(metadata.getFileSize());
            content.setObsObjectId(metadata.getObsObjectId());
          }
          chatMessage.setContent(content);
          if (ChatBo.updateMessageStatus(chatMessage.getLocalId(), chatMessage.getServerId(), SendState.COMPLETE_UPLOAD, new Date(message.createdTime), false) > 0)
            ChatBo.notifyMessageWith(application, chatMessage, chatMessage.getServerId());
        }
        else if (message.contentType == ContentType.IMAGE || message.contentType == ContentType.VIDEO || message.contentType == ContentType.AUDIO || message.contentType == ContentType.FILE)
        {
          // For files, the rebuilt metadata is also serialized into the stored chat meta, keyed by
          // server id.
          if (message.contentType == ContentType.FILE)
          {
            MessageExtras metadata = new MessageExtras(message.contentMetadata);
            ChatHistoryParameters content = new ChatHistoryParameters();
            content.putAll(metadata.getParams());
            content.setFileName(metadata.getFileName());
            content.setFileExpireTimestamp(metadata.getFileExpireTimestamp());
            content.setFileSize(metadata.getFileSize());
            content.setObsObjectId(metadata.getObsObjectId());
            chatMessage.setContent(content);
            ChatBo.setChatMeta(message.id, content.serialize());
          }
          Date date = ChatMessage.createdDateOf(message);
          // The sent time is set and listeners notified only when the update touched a row.
          if (ChatBo.updateMessageStatus(chatMessage.getLocalId(), chatMessage.getServerId(), SendState.COMPLETE_UPLOAD, date, false) > 0)
          {
            chatMessage.setSentTime(date);
            ChatBo.notifyMessageWith(application, chatMessage, chatMessage.getServerId());
          }
        }
        // The thumbnail is cached by local id only when the stored width or height is missing or
        // not positive.
        if (imageWidth == null || imageWidth.intValue() <= 0 || imageHeight == null || imageHeight.intValue() <= 0)
          cacheImageSize(chatMessage, message, true);
      }
      else if (message.sessionId == 1)
      {
        // An unknown sessionId 1 message is not created here; the handler reports it as not
        // handled.
        handled = false;
      }
      else
      {
        ChatBo.getChatByType(message.to, message.toType, operation.createdTime);
        ChatMessage sentMessage = new ChatMessage();
        sentMessage.setCategory(ChatMessageType.MESSAGE);
        sentMessage.setServerId(message.id);
        sentMessage.setChatId(message.to);
        sentMessage.setTo(message.to);
        sentMessage.setFrom((String) null);
        sentMessage.setText(message.text);
        sentMessage.setRawMessage(message);
        sentMessage.setDeliveredTime(new Date(message.deliveredTime));
        sentMessage.setImageMessage(message.contentType == ContentType.IMAGE);
        // The new row starts in state SENT with no sender; the content built below follows the
        // same audio and file rules as the upload-error branch, and extended images copy all
        // metadata params.
        sentMessage.setDeliveryState(SendState.SENT);
        ChatHistoryParameters content = new ChatHistoryParameters();
        if (message.contentType == ContentType.AUDIO)
        {
          content.setAudioLength(new MessageExtras(message.contentMetadata).getAudioLength());
        }
        else if (message.contentType == ContentType.FILE)
        {
          MessageExtras metadata = new MessageExtras(message.contentMetadata);
          content.putAll(metadata.getParams());
          content.setFileName(metadata.getFileName());
          content.setFileExpireTimestamp(metadata.getFileExpireTimestamp());
          content.setFileSize(metadata.getFileSize());
          content.setObsObjectId(metadata.getObsObjectId());
        }
        else if (message.contentType == ContentType.EXTIMAGE)
        {
          content.putAll(new MessageExtras(message.contentMetadata).getParams());
        }
        sentMessage.setContent(content);
        sentMessage.setContentType(message.contentType);
        MessageStatus status = MessageStatus.SENT;
        // The new message is saved with status SENT under its "to" id as the chat id.
        ChatBo.saveMessage(application, sentMessage, sentMessage.getChatId(), status, false, false, true);
        cacheImageSize(sentMessage, message, false);
      }
    }
    return handled;
  }

  /**
   * Writes the preview bytes as a thumbnail, then records the scaled size by local id or by server
   * id. Null or empty previews do nothing. A failed image write is ignored and the size is still
   * recorded, while other failures are only logged.
   */
  private static void cacheImageSize(ChatMessage chatMessage, Message3 message, boolean updateByLocalId)
  {
    byte[] previewBytes = message.getContentPreviewBytes();
    if (previewBytes != null && previewBytes.length > 0)
    {
      ApplicationHolder.getApplication();
      try
      {
        try
        {
          ImageFileManager.writeImageBytes(chatMessage.getChatId(), chatMessage.getLocalId(), message.id, previewBytes, ImageType.THUMBNAIL);
        }
        catch (ImageFileException e)
        {
        }
        Size size = BitmapUtils.decodeBounds(previewBytes);
        Size scaledSize = BitmapUtils.calculateSize(size.width, size.height);
        if (updateByLocalId)
          ChatBo.updateMessageFlags(chatMessage.getLocalId(), scaledSize.width, scaledSize.height);
        else
          ChatBo.updateImageSize(chatMessage.getServerId(), scaledSize.width, scaledSize.height);
      }
      catch (Exception e)
      {
        Log.i("SEND_CONTENT", "failed get image size.", e);
      }
    }
  }
}
