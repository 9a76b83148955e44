/*
 * Exports one chat's history either as a UTF-8 text file (mode 0) or into a backup database (any
 * other mode). exportChatHistory pages through the chat's rows by message id and skips failed and
 * still-sending messages. In text mode it writes a date heading whenever the calendar day changes,
 * then one tab-separated line per message or group event. The writer and context fields hold state
 * for a single call and are cleared in finally, so one instance must not run two exports at once.
 * In backup modes, progress from packaging the backup reaches the same listener through
 * ExportResultForwarder.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.database.Cursor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.Location;
import unnamed.DateFormatter;
import jp.quatenex.line.barato.util.text.HtmlUtil;

import unnamed.AccountManager;
import unnamed.BackupManager;
import unnamed.Buddy;
import unnamed.ChatEventType;
import unnamed.ChatHistoryDao;
import unnamed.ChatHistoryParameters;
import unnamed.ChatType;
import unnamed.ContentType;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import jp.quatenex.line.barato.util.DateStyle;
import unnamed.MessageStatus;
import unnamed.NotificationTextHelper;
import unnamed.PointFormatter;
import unnamed.StickerManager;
import unnamed.StringUtils;

/**
 * 채팅 이력을 파일로 내보내는 클래스
 */
public final class ChatHistoryExporter {
    /**
     * Charset for the text export; the writer encodes every character, including the leading BOM,
     * with it.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
    
    private final ChatHistoryDao repository = new ChatHistoryDao();
    /**
     * Reads the individual columns of the cursor's current row: status, id, sender, type, time,
     * content and media parameters.
     */
    private final ListCursorReader messageReader = new ListCursorReader();
    /**
     * Maps a sender id to its Buddy for the whole export, so each known sender is read from the
     * contact table once; a lookup that returned null is repeated on that sender's next message.
     */
    private final Map contactCache = new HashMap();
    
    /**
     * Set only while exportChatHistory runs in text mode, and reset to null in finally.
     */
    private BufferedWriter writer = null;
    private Context context = null;
    
    /**
     * Returns 0 on success, 2 on an IOException, or 3 on any other exception. exportFile is used
     * only when mode is 0, and mode 2 is passed to createBackup as true. listener gets one
     * onProgress call per row read.
     */
    public final int exportChatHistory(
            Context context, 
            int mode, 
            ChatType exportType, 
            String exportId, 
            String exportName, 
            boolean exportIsGroup, 
            File exportFile, 
            ExportProgressListener listener) {
        
        Cursor cursor = null;
        BackupManager backup = null;
        // Supplies the display name for rows whose sender id is null, which are the user's own
        // messages.
        jp.quatenex.line.barato.model.UserProfile currentUser = AccountManager.getCurrentUser();

        try {
            this.context = context;
            
            if (mode == 0) {
                // 텍스트 파일로 내보내기 모드
                this.writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(exportFile), UTF8));
                
                // UTF-8 BOM 삽입
                this.writer.write((char) 65279);
                
                if (exportIsGroup) {
                    // The header is the group or one-to-one title format with exportName filled
                    // in, followed by a creation stamp in 24-hour local time.
                    writer.write(String.format(context.getString(R.string.export_file_chat_group_title), exportName));
                } else {
                    writer.write(String.format(context.getString(R.string.export_file_chat_title), exportName));
                }
                writeLineBreak();
                
                writer.write(String.format(
                        context.getString(R.string.export_file_create_date), 
                        new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(Calendar.getInstance().getTimeInMillis()))));
                
