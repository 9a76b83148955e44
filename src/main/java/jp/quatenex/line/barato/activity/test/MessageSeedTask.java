/*
 * Fills the main database with generated chat messages while a horizontal progress dialog shows
 * progress. doInBackground only asks StickerManager for the available stickons of id 1. The
 * StickerLoadCallback held in stickerCallback receives them, stores them in contacts and calls
 * generate. generate opens one transaction, picks the target chats, and for each chat builds sent
 * or received MessageRecord objects. fillText makes their text from random characters and, with
 * noise on, from stickon codes taken from contacts. Progress goes through publishProgress into
 * onProgressUpdate, where the first value, 0, sets the bar's maximum from totalCount.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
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
import unnamed.MessageSender;
import unnamed.MessageStatus;
import unnamed.StickerManager;

public final class MessageSeedTask extends ProgressDialogTask
{
    /**
     * When true, fillText mixes stickon codes into the random text.
     */
    private boolean withNoise;
    /**
     * Set true by the constructor, which makes generate seed only the chat in the first row of the
     * chat query.
     */
    private boolean singleTarget;
    /**
     * Set false by the constructor, so saveMessage stores rows with ChatHistoryDao instead of
     * calling MessageSender.
     */
    private boolean useNetwork;
    /**
     * Characters drawn per message; each drawn '-' becomes a whole stickon code string, so the
     * text can end up longer than this.
     */
    private int messageLength;
    private int repeatCount;
    private Random random;
    /**
     * Planned message count, chats times repeatCount, used as the progress bar maximum.
     */
    private int totalCount;

    /**
     * Filled by StickerLoadCallback before generate runs; with noise on it must be non-empty,
     * because fillText calls nextInt on its size.
     */
    List<Sticon> contacts;
    CompletionListener stickerCallback;
    private final String myMid;

    public MessageSeedTask(final ProgressDialog progress, boolean isWithNoise, int msgLen)
    {
        super(progress);

        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        this.random = new Random();
        this.totalCount = 0;
        this.stickerCallback = new StickerLoadCallback(this);
        this.repeatCount = 1;
        // Compared in createReceivedMessage so that a sender equal to the account produces a sent
        // message.
        this.myMid = AccountManager.getInstance().getMid();

        this.withNoise = isWithNoise;
        this.singleTarget = true;
        this.messageLength = msgLen;
        this.useNetwork = false;
    }

    @Override
    protected final Object doInBackground(Object[] args)
    {
        // スタンプを準備する
        StickerManager mgr = StickerManager.getInstance();
        int stickerId = 1;
        // Nothing is written here; messages are generated only when this listener completes with a
        // non-null GET_AVAILABLE_STICONS result.
        mgr.loadAvailableStickons(stickerId).addCompletionListener(stickerCallback);

        return null;
    }

    @Override
    protected final void onProgressUpdate(Object[] progress)
    {
        Integer[] values = (Integer[]) progress;
        if (progressDialog == null || values == null || values.length <= 0)
        {
            return;
        }
        int value = values[0];
        // generate publishes 0 right after computing totalCount, so the maximum is set before any
        // real progress arrives.
        if (value == 0)
        {
            progressDialog.setMax(totalCount);
        }

        progressDialog.setProgress(value);

    }

    /**
     * プログレスバーを更新する
     * 
     * @param i
     */
    private final void reportProgress(int i)
    {
        // Only every hundredth message updates the dialog: i = 100 and 200 publish, while 1 to 99
        // do not, so a run of fewer than 100 messages leaves the bar at 0.
        if (i % 100 == 0)
        {
            publishProgress(new Integer[]{Integer.valueOf(i)});
        }
    }

    final void generate()
    {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        // All inserts share one transaction; endTransaction in the finally block commits only if
        // setTransactionSuccessful was reached, so an exception rolls back every generated
        // message.
        db.beginTransaction();
        try
        {
            // チャットごとにメッセージを生成する

            new ChatDao();

            List<String> chats = new ArrayList<String>();
            if (singleTarget)
            {
                Cursor cursor = ChatDao.queryAllChats();
                try
                {
                    // Only the first row's chat id is used; with no chat rows no chat is added.
                    if (cursor.moveToFirst())
                    {
                        String mid = cursor.getString(cursor.getColumnIndex(ChatTable.chatIdColumn.name));
                        chats.add(mid);
                    }
                }
                finally
                {
                    cursor.close();
                }
            }
            else
            {
                chats = ChatDao.listAllChatKeys();
            }

            this.totalCount = chats.size() * repeatCount;
            publishProgress(new Integer[]{Integer.valueOf(0)});
            int i = 0;
            for (String chatId : chats)
            {
                ChatRoomSettings2 chat = ChatDao.getChat(chatId);

                // A key with no chat settings row is skipped without advancing the progress
                // counter.
                if (chat == null)
                {
                    continue;
                }

                switch (chat.getChatType())
                {
                    case GROUP:
                    {
                        List<String> members = MembershipQuery.queryAcceptedMemberIds(db, chatId, -1);
                        int memberCount = members.size();

                        for (int j = 0; j < repeatCount; ++j)
                        {
                            MessageRecord msg = null;

                            // Draws from 0 to memberCount so each member and the account itself
                            // are equally likely. With 3 members, r = 0 to 2 gives a message
                            // received from that member and r = 3 a sent one. With no members, r
                            // equals memberCount and the message is sent.
                            int r = memberCount > 0 ? random.nextInt(memberCount + 1) : memberCount;

                            // 相手はグループメンバー
                            if (memberCount > 0 && r < memberCount)
                            {
                                String from = members.get(r);
                                msg = createReceivedMessage(chatId, from);
                            }
                            else
                            {
                                msg = createSentMessage(chatId);
                            }
                            saveMessage(db, msg);
                            reportProgress(++i);
                        }
                        break;
                    }
                    case ROOM:
                    {
                        List<String> members = ChatDao.listChatMembers(chatId);
                        int memberCount = members.size();

                        for (int j = 0; j < repeatCount; ++j)
                        {
                            MessageRecord msg = null;

                            int r = memberCount > 0 ? random.nextInt(memberCount + 1) : memberCount;

                            // 相手はグループメンバー
                            if (memberCount > 0 && r < memberCount)
                            {
                                String from = members.get(r);
                                msg = createReceivedMessage(chatId, from);
                            }
                            else
                            {
                                msg = createSentMessage(chatId);
                            }
                            saveMessage(db, msg);
                            reportProgress(++i);
                        }
                        break;
                    }
                    default:
                    {
                        // Any other chat type gets sent or received messages with equal chance,
                        // and the chat id itself is used as the other party's id.
                        for (int j = 0; j < repeatCount; ++j)
                        {
                            boolean isSend = random.nextInt(2) == 0;
                            MessageRecord msg = isSend ? createSentMessage(chatId) : createReceivedMessage(chatId, chatId);

                            saveMessage(db, msg);
                            reportProgress(++i);
                        }
                        break;
                    }
                }

            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * When useNetwork is set, the generated text (getSender) and chat id (getSummary) go to
     * MessageSender.sendText with a listener that ignores every result.
     */
    private void saveMessage(SQLiteDatabase db, MessageRecord msg)
    {
        new ChatHistoryDao();
        
        if (useNetwork)
        {
            MessageSender.getInstance().sendText(msg.getSender(), msg.getSummary(),
                    new EmptyDownloadCallback(this));
        }
        else
        {
            ChatHistoryDao.saveMessage(db, msg);
        }
    }

    /**
     * Builds an outgoing record: chat id as summary, the current time, no subject, priority 0,
     * random flags from 0 to 499, status SENT, then text from fillText.
     */
    private final MessageRecord createSentMessage(String chatId)
    {
        MessageRecord msg = new MessageRecord();
        msg.setSummary(chatId);
        msg.setSentAt(new java.util.Date(System.currentTimeMillis()));
        msg.setSubject((String)null);
        msg.setPriority(0);
        msg.setFlags(random.nextInt(500));
        msg.setName((String)null);
        msg.setMessageType(MessageStatus.SENT);
        fillText(msg);
        return msg;
    }

    private final MessageRecord createReceivedMessage(String chatId, final String from)
    {
        MessageRecord msg = null;

        // A sender that is the account itself becomes a sent message, so no message is recorded as
        // received from oneself.
        if (myMid != null && myMid.equals(from))
        {
            // 自分自身なら自分発メッセージ
            msg = createSentMessage(chatId);
        }
        else
        {
            msg = new MessageRecord();
            msg.setSummary(chatId);
            msg.setSentAt(new java.util.Date(System.currentTimeMillis()));
            msg.setSubject(from);
            msg.setFlags(0);
            msg.setName((String)null);
            msg.setMessageType(MessageStatus.RECEIVED);

            fillText(msg);
        }

        return msg;
    }

    private final void fillText(MessageRecord msg)
    {
        msg.setContentType(ChatEventType.MESSAGE);
        int msgLen = messageLength;

        final int repeat = withNoise ? 3 : 0;

        String charset = "1234567890abcdefghijklmnopqrstuvwxyz ,.";

        StringBuilder sendStr = new StringBuilder();
        Random random = new Random();

        if (repeat > 0)
        {
            // The base charset has 39 characters, so this is 39 * 6 / 100 = 2 by integer division;
            // two '-' markers are added and each drawn character becomes a stickon with chance
            // 2/41.
            int specialLen = charset.length() * 6 / 100;

            StringBuilder cs = new StringBuilder().append(charset);
            for (int k = 0; k < specialLen; k++)
            {
                cs.append('-');
            } // 半角英数のほかにアイコンの文字コードを注入する

            charset = cs.toString();
        }
        final int charsetLen = charset.length();

        for (int i = 0; i < msgLen; ++i)
        {
            char c = charset.charAt(random.nextInt(charsetLen));
            if (c == '-')
            {
                // Each marker picks a stickon uniformly from contacts and appends its code string
                // in place of the single character.
                int contactIndex = new Random().nextInt(this.contacts.size());
                Sticon sti = this.contacts.get(contactIndex);
                StickerItem s = StickerItem.createSticonWithCode(sti.first, sti.second, sti.keyword);
                String sticon = s.toCodeString();
                sendStr.append(sticon);
            }
            else
            {
                sendStr.append(c);
            }
        }

        // ランダムな文字列
        msg.setSender(sendStr.toString());
    }

}
