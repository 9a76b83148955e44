/*
 * Generates MESSAGE_COUNT messages for every chat whose settings can be loaded and saves them to
 * the main database in a single transaction. insertDummyMessages chooses the sender of each
 * message by chat type. createSentMessage and createReceivedMessage fill the header fields, and
 * fillMessageContent with randomText adds the body. Progress is published once with 0 after the
 * total is known, which sets the dialog maximum, and then every 100 saved messages. The random
 * generator and the sticker parameters object are fields shared by every generated message.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;
import java.util.Random;

import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.AccountManager;
import unnamed.ChatDao;
import unnamed.ChatEventType;
import unnamed.ChatHistoryDao;
import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.GeoPoint2;
import unnamed.MembershipQuery;
import unnamed.MessageRecord;
import unnamed.MessageStatus;

public final class DummyMessageInserterTask
        extends ProgressDialogTask<Void, Integer, Void>
{

    // messages inserted into each chat
    private static final int    MESSAGE_COUNT = 1000;
    /**
     * These base strings only pass through randomText, which always appends indices, so none is
     * stored bare.
     */
    private static final String LOC_NAME      = "dummy name";
    private static final String LOC_ADDR      = "dummy address";
    private static final String LOC_PHONE     = "039";
    private static final String MESSAGE       = "dummy message";

    @Override
    protected final Void doInBackground(Void... params)
    {
        return this.insertDummyMessages();
    }

    @Override
    protected final void onProgressUpdate(Integer... values)
    {
        if (values != null && values.length > 0) {

            int counter = values[0].intValue();
            if (counter == 0) {
                // The maximum is set only on the 0 update, which insertDummyMessages sends right
                // after computing totalCount and before any message is saved.
                this.progressDialog.setMax(totalCount);
            }
            this.progressDialog.setProgress(counter);
        }
    }

    private Random               random       = new Random();
    private int                  totalCount   = 0;
    private final ChatHistoryParameters stickerData  = new ChatHistoryParameters();
    /**
     * Read once at construction; if it is null, createReceivedMessage never falls back to a sent
     * message.
     */
    private final String         myMid        = AccountManager.getInstance().getMid();

    public DummyMessageInserterTask(final ProgressDialog progressDialog)
    {
        super(progressDialog);
        // Horizontal style is needed for the max and progress values set in onProgressUpdate to
        // show as a bar.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    private final void reportProgress(int counter)
    {
        // Throttles UI updates: with 1000 messages per chat, the bar moves ten times per chat, at
        // 100, 200 and so on.
        if (counter % 100 == 0) {
            this.publishProgress(counter);
        }
    }

    private Void insertDummyMessages()
    {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);

        // If anything below throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back every message inserted so far, not just those of the current chat.
        db.beginTransaction();
        try {
            ChatDao dao = new ChatDao();
            ChatHistoryDao chatHistoryDao = new ChatHistoryDao();

            List<String> chatMids = dao.listAllChatKeys();
            // The total counts every listed chat, including chats skipped below because getChat
            // returns null, so progress can finish below the maximum.
            totalCount = MESSAGE_COUNT * chatMids.size();
            this.publishProgress(0);

            int counter = 0;
            for (String mid : chatMids) {
                final ChatRoomSettings2 chatSetting = ChatDao
                        .getChat(mid);
                if (chatSetting != null) {

                    MessageRecord msg;
                    switch (chatSetting.getChatType()) {
                        case GROUP: {
                            List<String> memberMids = MembershipQuery
                                    .queryAcceptedMemberIds(db, mid, -1);
                            int sampleCount = memberMids.size();
                            for (int i = 0; i < MESSAGE_COUNT; i++) {
                                if (sampleCount > 0) {
                                    // nextInt(n + 1) gives each member and the local user an equal
                                    // share: with 3 members, 0 to 2 pick a member as sender and 3
                                    // makes a sent message.
                                    int idx = random.nextInt(sampleCount + 1);
                                    if (idx < sampleCount) {
                                        msg = this.createReceivedMessage(mid,
                                                memberMids.get(idx));
                                    }
                                    else {
                                        msg = this.createSentMessage(mid);
                                    }
                                }
                                else {
                                    // A group with no accepted members gets only sent messages.
                                    msg = this.createSentMessage(mid);
                                }

                                chatHistoryDao.saveMessage(db, msg);
                                counter++;
                                this.reportProgress(counter);
                            }
                            break;
                        }

                        case ROOM: {
                            List<String> members = ChatDao
                                    .listChatMembers(mid);
                            int sampleCount = members.size();
                            for (int i = 0; i < MESSAGE_COUNT; i++) {
                                if (sampleCount > 0) {
                                    int idx = random.nextInt(sampleCount + 1);
                                    if (idx < sampleCount) {
                                        msg = this.createReceivedMessage(mid,
                                                members.get(idx));
                                    }
                                    else {
                                        msg = this.createSentMessage(mid);
                                    }
                                }
                                else {
                                    msg = this.createSentMessage(mid);
                                }

                                chatHistoryDao.saveMessage(db, msg);
                                counter++;
                                this.reportProgress(counter);
                            }
                            break;
                        }
                        default: {
                            for (int i = 0; i < MESSAGE_COUNT; i++) {
                                // Other chat types split evenly between sent messages and messages
                                // received from the chat key itself.
                                if (random.nextInt(2) == 0) {
                                    msg = this.createSentMessage(mid);
                                }
                                else {
                                    msg = this.createReceivedMessage(mid, mid);
                                }
                                chatHistoryDao.saveMessage(db, msg);
                                counter++;
                                this.reportProgress(counter);
                            }
                            break;
                        }
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return null;
    }

    private final MessageRecord createSentMessage(String chatMid)
    {
        MessageRecord msg = new MessageRecord();
        msg.setSummary(chatMid);
        msg.setSentAt(new Date(System.currentTimeMillis()));
        msg.setSubject((String) null);
        msg.setPriority(Integer.valueOf(0));
        // Sent messages get random flags from 0 to 499; received ones always get 0.
        msg.setFlags(Integer.valueOf(random.nextInt(500)));
        msg.setName((String) null);
        msg.setMessageType(MessageStatus.SENT);

        this.fillMessageContent(msg);

        return msg;
    }

    private final MessageRecord createReceivedMessage(String chatMid,
            String theirMid)
    {
        MessageRecord msg;
        // If the chosen sender equals the local user's id, a sent message is built instead, so the
        // local user never appears as someone else's sender.
        if (myMid != null && myMid.equals(theirMid)) {
            msg = this.createSentMessage(chatMid);
        }
        else {
            msg = new MessageRecord();
            msg.setSummary(chatMid);
            msg.setSentAt(new Date(System.currentTimeMillis()));
            msg.setSubject(theirMid);
            msg.setFlags(Integer.valueOf(0));
            msg.setName((String) null);
            msg.setMessageType(MessageStatus.RECEIVED);

            this.fillMessageContent(msg);
        }

        return msg;
    }

    private final void fillMessageContent(MessageRecord msg)
    {
        // nextInt(3) chooses evenly among plain text (0), a GeoPoint2 attachment with text built
        // from LOC_NAME, LOC_ADDR and LOC_PHONE (1), and a sticker (2).
        switch (random.nextInt(3)) {
            case 1:
                msg.setContentType(ChatEventType.MESSAGE);
                msg.setSender("");
                msg.setLocale(this.randomText(LOC_NAME, 3));
                msg.setExtra(this.randomText(LOC_ADDR, 3));
                msg.setOrigin(this.randomText(LOC_PHONE, 4));
                // The two coordinates are random integers from -90,000,000 to 89,999,999 and from
                // -180,000,000 to 179,999,999.
                msg.setAttachment(new GeoPoint2(
                        -90000000 + random.nextInt(180000000), -180000000
                                + random.nextInt(360000000)));
                break;
            case 2:
                msg.setContentType(ChatEventType.STICKER);
                msg.setSender("Dummy Sticker");
                // The shared stickerData object is overwritten for each sticker before its
                // serialized form is stored; sticker ids run from 0 to 29 and package ids from 1
                // to 4.
                stickerData.setStickerId(random.nextInt(30));
                stickerData.setStickerPackageId(1 + random.nextInt(4));
                stickerData.setStickerText("dummy sticker");
                msg.setImagePath(stickerData.serialize());
                break;
            default:
                msg.setContentType(ChatEventType.MESSAGE);
                msg.setSender(this.randomText(MESSAGE, 20));
                break;
        }
    }

    private final String randomText(String s, int count)
    {
        // count becomes 0 to count-1 and the loop writes count+1 pieces, so randomText(MESSAGE,
        // 20) yields 1 to 20 copies; if nextInt gives 2, the result is "dummy message0dummy
        // message1dummy message2".
        count = random.nextInt(count);
        // The initial capacity assumes one-digit indices; longer output simply grows the builder.
        StringBuilder sb = new StringBuilder(s.length() * (count + 1) + count);
        for (int i = 0; i < count + 1; i++) {
            sb.append(s).append(i);
        }

        return sb.toString();
    }
}