                writeLineBreak();
            } else {
                // 백업 모드
                backup = new BackupManager(exportId, exportType);
                backup.openDatabase(true);
                backup.closeDatabase();
            }
            
            // Paging key: each query asks for rows after this id, starting from null. It moves
            // past every row read, skipped ones too, just as i counts every row read and stops
            // the loop at totalCount.
            Long exportedChatId = null;
            // Counted once, before any paging. If it is 0, the text file holds only its header,
            // and the method still returns 0.
            int totalCount = ChatHistoryDao.countChats(exportId);
            if (totalCount > 0) {
                int i = 0;
                Date previousCreated = null;
                
                // Each outer pass fetches a fresh page starting after exportedChatId; the inner
                // do-while then reads every row of that page.
                while (i < totalCount) {
                    // Closes the previous page before requerying. The last page is closed in
                    // finally.
                    if (cursor != null) {
                        cursor.close();
                    }
                    cursor = ChatHistoryDao.queryChatsAfterId(
                            DatabaseManager.getReadable(DbType.MAIN), 
                            exportId, 
                            exportedChatId);
                    
                    // An empty page ends the export even when i has not reached totalCount, for
                    // example when rows were deleted after counting.
                    if (!cursor.moveToFirst()) {
                        break;
                    }
                    
                    do {
                        MessageStatus status = this.messageReader.getReadState(cursor);
                        new ChatHistoryDao();
                        
                        // 전송 실패/전송 중인 메시지는 내보내기/백업 제외
                        exportedChatId = this.messageReader.getMessageId(cursor);
                        // A skipped row writes nothing and leaves previousCreated unchanged, but
                        // it still counts toward i and progress.
                        if (MessageStatus.FAILED != status && MessageStatus.SENDING != status) {
                            
                            if (mode == 0) {
                                // 텍스트 파일로 내보내기 모드
                                String strText = "";
                                Date currentCreated = this.messageReader.getCreatedTime(cursor);
                                // A heading is written for the first row read, when no earlier row
                                // was exported, or when year, month or day differ. Example:
                                // previous row at 23:59 and current at 00:01 the next day differ
                                // in day, so a heading goes before the current row.
                                if (i == 0 || previousCreated == null || currentCreated.getYear() != previousCreated.getYear() || currentCreated.getMonth() != previousCreated.getMonth() || currentCreated.getDate() != previousCreated.getDate()) {
                                    writeLineBreak();
                                    // strText is still empty here, so the heading line holds only
                                    // the medium-style date.
                                    writer.write(strText + DateFormatter.format(this.context, currentCreated, DateStyle.MEDIUM));
                                    writeLineBreak();
                                }
                                
                                String mid = this.messageReader.getSenderId(cursor);
                                boolean isMyMsg = false;
                                // A null sender id marks a row as sent by the current user.
                                if (mid == null) {
                                    isMyMsg = true;
                                }
                                
                                String displayname = "";
                                Buddy buddy = null;
                                ChatEventType eventType = this.messageReader.getMessageType(cursor);
                                // The four message-like types write time, sender and text. The
                                // group event types write time and event text with no sender. Any
                                // other type writes nothing.
                                switch (eventType) {
                                    case MESSAGE:
                                    case STICKER:
                                    case VOIP:
                                    case POSTNOTIFICATION:
                                        if (isMyMsg) {
                                            displayname = currentUser.getName();
                                        } else {
                                            // Uses contactCache first, so repeated messages from
                                            // the same sender query the contact table only once.
                                            buddy = (Buddy) this.contactCache.get(mid);
                                            if (buddy == null) {
                                                buddy = ContactDao.getContactById(
                                                        DatabaseManager.getReadable(DbType.MAIN),
                                                        mid);
                                                this.contactCache.put(mid, buddy);
                                            }
                                            if (buddy != null) {
                                                displayname = buddy.getFamilyName();
                                            } else {
                                                // Falls back to a localized unknown label when no
                                                // contact row exists for the sender.
                                                displayname = context.getString(R.string.chatroom_unknown);
                                            }
                                        }
                                        
                                        strText = "";
                                        String strTime = "";
                                        
                                        // The checks run in order. The "deleted" flag wins over
                                        // every content type, so a deleted video is written as the
                                        // deleted label. Location is tried only when no content
                                        // type matched, and plain text comes last.
                                        if (eventType == ChatEventType.MESSAGE) {
                                            Location location = this.messageReader.getLocation(cursor);
                                            ContentType contentType = this.messageReader.getAttachment(cursor);
                                            
                                            // Deletion is recognized only when the media parameter
                                            // "deleted" equals the string "1".
                                            if ("1".equals(this.messageReader.getMedia(cursor).getParam("deleted"))) {
                                                strText = "[" + this.context.getString(R.string.export_file_deleted_area) + "]";
                                            } else if (contentType == ContentType.VIDEO) {
                                                strText = "[" + this.context.getString(R.string.chatroom_msg_video) + "]";
                                            } else if (contentType == ContentType.AUDIO) {
                                                strText = "[" + this.context.getString(R.string.ext_message_input_audio_selected) + "]";
                                            } else if (contentType == ContentType.GIFT) {
                                                strText = "[" + this.context.getString(R.string.gift_terms_pay_app) + "]";
                                            } else if (contentType == ContentType.APPLINK) {
                                                // An app link with no media or no app name leaves
                                                // strText empty, so the line ends with an empty text
                                                // field after the second tab.
                                                ChatHistoryParameters params = this.messageReader.getMedia(cursor);
                                                if (params != null) {
                                                    String appName = params.getAppName();
                                                    if (appName != null) {
                                                        strText = "[" + appName + "]";
                                                    }
                                                }
                                            } else if (contentType == ContentType.LINK) {
                                                // Link content is turned from HTML into plain text
                                                // before sticker tags are replaced.
                                                strText = StickerManager.replaceStickerTags(HtmlUtil.toPlainText(this.messageReader.getContent(cursor)));
                                            } else if (contentType == ContentType.CONTACT) {
                                                strText = "[" + this.context.getString(R.string.export_file_attachment_profile) + "]";
                                            } else if (contentType == ContentType.FILE) {
                                                strText = "[" + this.context.getString(R.string.export_file_attachment) + "]";
                                            } else if (contentType == ContentType.RICH) {
                                                ChatHistoryParameters params = this.messageReader.getMedia(cursor);
                                                if (params != null) {
                                                    String altText = params.getAltText();
                                                    if (altText != null) {
                                                        strText = "[" + altText + "]";
                                                    }
                                                }
                                            } else if (contentType == ContentType.PAYMENT) {
                                                strText = "[" + this.context.getString(R.string.recipient_qr_title_has_linepay) + "]";
                                            } else if (contentType == ContentType.MUSIC) {
                                                strText = "[" + this.context.getString(R.string.chatroom_label_audio_message_bubble) + "]";
                                            } else if (contentType == ContentType.EXTIMAGE) {
                                                ChatHistoryParameters param1 = this.messageReader.getMedia(cursor);
                                                // Only the "YCON" app type gets the stamp label;
                                                // every other external image app type gets the
                                                // deleted label.
                                                if ("YCON".equals(param1.getEiAppType())) {
                                                    strText = "[" + this.context.getString(R.string.best_stamps_guide) + "]";
                                                } else {
                                                    strText = "[" + this.context.getString(R.string.export_file_deleted_area) + "]";
                                                }
                                            } else if (location != null) {
                                                // Builds "[name]", and appends " address : point"
                                                // only when the address is non-empty. Line feeds
                                                // become spaces and carriage returns are removed so
                                                // the entry stays on one line. Example: name Cafe
                                                // with address "1-2\nMain St" gives "[Cafe] 1-2 Main
                                                // St : " followed by the formatted point.
                                                StringBuilder sb = new StringBuilder();
                                                sb.append("[").append(location.name).append("]");
                                                if (StringUtils.isNotEmpty(location.address)) {
                                                    sb.append(" ").append(location.address).append(" : ");
                                                    sb.append(PointFormatter.format(location.point.latitudeE6, location.point.longitudeE6));
                                                }
                                                strText = sb.toString().replace("\n", " ").replace("\r", "");
                                            } else {
                                                // Ordinary text: only sticker tags are replaced, and
                                                // the content is otherwise written as stored.
                                                strText = StickerManager.replaceStickerTags(this.messageReader.getContent(cursor));
                                            }
                                        } else if (eventType == ChatEventType.STICKER) {
                                            strText = "[" + this.context.getString(R.string.best_stamps_guide) + "]";
                                        } else if (eventType == ChatEventType.VOIP) {
                                            ChatHistoryParameters params = this.messageReader.getMedia(cursor);
                                            // A call row sent by the user gets the call-ended
                                            // text; a row from someone else gets the call-rejected
                                            // text. Both are built from the same type, result and
                                            // duration.
                                            if (isMyMsg) {
                                                strText = NotificationTextHelper.getCallEndedText(
                                                        this.context,
                                                        params.getVoipType(),
                                                        params.getVoipResult(),
                                                        params.getVoipDuration());
                                            } else {
                                                strText = NotificationTextHelper.getCallRejectedText(
                                                        this.context,
                                                        params.getVoipType(),
                                                        params.getVoipResult(),
                                                        params.getVoipDuration());
                                            }
                                        } else if (eventType == ChatEventType.POSTNOTIFICATION) {
                                            ChatHistoryParameters params = this.messageReader.getMedia(cursor);
                                            // Post notifications are rendered from the media
                                            // parameters converted to a chat message, using the
                                            // sender name resolved above.
                                            strText = NotificationTextHelper.getNotificationText(context, params.toChatMessage(), displayname, isMyMsg);
                                        }
                                        
                                        // The time uses the "k:mm" pattern, hours 1 to 24 without
                                        // a leading zero. Example: 09:05 becomes "9:05", and 00:30
                                        // becomes "24:30".
                                        strTime = formatTime(currentCreated);
                                        
                                        // Example line: "9:05", a tab, the sender name, a tab,
                                        // then the text, ended by CRLF.
                                        writer.write(strTime + "\t" + displayname + "\t" + strText);
                                        
                                        writeLineBreak();
                                        break;
                                    case JOIN:
                                    case LEAVEROOM:
                                    case LEAVEGROUP:
                                    case INVITE_FROM_TO:
                                    case CANCEL_INVITATION:
                                    case KICKOUT:
                                    case CHANGE_GROUP_NAME:
                                    case CHANGE_GROUP_THUMBNAIL:
                                    case CHANGE_GROUP_PREVENTEDJOINBYTICKET:
                                        Context exportContext = this.context;
                                        ChatEventType eventTypeX = this.messageReader.getMessageType(cursor);
                                        this.messageReader.getReadState(cursor);
                                        
                                        // Group events reuse the chat list's text builder, which
                                        // works from content, sender id and media. An empty result
                                        // writes no line at all.
                                        String text = jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowView.getMessageText(
                                                exportContext,
                                                eventTypeX, 
                                                this.messageReader.getContent(cursor),
                                                this.messageReader.getSenderId(cursor),
                                                this.messageReader.getMedia(cursor));
                                        if (StringUtils.isNotEmpty(text)) {
                                            Date date = this.messageReader.getCreatedTime(cursor);
                                            
                                            StringBuilder line = new StringBuilder();
                                            // With no creation time, the line begins directly with
                                            // the tab before the event text.
                                            if (date != null) {
                                                line.append(formatTime(date));
                                            }
                                            
                                            line.append('\t').append(text);
                                            this.writer.write(line.toString());
                                            
                                            this.writeLineBreak();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                
                                // Flushes after every exported text row, so the rows written so
                                // far are pushed to the file as the export goes.
                                this.writer.flush();
                                // Only rows that reach text output move previousCreated forward,
                                // so the day comparison always uses the last exported row.
                                previousCreated = currentCreated;
                            } else {
                                // 백업 모드
                                if (backup != null) {
                                    // Backup mode copies the full message read from the cursor
                                    // into the backup instead of formatting it.
                                    backup.saveMessage(ChatHistoryDao.readMessage(cursor));
                                }
                            }
                        }
                        
                        // Reported for every row read, skipped ones included. Because i starts at
                        // 0, the last report for a full run is totalCount - 1 of totalCount.
                        listener.onProgress(i, totalCount);
                        i++;
                    } while(cursor.moveToNext());
                }
            }
            
            return 0;
            
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return 2;
        
        } catch (Exception exception) {
            exception.printStackTrace();
            return 3;
        
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            
            // Flushes and closes the writer whatever the outcome. The field is nulled even if
            // close throws, so the next call starts with no writer.
            if (mode == 0) {
                // 텍스트 파일로 내보내기 모드
                try {
                    if (writer != null) {
                        writer.flush();
                        writer.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    this.writer = null;
                }
            } else {
                // Progress is reset to 0 of 1 before the backup is packaged. Because this is
                // finally, it also runs after a failure, so a partly filled backup is still
                // committed and packaged.
                listener.onProgress(0, 1);
                
                if (backup != null) {
                    // 백업 모드
                    backup.commitTransaction();
                    backup.close();
                    // mode == 2 selects the boolean variant of createBackup. The forwarder passes
                    // its progress events to the same listener.
                    backup.createBackup(
                            mode == 2, 
                            new ExportResultForwarder(this, listener));
                    backup.deleteOldBackups();
                }
            }
            // Cleared so the instance keeps no reference to the caller's context after the call.
            this.context = null;
        }
    }

    /**
     * Every line in the text export ends with CRLF.
     */
    private void writeLineBreak() throws IOException {
        this.writer.write("\r\n");
    }

    private static String formatTime(Date date) {
        return new SimpleDateFormat("k:mm").format(date);
    }
    
    /**
     * Chooses the group or one-to-one title resource and fills in the name. buildExportFileName
     * uses the result as the file's base name.
     */
    public static final String formatExportTitle(Context context, String name, boolean isGroup) {
        String format;
        if (isGroup) {
            format = String.format(context.getString(R.string.export_file_group_title), name);
        } else {
            format = String.format(context.getString(R.string.export_file_title), name);
        }
        return format;
    }
    
    /**
     * Replaces each character outside the Basic Multilingual Plane with U+25A1, then turns every
     * character in the class below into "-". The class also contains commas, so commas change too.
     * Example: "A😀/B, C" gives "A□-B- C" inside the title, plus ".txt".
     */
    public static final String buildExportFileName(Context context, String name, boolean isGroup) {
        StringBuilder sb = new StringBuilder();
        int nameLen = name.length();
        for (int i = 0; i < nameLen; i++) {
            // A code point above 65535 takes two chars (a surrogate pair), so i is advanced once
            // more to skip the low surrogate.
            if (name.codePointAt(i) > 65535) {
                sb.append("\u25A1");
                i++;
            } else {
                sb.append(name.charAt(i));
            }
        }
        String fileName = formatExportTitle(context, sb.toString(), isGroup) + ".txt";
        return fileName.replaceAll("[\\,/,:,*,?,\",<,>,|]", "-");
    }

}
