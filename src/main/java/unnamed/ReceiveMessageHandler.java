/*
 * Processes one received-message operation end to end. It resolves the sender's contact and may
 * queue a refresh, builds a ChatMessage from the server message, and picks the chat id. It then
 * stores the message with the call that matches the chat type and starts content-specific
 * follow-ups: sticker and gift downloads, preview thumbnails, unknown contact cards and a payment
 * broadcast. If the chat is not open, it builds and shows a notification and posts an event. If
 * the chat is open, it plays the in-chat sound instead. Finally it preloads media and posts the
 * operation to the sync event bus.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.access.remote.LineAccessServiceForWatch;
import jp.quatenex.line.barato.access.remote.PushMessageForWatch;
import jp.quatenex.line.barato.common.access.DeviceClass;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.model.ChatMessageType;
import jp.quatenex.line.barato.obs.service.ObsPreloader;
import jp.quatenex.line.barato.obs.service.ObsService;
import jp.quatenex.line.barato.service.MessageExtras;
import jp.quatenex.line.barato.util.text.HtmlUtil;
import org.apache.thrift.TException;

public final class ReceiveMessageHandler extends ReceiveOperation
{
  private static final ChatBo messageHelper = new ChatBo();
  static final ChatBo chatStore = new ChatBo();

  public ReceiveMessageHandler()
  {
    // Binds this handler to RECEIVE_MESSAGE operations.
    super(OperationType.RECEIVE_MESSAGE);
  }

  @Override
  protected final boolean receive(Operation operation)
    throws ServiceException, TException
  {
    Message3 message = operation.message;
    if (message == null)
    {
      // A null message is only logged: nothing is stored, notified, preloaded or posted to the
      // sync bus.
      InvalidMessageLogger.log(operation, "message is null");
    }
    else
    {
      String from = message.from;
      ChatType toType = message.toType;
      Buddy contact;
      // A null or empty sender leaves contact null, so later notification text is built with an
      // empty sender name.
      if (StringUtils.isNotEmpty(from))
      {
        contact = ContactManager.getInstance().getContact(from);
        // unknown, blocked or unregistered senders get refreshed
        boolean needsUpdate = contact == null;
        // A refresh is queued when the contact or its status is missing, or when a one-to-one
        // sender is blocked, blocked-recommended or unregistered; in rooms and groups those
        // statuses do not trigger it. The stale contact is still used for the rest of this call.
        if (!needsUpdate)
        {
          BuddyStatus status = contact.getStatus();
          if (status == null)
          {
            needsUpdate = true;
          }
          else if (toType == ChatType.SINGLE)
          {
            switch (status)
            {
            case BLOCKED:
            case BLOCKED_RECOMMENDED:
            case UNREGISTERED:
              needsUpdate = true;
              break;
            default:
              break;
            }
          }
        }
        if (needsUpdate)
          PermanentTaskManager.getInstance().submitFetchTask(from);
      }
      else
      {
        contact = null;
      }
      long revision = operation.revision;
      // Read before storing; together with a non-null local id it decides whether the notification
      // branch runs.
      boolean alertEnabled = isAlertEnabled(operation);
      ChatHistoryParameters content = ChatHistoryParameters.fromServiceMessage(new MessageExtras(message.contentMetadata), message.contentType);
      ContentType contentType = message.contentType;
      LineApplication application = ApplicationHolder.getApplication();
      ChatMessage chatMessage = buildMessage(message, content);
      String chatId;
      // The chat id depends on the target type. A one-to-one message with sessionId 1 goes to the
      // private chat derived from the sender, another one-to-one message uses the sender id, and
      // rooms and groups use the "to" id. For example, from "u1" with session 1 gives
      // ChatUtils.toPrivateChatId("u1"); otherwise it gives "u1".
      if (message.toType == ChatType.SINGLE)
      {
        if (message.sessionId == 1)
        {
          String sender = message.from;
          byte sessionId = message.sessionId;
          chatId = ChatUtils.toPrivateChatId(sender);
        }
        else
        {
          chatId = message.from;
        }
      }
      else
      {
        chatId = message.to;
      }
      // Checked before saving; it selects between the notification path and the in-chat sound path
      // below.
      boolean visible = application.isRecentLaunch(chatId);
      chatMessage.setChatId(chatId);
      // For calls the stored status is 1 when the call media is audio and 0 for any other media
      // type.
      if (contentType != null)
      switch (contentType)
      {
      case CALL:
        chatMessage.setCallStatus(Integer.valueOf(content.getVoipType() == CallMediaType.AUDIO ? 1 : 0));
        break;
      default:
        break;
      }
      Long localId;
      // The store call follows the target type: one-to-one messages go to saveUserMessage and
      // rooms to saveRoomMessage. Any other type is saved as RECEIVED after making sure a chat row
      // exists.
      if (message.toType == ChatType.SINGLE)
      {
        localId = ChatBo.saveUserMessage(application, chatMessage);
      }
      else if (message.toType == ChatType.ROOM)
      {
        localId = ChatBo.saveRoomMessage(application, chatMessage, chatId);
      }
      else
      {
        chatMessage.setChatId(chatMessage.getTo());
        ChatRoomSettings2 existingChat = ChatDao.getChat(chatMessage.getChatId());
        // A chat counts as existing if it is found either in ChatDao or through
        // DbTasks.findReadChat; only when both return null is a placeholder created.
        if ((existingChat == null ? DbTasks.findReadChat(chatMessage.getChatId()) : existingChat) == null)
        {
          // The placeholder chat uses the chat id as its title and the sender as its picture URL,
          // is typed GROUP, and starts with notifications on and no unread messages.
          ChatRoomSettings2 newChat = new ChatRoomSettings2();
          newChat.setTitle(chatMessage.getChatId());
          newChat.setPictureUrl(chatMessage.getFrom());
          newChat.setCreatedAt((Date) null);
          newChat.setDescription(null);
          newChat.setItems((List) null);
          newChat.setUnreadCount(0);
          newChat.setIconPath(null);
          newChat.setSortOrder(0);
          newChat.setChatType(ChatType.GROUP);
          newChat.setNotificationEnabled(true);
          ChatDao.saveChat(newChat, null, false);
        }
        localId = ChatBo.saveMessage(application, chatMessage, chatMessage.getChatId(), MessageStatus.RECEIVED, false, true, false);
      }
      // Runs after saving, so thumbnail writes can use the local id returned by the save call.
      if (contentType != null)
      switch (contentType)
      {
      case STICKER:
        StickerMessageManager.getInstance().requestDownload(content.getStickerPackageId(), content.getStickerPackageVer(), content.getStickerId());
        break;
      case IMAGE:
        // Image previews are always written to disk before their size is decoded.
        saveThumbnail(message.getContentPreviewBytes(), message, content, localId, chatId, true);
        break;
      case VIDEO:
      {
        // Video previews are written before size decoding only on small-class devices; elsewhere
        // the file is written after the size update.
        boolean saveFirst = DeviceUtils.getDeviceClass() == DeviceClass.SMALL;
        saveThumbnail(message.getContentPreviewBytes(), message, content, localId, chatId, saveFirst);
        break;
      }
      case GIFT:
      {
        ItemKind giftType = content.getProductType();
        if (giftType != null)
        {
          switch (giftType)
          {
          case STICKER:
            StickerDownloader.getInstance().downloadProductInfo(content.getStickerPackageId());
            break;
          default:
            break;
          }
        }
        break;
      }
      case CONTACT:
        // A shared contact card triggers a buddy fetch only when that id is neither a known
        // contact nor the user's own id. An AlreadySynchronizingException means a sync is already
        // running, so it is ignored.
        if (ContactManager.getInstance().getContact(content.getMid()) == null && !ProfileHelper.getMyMid().equals(content.getMid()))
        {
          try
          {
            BuddyListManager.getInstance();
            BuddyListManager.postTask(content.getMid());
          }
          catch (AlreadySynchronizingException e)
          {
          }
        }
        break;
      case PAYMENT:
      {
        // Only a payment whose TYPE param is "TRANSFER" sends the balance-changed broadcast, and
        // only receivers holding the given permission get it.
        String paymentType = content.getParams().get("TYPE");
        if (paymentType != null && paymentType.equals("TRANSFER"))
        {
          Intent intent = new Intent("LINE.Application.Payment.Notification");
          intent.putExtra("Payment.Notification.Type", "PAY_CHANGED_BALANCE");
          ApplicationHolder.getApplication().sendBroadcast(intent, "jp.quatenex.line.barato.permission.LINE_ACCESS");
        }
        break;
      }
      default:
        break;
      }
      // This label lets CHATEVENT messages leave the notification logic early while still reaching
      // the preload and the sync-bus post below.
      notification:
      {
        if (!visible)
        {
          // Only a message that was saved and whose operation allows alerts can notify. Any Error
          // or Exception inside is swallowed, so a notification failure never stops the preload
          // and sync-bus steps.
          if (localId != null && alertEnabled)
          {
            try
            {
              AppSettings.getInstance();
              if (AppSettings.isNotificationEnabled())
              {
                ChatRoomSettings2 chat = ChatDao.getChat(chatId);
                if (chat == null)
                  chat = DbTasks.findReadChat(chatId);
                // The device counts as in the foreground only when the screen is on and this is
                // the main process; a foreground app then gets no status-bar entry except for
                // calls.
                boolean foreground = application.isScreenOn() && application.isMainProcess();
                AppSettings settings = AppSettings.getInstance();
                Context context = ApplicationHolder.getApplication();
                String senderName;
                if (contact != null)
                  senderName = contact.getFamilyName();
                else
                  senderName = "";
                ContentType type = message.contentType;
                String category = PushType.MESSAGE.getCode();
                long packageId = -1L;
                long packageVersion = -1L;
                StickerType optionType = StickerType.NONE;
                // Whether the chat is secret is decided from the chat title, which for the derived
                // private chats is the chat id.
                boolean secretChat = ChatUtils.isPrivateChat(chat.getTitle());
                String notificationText;
                String tickerText;
                long stickerId;
                // With previews on, each content type gets its own text. With previews off, calls
                // still show the caller text and every other type shows one fixed generic string.
                if (AppSettings.isMessagePreviewEnabled())
                {
                  switch (type)
                  {
                  case CALL:
                    notificationText = NotificationTextHelper.buildCallText(context, content.getVoipType(), senderName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case GROUPBOARD:
                  case POSTNOTIFICATION:
                  {
                    category = PushType.BOARD_POST.getCode();
                    String groupName = null;
                    if (chat.getChatType() == ChatType.GROUP)
                    {
                      GroupInfo group = GroupStore.getGroup(chat.getTitle());
                      if (group != null)
                        groupName = group.getName();
                    }
                    notificationText = NotificationTextHelper.getResolvedNotificationText(context, content.toChatMessage(), from, groupName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  }
                  case STICKER:
                    category = PushType.STICKER.getCode();
                    stickerId = content.getStickerId();
                    packageId = content.getStickerPackageId();
                    packageVersion = content.getStickerPackageVer();
                    optionType = content.getStickerOption();
                    notificationText = NotificationTextHelper.formatUserMessage(context, senderName);
                    tickerText = null;
                    break;
                  case CHATEVENT:
                    // Chat events are never notified; the break skips to the end of the labeled
                    // block.
                    break notification;
                  case IMAGE:
                    category = PushType.IMAGE.getCode();
                    notificationText = NotificationTextHelper.formatResourceMessage(context, senderName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case VIDEO:
                    category = PushType.VIDEO.getCode();
                    notificationText = NotificationTextHelper.formatPlainMessage(context, senderName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case GIFT:
                    category = PushType.GIFT.getCode();
                    notificationText = NotificationTextHelper.formatQuinaryMessage(context, senderName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case CONTACT:
                    category = PushType.CONTACT.getCode();
                    notificationText = NotificationTextHelper.formatTertiaryMessage(context, senderName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case MUSIC:
                    notificationText = NotificationTextHelper.buildMusicText(context, senderName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case PAYMENT:
                  {
                    // A payment counts as sent by the user when the sender is null or equals the
                    // user's own id. If that lookup throws, fromMe stays false.
                    boolean fromMe = false;
                    if (from != null)
                    {
                      try
                      {
                        if (!ProfileHelper.getMyMid().equals(from))
                          fromMe = false;
                        else
                          fromMe = true;
                      }
                      catch (Exception e)
                      {
                      }
                    }
                    else
                    {
                      fromMe = true;
                    }
                    notificationText = NotificationTextHelper.getPaymentNotificationText(context, from, chat.getTitle(), content, fromMe, 0);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  }
                  case EXTIMAGE:
                    // An EXTIMAGE of type "YCON" gets the same text as a sticker; other external
                    // images get the same text as an image.
                    if ("YCON".equals(content.getExtImageType()))
                    {
                      notificationText = NotificationTextHelper.formatUserMessage(context, senderName);
                      tickerText = null;
                      stickerId = -1L;
                      break;
                    }
                    notificationText = NotificationTextHelper.formatResourceMessage(context, senderName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case AUDIO:
                    category = PushType.AUDIO.getCode();
                    notificationText = NotificationTextHelper.formatSecondaryMessage(context, senderName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case APPLINK:
                    notificationText = NotificationTextHelper.buildAppLinkText(content.getLinkText(), senderName, content.getAppName());
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case LINK:
                  {
                    // The notification text uses the link with HTML removed and sticker tags
                    // replaced; the ticker keeps the plain text without tag replacement.
                    String linkText = StickerManager.replaceStickerTags(HtmlUtil.toPlainText(message.text));
                    notificationText = context.getResources().getString(2131167186, senderName, linkText);
                    tickerText = HtmlUtil.toPlainText(message.text);
                    stickerId = -1L;
                    break;
                  }
                  case FILE:
                    category = PushType.FILE.getCode();
                    notificationText = NotificationTextHelper.formatQuaternaryMessage(context, senderName);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  case RICH:
                    // The alt text may be null, and a null text means no notification or event
                    // below.
                    notificationText = content.getAltText();
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  default:
                    // A message carrying a location shows its title. Plain text shows in normal
                    // chats with sticker tags replaced, while a secret chat always gets the
                    // generic string, so its text never reaches the notification.
                    if (message.location != null)
                    {
                      category = PushType.LOCATION.getCode();
                      notificationText = NotificationTextHelper.formatUserMessageWithDefault(context, senderName, message.location.title);
                      tickerText = null;
                      stickerId = -1L;
                      break;
                    }
                    if (!secretChat)
                    {
                      notificationText = StickerManager.replaceStickerTags(message.text);
                      tickerText = message.text;
                      stickerId = -1L;
                      break;
                    }
                    notificationText = context.getString(2131167266);
                    tickerText = null;
                    stickerId = -1L;
                    break;
                  }
                }
                else if (type.equals(ContentType.CALL))
                {
                  notificationText = NotificationTextHelper.buildCallText(context, content.getVoipType(), senderName);
                  tickerText = null;
                  stickerId = -1L;
                }
                else
                {
                  notificationText = context.getString(2131167266);
                  tickerText = null;
                  stickerId = -1L;
                }
                // Notifying requires some text, an existing chat row and notifications enabled for
                // that chat.
                if (notificationText != null && chat != null && chat.isNotificationEnabled())
                {
                  try
                  {
                    // Calls are always shown. Other messages are shown only when the app is not in
                    // the foreground and status-bar notifications are on.
                    if (type.equals(ContentType.CALL) || !foreground && settings.isStatusBarNotificationEnabled())
                    {
                      // When no separate ticker text was set, the notification text is used as the
                      // ticker.
                      if (!StringUtils.isNotEmpty(tickerText))
                        tickerText = notificationText;
                      // shown at once, without the popup: the popup tells the newest push kept in push_history, and a
                      // fetched message is not kept there (as a push the filter does not keep gets no popup)
                      PushNotificationManager.showImmediately(new PushMessage(type.equals(ContentType.CALL) ? PushMessage.TYPE_CHAT
                          : PushMessage.TYPE_MESSAGE, chat.getTitle(), senderName, from, tickerText, message.createdTime, null), false);
                      // a connected watch hears of the notified message, as of a pushed one
                      LineAccessServiceForWatch.notifyNewMessage(context, new PushMessageForWatch(tickerText, message.createdTime,
                          DateFormat.getTimeFormat(context).format(message.createdTime), from));
                    }
                  }
                  finally
                  {
                    // Runs in finally, so the event is posted even if showing the notification or
                    // notifying the watch throws. Calls use event type 4 and everything else uses
                    // 1.
                    int eventType;
                    if (type.equals(ContentType.CALL))
                      eventType = 4;
                    else
                      eventType = 1;
                    // Non-call events from secret chats carry the generic string and no sender
                    // name. Other events carry the notification text, plus the sender name only
                    // when previews are on.
                    NotificationEvent event = eventType == 1 && secretChat
                        ? new NotificationEvent(eventType, chat.getTitle(), from, null, context.getString(2131167266), revision, message.id)
                        : new NotificationEvent(eventType, chat.getTitle(), from, AppSettings.isMessagePreviewEnabled() ? senderName : null, notificationText, revision, message.id);
                    application.getEventBus().post(event);
                  }
                }
              }
            }
            catch (Error e)
            {
            }
            catch (Exception e)
            {
            }
          }
        }
        else
        {
          AppSettings.getInstance();
          // With the chat open, the sound plays only if in-chat sounds are on and the chat's
          // notifications are enabled.
          if (AppSettings.isInChatSoundEnabled() && isNotificationEnabled(chatId))
            SoundEffectPlayer.playSound(application, SoundEvent.RECEIVE_MESSAGE_ON_TALK);
        }
      }
      // Runs for every non-null message, including chat events and messages that were not saved.
      if (ObsService.isAvailable())
        ObsPreloader.preload(chatMessage);
      // Posted last, after storage and notification, so subscribers see the operation only once
      // the message is stored.
      SyncManager.getInstance().eventBus.post(operation);
    }
    return false;
  }

  /**
   * Maps the content type to a message category: CALL becomes VOIP, group-board and post
   * notifications become POSTNOTIFICATION, STICKER and CHATEVENT keep their own category, and all
   * else, including a null type, becomes MESSAGE.
   */
  private static ChatMessage buildMessage(Message3 message, ChatHistoryParameters content)
  {
    ChatMessage chatMessage = new ChatMessage();
    ContentType contentType = message.contentType;
    ChatMessageType messageType;
    if (contentType != null)
    {
      switch (contentType)
      {
      case CALL:
        messageType = ChatMessageType.VOIP;
        break;
      case GROUPBOARD:
      case POSTNOTIFICATION:
        messageType = ChatMessageType.POSTNOTIFICATION;
        break;
      case STICKER:
        messageType = ChatMessageType.STICKER;
        break;
      case CHATEVENT:
        messageType = ChatMessageType.CHATEVENT;
        break;
      default:
        messageType = ChatMessageType.MESSAGE;
        break;
      }
    }
    else
    {
      messageType = ChatMessageType.MESSAGE;
    }
    chatMessage.setCategory(messageType);
    chatMessage.setServerId(message.id);
    chatMessage.setTo(message.to);
    // A null sender is stored as an empty string; the signature step below relies on this and
    // skips verification when the sender is empty.
    chatMessage.setFrom(message.from != null ? message.from : "");
    chatMessage.setText(message.text);
    chatMessage.setRawMessage(message);
    chatMessage.setDeliveredTime(new Date(message.deliveredTime));
    chatMessage.setCreatedAtFromEvent(message);
    chatMessage.setImageMessage(message.contentType == ContentType.IMAGE);
    chatMessage.setContentType(message.contentType);
    chatMessage.setContent(content);
    GeoLocation location = message.location;
    if (location != null)
    {
      // Coordinates become integers in millionths of a degree. For example, 35.6812345 moves to
      // 35681234.5 and intValue truncates it to 35681234.
      chatMessage.setLocation(new Location(location.title, location.address, location.phone,
          new GeoPoint2(new BigDecimal(location.latitude).movePointRight(6).intValue(),
          new BigDecimal(location.longitude).movePointRight(6).intValue())));
    }
    // Only sessionId 1 messages with at least three chunks are treated as signed chunk data. The
    // chunks are collected here, and totalLength sizes the joined array.
    if (1 == message.sessionId && message.chunks != null && message.chunks.size() >= 3)
    {
      int size = message.chunks.size();
      byte[][] chunks = new byte[size][];
      int totalLength = 0;
      for (int index = 0; index < size; index++)
      {
        chunks[index] = ((ByteBuffer) message.chunks.get(index)).array();
        totalLength += chunks[index].length;
      }
      int verifyStatus = FingerprintHelper.STATUS_NONE;
      String sender = chatMessage.getFrom();
      if (StringUtils.isNotEmpty(sender))
      {
        PublicKey key = null;
        try
        {
          key = KeyCache.getInstance().getKey(sender, true);
          // A nonzero sender key time newer than the cached key's creation time evicts the cache
          // and fetches again. Any exception leaves the status at STATUS_NONE when no key was
          // obtained.
          long senderKeyTime = content.getCipherS();
          if (senderKeyTime != 0L && senderKeyTime > key.createdTime)
          {
            KeyCache.getInstance().evictKey(sender);
            key = KeyCache.getInstance().getKey(sender, true);
          }
        }
        catch (Exception e)
        {
        }
        if (key != null)
        {
          // The signature check uses the sender's key with chunk 1 and chunk 2; the result becomes
          // STATUS_VERIFIED or STATUS_INVALID.
          if (FingerprintHelper.verifySignature(key, chunks[1], chunks[2]))
            verifyStatus = FingerprintHelper.STATUS_VERIFIED;
          else
            verifyStatus = FingerprintHelper.STATUS_INVALID;
        }
      }
      long receiverKeyTime = content.getCipher();
      // When the local public key time is newer than the key time recorded in the message, a key
      // refresh for the sender is requested.
      if (DestructionManager.getInstance().getPublicKeyCtime() > receiverKeyTime)
        AccountManager.getInstance().refreshPublicKey(sender);
      // "status,count[,length...]" describes the joined chunk data
      StringBuilder builder = new StringBuilder();
      builder.append(verifyStatus).append(",").append(size);
      // An invalid signature records only status and count, and no chunk data is set. Three chunks
      // of 10, 20 and 30 bytes that are not invalid give "status,3,10,20,30" and a 60-byte joined
      // array.
      if (verifyStatus != FingerprintHelper.STATUS_INVALID)
      {
        byte[] joined = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index < size; index++)
        {
          byte[] chunk = chunks[index];
          System.arraycopy(chunk, 0, joined, offset, chunk.length);
          offset += chunk.length;
          builder.append(",").append(chunk.length);
        }
        chatMessage.setChunkData(joined);
      }
      // Stored in the content params, which is the same object already attached to the message as
      // its content.
      content.getParams().put("p_cinfo", builder.toString());
    }
    return chatMessage;
  }

  /**
   * Stores a preview thumbnail and records its scaled size. It does nothing when there are no
   * preview bytes or previews are disabled for this content.
   */
  private static void saveThumbnail(byte[] previewBytes, Message3 message, ChatHistoryParameters content, Long localId, String chatId, boolean saveFirst)
  {
    ApplicationHolder.getApplication();
    if (previewBytes != null && !content.isPreviewDisabled())
    {
      try
      {
        // When saveFirst is true, the file is written before decoding and the method returns after
        // the size update. Otherwise the file is written in the later block.
        if (saveFirst)
        {
          try
          {
            ImageFileManager.writeImageBytes(chatId, localId, message.id, previewBytes, ImageType.THUMBNAIL);
          }
          catch (ImageFileException e)
          {
          }
        }
        Size size = BitmapUtils.decodeBounds(previewBytes);
        Size scaledSize = BitmapUtils.calculateSize(size.getWidth(), size.getHeight());
        // A local id of -1 means there is no local row, so the size is recorded by server message
        // id instead.
        if (localId.longValue() != -1L)
          ChatBo.updateMessageFlags(localId, scaledSize.getWidth(), scaledSize.getHeight());
        else
          DbTasks.updateMessageCounts(message.id, scaledSize.getWidth(), scaledSize.getHeight());
        if (saveFirst)
          return;
      }
      catch (Throwable e)
      {
        // the thumbnail is still stored below
      }
      try
      {
        ImageFileManager.writeImageBytes(chatId, localId, message.id, previewBytes, ImageType.THUMBNAIL);
      }
      catch (ImageFileException e)
      {
      }
    }
  }

  /** A chat without a stored row keeps the default, notifications on. */
  private static boolean isNotificationEnabled(String chatId)
  {
    ChatRoomSettings2 chat = ChatDao.getChat(chatId);
    return chat == null || chat.isNotificationEnabled();
  }
}
