/*
 * Fills the main database with generated test messages whose bodies are built from sticons,
 * showing progress on a horizontal bar. doInBackground only starts loading all sticker packages
 * and registers PackageListCallback, then returns null. The generation itself happens in
 * generateMessages when it is handed a sticon list. messages must be set before that call, because
 * its size becomes the progress maximum.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import jp.quatenex.line.barato.model.StickerItem;
import jp.quatenex.line.barato.model.Sticon;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.AccountManager;
import unnamed.ChatDao;
import unnamed.ChatEventType;
import unnamed.ChatHistoryDao;
import unnamed.ChatRoomSettings2;
import unnamed.ChatTable;
import unnamed.CompletionListener;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.MembershipQuery;
import unnamed.MessageRecord;
import unnamed.MessageStatus;
import unnamed.StickerManager;

public final class MessageGeneratorTask extends ProgressDialogTask
{
  /**
   * Only its size is read here, as the progress total, so it must be non-null before
   * generateMessages runs.
   */
  List messages;
  private Random random;
  private int progressTotal;
  CompletionListener listener;
  /**
   * Read once at construction; createMessage compares sender IDs against it to decide whether a
   * message counts as sent.
   */
  private final String selfId;

  @Override
  protected final Object doInBackground(Object[] params)
  {
    List list = null;
    StickerManager.getInstance().loadAllPackages().addCompletionListener(new PackageListCallback(this));
    return list;
  }

  @Override
  protected final void onProgressUpdate(Object[] values)
  {
    Integer[] progress = (Integer[])values;
    if ((this.progressDialog != null) && (progress != null) && (progress.length > 0))
    {
      // Zero is the first value generateMessages publishes, so this branch sets the bar's maximum
      // before any count arrives.
      int intValue = progress[0].intValue();
      if (intValue == 0)
        this.progressDialog.setMax(this.progressTotal);
      this.progressDialog.setProgress(intValue);
    }
  }

  public MessageGeneratorTask(ProgressDialog dialog)
  {
    super(dialog);
    this.random = new Random();
    this.progressTotal = 0;
    this.listener = new StickerListCallback(this);
    this.selfId = AccountManager.getInstance().getMid();
    // 1 is ProgressDialog.STYLE_HORIZONTAL, the bar style whose max and progress onProgressUpdate
    // sets.
    dialog.setProgressStyle(1);
  }

  final void generateMessages(List sticons)
  {
    SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
    // All inserts share one transaction. If anything throws, endTransaction runs without
    // setTransactionSuccessful and rolls back every message written so far.
    database.beginTransaction();

    try
    {
      new ChatDao();
      ArrayList chatIds = new ArrayList();
      Cursor cursor = ChatDao.queryAllChats();
      try
      {
        // Only the first row of the query is read, so chatIds holds at most one chat ID. An empty
        // result leaves it empty, and then no messages are written.
        if (cursor.moveToFirst())
        {
          String firstChatId = cursor.getString(cursor.getColumnIndex(ChatTable.chatIdColumn.name));
          chatIds.add(firstChatId);
        }
      }
      finally
      {
        cursor.close();
      }
      this.progressTotal = (messages.size() * 1);
      publishProgress(new Integer[] { Integer.valueOf(0) });
      int count = 0;

      Iterator chatIterator = chatIds.iterator();
      while (chatIterator.hasNext())
      {
        String chatId = (String)chatIterator.next();
        ChatRoomSettings2 chat = ChatDao.getChat(chatId);
        if (chat == null)
          continue;

        switch (chat.getChatType())
        {
        case GROUP:
        {
          List members = MembershipQuery.queryAcceptedMemberIds(database, chatId, Integer.valueOf(-1));
          int memberSize = members.size();
          // Runs exactly once, so each chat receives a single message.
          for (int i = 0; i <= 0; i++)
          {
            int memberIndex;
            MessageRecord groupMessage;
            // nextInt(memberSize + 1) adds one slot for the owner. With 3 members it returns 0 to
            // 3: 0 to 2 pick that member as sender, and 3 (one chance in four) makes a sent
            // message. With no members nextInt is skipped and the message is sent.
            if ((memberSize > 0) && ((memberIndex = this.random.nextInt(memberSize + 1)) < memberSize))
            {
              String memberId = (String)members.get(memberIndex);
              groupMessage = createMessage(chatId, memberId, sticons);
            }
            else
            {
              groupMessage = createSentMessage(chatId, sticons);
            }
            saveMessage(database, groupMessage);
            count++;
            reportProgress(count);
          }
          continue;
        }
        case ROOM:
        {
          List members = ChatDao.listChatMembers(chatId);
          int memberSize = members.size();
          for (int j = 0; j <= 0; j++)
          {
            int memberIndex;
            MessageRecord roomMessage;
            // Makes the same sender choice as the group case, but over the room's member list.
            if ((memberSize > 0) && ((memberIndex = this.random.nextInt(memberSize + 1)) < memberSize))
            {
              String sender = (String)members.get(memberIndex);
              roomMessage = createMessage(chatId, sender, sticons);
            }
            else
            {
              roomMessage = createSentMessage(chatId, sticons);
            }
            saveMessage(database, roomMessage);
            count++;
            reportProgress(count);
          }
          continue;
        }
        default:
          for (int k = 0; k <= 0; k++)
          {
            MessageRecord message;
            // Any other chat type is treated as one-to-one: a coin flip picks either a sent
            // message or one received with the chat ID as sender.
            if (this.random.nextInt(2) == 0)
            {
              message = createSentMessage(chatId, sticons);
            }
            else
            {
              message = createMessage(chatId, chatId, sticons);
            }
            saveMessage(database, message);
            count++;
            reportProgress(count);
          }
          continue;
        }
      }
      database.setTransactionSuccessful();
    }
    finally
    {
      database.endTransaction();
    }
  }

  private final void reportProgress(int count)
  {
    // Publishes only at multiples of 100, for example counts 100 and 200, to limit progress
    // updates.
    if (count % 100 == 0)
      publishProgress(new Integer[] { Integer.valueOf(count) });
  }

  private static void saveMessage(SQLiteDatabase database, MessageRecord message)
  {
    new ChatHistoryDao();
    ChatHistoryDao.saveMessage(database, message);
  }

  /**
   * Builds an outgoing message with no subject or name, priority 0, the current time, type SENT
   * and a random flags value from 0 to 499.
   */
  private final MessageRecord createSentMessage(String chatId, List sticons)
  {
    MessageRecord message = new MessageRecord();
    message.setSummary(chatId);
    message.setSentAt(new Date(System.currentTimeMillis()));
    message.setSubject(null);
    message.setPriority(Integer.valueOf(0));
    message.setFlags(Integer.valueOf(this.random.nextInt(500)));
    message.setName(null);
    message.setMessageType(MessageStatus.SENT);
    fillMessageBody(message, sticons);
    return message;
  }

  private final MessageRecord createMessage(String chatId, String senderId, List sticons)
  {
    MessageRecord messageRecord;
    // A sender equal to selfId is the owner, so the message becomes a sent one; a null selfId
    // makes every message a received one.
    if ((this.selfId != null) && (this.selfId.equals(senderId)))
    {
      messageRecord = createSentMessage(chatId, sticons);
    }
    else
    {
      // Received messages carry the sender in subject and use flags 0; priority is left unset.
      messageRecord = new MessageRecord();
      messageRecord.setSummary(chatId);
      messageRecord.setSentAt(new Date(System.currentTimeMillis()));
      messageRecord.setSubject(senderId);
      messageRecord.setFlags(Integer.valueOf(0));
      messageRecord.setName(null);
      messageRecord.setMessageType(MessageStatus.RECEIVED);
      fillMessageBody(messageRecord, sticons);
    }
    return messageRecord;
  }

  private static void fillMessageBody(MessageRecord message, List sticons)
  {
    // The body is the concatenated code strings of every sticon in order, stored through
    // setSender; an empty list gives an empty string.
    message.setContentType(ChatEventType.MESSAGE);
    StringBuilder builder = new StringBuilder();
    Iterator sticonIterator = sticons.iterator();
    while (sticonIterator.hasNext()) {
      Sticon sticon = (Sticon)sticonIterator.next();
      builder.append(StickerItem.createSticonWithCode(sticon.first, sticon.second, sticon.keyword).toCodeString());
    }
    message.setSender(builder.toString());
  }
}
