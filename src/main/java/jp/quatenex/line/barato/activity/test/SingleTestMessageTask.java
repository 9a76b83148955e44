/*
 * Inserts one received test message into the first chat that listAllChatKeys returns, inside a
 * transaction on the main database. insertTestMessage chooses the sender by chat type, and
 * createReceivedMessage fills fixed header fields. fillMessageContent then adds either a plain
 * text body or a rich-content payload read from a bundled asset, depending on the TestMessageType
 * given to the constructor.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.ChatDao;
import unnamed.ChatEventType;
import unnamed.ChatHistoryDao;
import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.ContentType;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.MembershipQuery;
import unnamed.MessageRecord;
import unnamed.MessageStatus;

public class SingleTestMessageTask extends ProgressDialogTask<Void, Void, Void>
{
    private final TestMessageType contentType;

    @Override
    protected Void doInBackground(final Void... params)
    {
        return this.insertTestMessage();
    }

    public SingleTestMessageTask(TestMessageType contentType, final ProgressDialog progressDialog)
    {
        super(progressDialog);
        // Spinner style fits because this task publishes no progress values.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.contentType = contentType;
    }

    private Void insertTestMessage()
    {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        db.beginTransaction();
        try {
            ChatDao dao = new ChatDao();
            ChatHistoryDao chatHistoryDao = new ChatHistoryDao();

            List<String> chatMids = dao.listAllChatKeys();

            // With no chats nothing is inserted, yet the empty transaction is still marked
            // successful.
            if(chatMids.size() > 0) {
                final String chatMid = chatMids.get(0);
                final ChatRoomSettings2 chatSetting = ChatDao.getChat(chatMid);
                if (chatSetting != null) {

                    MessageRecord msg;
                    switch (chatSetting.getChatType()) {
                        case GROUP: {
                            List<String> memberMids = MembershipQuery
                                    .queryAcceptedMemberIds(db, chatMid, -1);
                            // Group and room chats use their first member as the sender; if that
                            // list is empty, nothing is saved for the chat.
                            if(memberMids.size() > 0) {
                                msg = this.createReceivedMessage(chatMid, memberMids.get(0));
                                chatHistoryDao.saveMessage(db, msg);
                            }
                            break;
                        }

                        case ROOM: {
                            List<String> members = ChatDao
                                    .listChatMembers(chatMid);
                            if(members.size() > 0) {
                                msg = this.createReceivedMessage(chatMid, members.get(0));
                                chatHistoryDao.saveMessage(db, msg);
                            }
                            break;
                        }
                        default: {
                            // Other chat types use the chat key itself as the sender.
                            msg = this.createReceivedMessage(chatMid, chatMid);
                            chatHistoryDao.saveMessage(db, msg);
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


    private final MessageRecord createReceivedMessage(String chatMid,
                                                      String theirMid)
    {
        MessageRecord msg;
        msg = new MessageRecord();
        msg.setSummary(chatMid);
        msg.setSentAt(new Date(System.currentTimeMillis()));
        msg.setSubject(theirMid);
        msg.setFlags(Integer.valueOf(0));
        msg.setName((String) null);
        msg.setMessageType(MessageStatus.RECEIVED);
        // An IOException from reading the asset is only logged; the message is still returned and
        // saved, carrying just the header fields set above.
        try {
            this.fillMessageContent(msg);
        } catch (IOException e) {
            Log.e(SingleTestMessageTask.class.getSimpleName(), "error while sending rich content test message", e);
        }

        return msg;
    }


    private final void fillMessageContent(MessageRecord msg) throws IOException
    {
        // SIMPLE_MESSAGE and default both produce a plain text message with display type NONE.
        switch (contentType) {
            case SIMPLE_MESSAGE:
                msg.setContentType(ChatEventType.MESSAGE);
                msg.setSender(randomUnicodeText());
                msg.setDisplayType(ContentType.NONE.getValue());
                break;
            case RICH_CONTENT_MESSAGE:
            {
                // The assets come from the application context held by ApplicationHolder, so no
                // Activity is needed here.
                AssetManager assets = ApplicationHolder.getApplication().getApplicationContext().getAssets();
                // The asset is decoded as UTF-8, and the finally block closes it even if a read
                // fails; if open itself fails, the exception propagates before a reader exists.
                BufferedReader br = new BufferedReader(new InputStreamReader(assets.open("richContent/spec_rev_1/testRichContentMessage.json"), "UTF-8"));
                StringBuilder markupJsonBuilder = new StringBuilder();
                String line;
                try {
                    while ((line = br.readLine()) != null) {
                        // Lines are joined with "\n", so the JSON text keeps its line breaks.
                        markupJsonBuilder.append(line).append("\n");
                    }
                } finally {
                    br.close();
                }
                String markupJson = markupJsonBuilder.toString();
                msg.setContentType(ChatEventType.MESSAGE);
                ChatHistoryParameters param = new ChatHistoryParameters();
                // ALT_TEXT, MARKUP_JSON and SPEC_REV are stored as keyed entries, and an
                // asset-relative image path is set as the download URL; the serialized parameter
                // set is then stored through setImagePath.
                param.put("ALT_TEXT", "Today's Top NEWS!!");
                param.put("MARKUP_JSON", markupJson);
                param.put("SPEC_REV", "1");
                param.setDownloadUrl("richContent/spec_rev_1/images/wholeImage.png");
                msg.setImagePath(param.serialize());
                msg.setDisplayType(ContentType.RICH.getValue());
                break;
            }
            default:
                msg.setContentType(ChatEventType.MESSAGE);
                msg.setSender(randomUnicodeText());
                msg.setDisplayType(ContentType.NONE.getValue());
                break;
        }
    }

    private static String randomUnicodeText() {
        StringBuilder sb = new StringBuilder();
        // Walks every code point from 0x7530 to 0xEA60 inclusive and keeps those that
        // Character.isDefined accepts, so the text is identical on every call and at most 30,001
        // chars long.
        for (int x = 0x7530; x <= 0xea60; x++) {
            if (Character.isDefined(x)) {
                sb.append(Character.toChars(x));
            }
        }
        return sb.toString();
    }
}
