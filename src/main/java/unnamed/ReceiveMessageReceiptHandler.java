package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Another member read a chat up to a message (RECEIVE_MESSAGE_RECEIPT: param1 the chat, param2
 * the reader, param3 the message): the own messages sent since that reader's last read count one
 * reader more, and the chat's rows show it.
 */
public final class ReceiveMessageReceiptHandler extends ReceiveOperation {

    /** The time that each reader read each chat up to, by chat and reader. */
    private final Map<String, Long> readUpTo = new HashMap<String, Long>();

    public ReceiveMessageReceiptHandler() {
        super(OperationType.RECEIVE_MESSAGE_RECEIPT);
    }

    @Override
    protected final synchronized boolean receive(Operation operation) {
        String reader = operation.param1 + "\u001e" + operation.param2;
        Long before = readUpTo.get(reader);
        long mark = ChatHistoryDao.addReader(operation.param1, before == null ? 0L : before.longValue(), operation.param3);
        if (before == null || mark > before.longValue()) {
            readUpTo.put(reader, Long.valueOf(mark));
        }
        return true;
    }
}
