package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The two ways the server's answer to a sent message can arrive, the reply to the call and the
 * SEND_MESSAGE operation, meet here: whichever takes the lock first while the result is not yet
 * applied applies it, the other only records that it came. Once both came the session is dropped.
 * Each tryLock call takes the lock and must be followed by its unlock.
 */
final class SendSession {

    final int reqSeq;
    private final long messageId;
    private final ReentrantLock lock = new ReentrantLock();
    private boolean applied;
    private boolean responseCame;
    private boolean receiveCame;

    SendSession(int reqSeq, long messageId) {
        this.reqSeq = reqSeq;
        this.messageId = messageId;
    }

    final long getMessageId() {
        return messageId;
    }

    /** True when the call's reply is the first to apply the result; it is then counted as applied. */
    final boolean tryLockResponse() {
        lock.lock();
        responseCame = true;
        if (applied) {
            return false;
        }
        applied = true;
        return true;
    }

    final void unlockResponse() {
        release();
    }

    /** True when the operation may still apply the result; markHandled then claims it. */
    final boolean tryLockReceive() {
        lock.lock();
        receiveCame = true;
        return !applied;
    }

    final void unlockReceive() {
        release();
    }

    /** The result is applied (or was applied by the other way). */
    final void markHandled() {
        applied = true;
    }

    /** Whether the result has been applied, by either way. */
    final boolean isHandled() {
        return applied;
    }

    /** The operation came after the reply had applied the result; nothing is left for it. */
    final void markSkipped() {
        receiveCame = true;
    }

    private void release() {
        try {
            if (responseCame && receiveCame) {
                SendSessionManager.getInstance().remove(reqSeq);
            }
        } finally {
            lock.unlock();
        }
    }
}
