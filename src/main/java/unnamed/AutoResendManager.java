package unnamed;

import android.database.Cursor;

import jp.quatenex.line.barato.alarm.AlarmScheduler;
import jp.quatenex.line.barato.alarm.AlarmType;

/**
 * Sends messages that failed to send again by themselves, when the server's settings turn
 * automatic resending on: the oldest failed message younger than the time limit goes first, each
 * one at most the given number of times, with a growing pause between tries. Once the time limit
 * of the oldest one has passed, resending stops until it is asked for again.
 */
public final class AutoResendManager {
    /** ServerSettings.autoResend: resending is on. */
    private static final int AUTO_RESEND_ON = 2;
    /** ServerSettings.autoResend: the server leaves resending out. */
    private static final int AUTO_RESEND_DISABLED = 0;

    private static final AutoResendManager instance = new AutoResendManager();

    private long currentMessageId = -1L;
    private int retryCount;
    private boolean sending;

    private AutoResendManager() {
    }

    public static AutoResendManager getInstance() {
        return instance;
    }

    /**
     * Resends the oldest failed message that is still within the time limit. fromAlarm marks a
     * planned retry, which a send that is still running makes unnecessary.
     */
    public final synchronized void resendNext(boolean fromAlarm) {
        ServerSettings settings = settings();
        if (settings == null || settings.autoResend != AUTO_RESEND_ON || sending) {
            return;
        }
        long cutoff = System.currentTimeMillis() - settings.autoResendTimeLimit * 1000L;
        Cursor cursor = DatabaseManager.getReadable(DbType.MAIN).query(ChatHistoryTable.table.tableName,
                new String[] { ChatHistoryTable.idColumn.name, ChatHistoryTable.chatIdColumn.name,
                        ChatHistoryTable.createdTimeColumn.name },
                ChatHistoryTable.statusColumn.name + "=? AND " + ChatHistoryTable.createdTimeColumn.name + ">?",
                new String[] { String.valueOf(MessageStatus.FAILED.getId()), String.valueOf(cutoff) }, null, null,
                ChatHistoryTable.createdTimeColumn.name + " ASC", "1");
        try {
            if (!cursor.moveToFirst()) {
                stop();
                return;
            }
            long messageId = cursor.getLong(0);
            String chatId = cursor.getString(1);
            long createdTime = cursor.getLong(2);
            if (messageId != currentMessageId) {
                currentMessageId = messageId;
                retryCount = 0;
                AlarmScheduler.getInstance().schedule(AlarmType.AUTO_RESEND_TIMEOUT,
                        createdTime + settings.autoResendTimeLimit * 1000L);
            }
            if (retryCount >= settings.autoResendMaxRetryCount) {
                return;
            }
            retryCount++;
            sending = true;
            MessageSender.getInstance().resend(Long.valueOf(messageId), chatId, new ResendCallback());
        } finally {
            cursor.close();
        }
    }

    /** The time limit of the message being resent has passed: automatic resending stops. */
    public final synchronized void onResendTimeout() {
        stop();
    }

    private void stop() {
        currentMessageId = -1L;
        retryCount = 0;
        AlarmScheduler.getInstance().cancel(AlarmType.AUTO_RESEND_NEXT_RETRY);
        AlarmScheduler.getInstance().cancel(AlarmType.AUTO_RESEND_TIMEOUT);
    }

    final synchronized void onSent(boolean success) {
        sending = false;
        if (success) {
            resendNext(false);
        } else {
            // 10 s, 20 s, 40 s ... before the next try
            long delay = 10000L << Math.min(retryCount - 1, 10);
            AlarmScheduler.getInstance().schedule(AlarmType.AUTO_RESEND_NEXT_RETRY, System.currentTimeMillis() + delay);
        }
    }

    /** Whether the server leaves automatic resending out, so the user is not offered it. */
    public static boolean isUnavailable() {
        ServerSettings settings = settings();
        return settings == null || settings.autoResend == AUTO_RESEND_DISABLED;
    }

    private static ServerSettings settings() {
        ServerManagerBase manager = ServerManagerHolder.getServerManager();
        return manager == null ? null : manager.serverSettings;
    }

    /** Hears how one resend went. */
    final class ResendCallback implements ResultCallback4 {
        @Override
        public void onResult(ReceiveOperation result) {
            onSent(true);
        }

        @Override
        public void onFailure(ReceiveOperation result, Throwable error) {
            onSent(false);
        }
    }
}
