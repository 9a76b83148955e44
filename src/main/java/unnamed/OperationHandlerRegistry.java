package unnamed;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds who handles an operation from the server: a request that is waiting for the answer to its
 * own call (keyed by its request sequence number, negated for sent messages), else the handler of
 * the operation's type.
 */
public final class OperationHandlerRegistry {

    private static final OperationHandlerRegistry INSTANCE = new OperationHandlerRegistry();

    /** Pending requests by request sequence number; the batch runner removes them when answered. */
    final Map requestHandlers = new ConcurrentHashMap();

    private final Map<OperationType, ReceiveOperation> handlers =
            new EnumMap<OperationType, ReceiveOperation>(OperationType.class);

    private OperationHandlerRegistry() {
        add(new EndOfOperationHandler());
        add(new ReceiveMessageHandler());
        add(new SendContentHandler());
        add(new SendMessageTask2());
        add(new FailedSendMessageHandler());
        add(new NotifiedDestroyMessageHandler());
        add(new UpdateProfileHandler());
        add(new UpdateOwnProfileHandler());
        add(new NotifiedAddContactHandler());
        add(new AddContactOperation());
        add(new BlockContactRequest());
        add(new UnblockContactTask());
        add(new UpdateContactTask());
        add(new RecommendContactHandler());
        add(new RegisterUserHandler());
        add(new UpdateGroupHandler());
        add(new InviteIntoGroupHandler());
        add(new CancelInvitationMessage());
        add(new KickoutFromGroupHandler());
        add(new AcceptGroupInviteOperation());
        add(new InviteIntoGroupEvent());
        add(new NotifiedAcceptGroupInvitationHandler());
        add(new NotifiedCancelInvitationGroupHandler());
        add(new InviteIntoRoomEvent());
        add(new LeaveRoomNotificationHandler());
        add(new ForceSyncEvent());
        add(new EmailConfirmationEvent());
        add(new PushNoticenterItemHandler());
        add(new ReceivedCallHandler());
        add(new UpdateSettingsTask());
        add(new CancelCallRequest());
        add(new UpdateContentPreviewHandler());
        add(new ReceiveMessageReceiptHandler());
    }

    private void add(ReceiveOperation handler) {
        handlers.put(handler.getOpType(), handler);
    }

    public static OperationHandlerRegistry getInstance() {
        return INSTANCE;
    }

    public final void register(int reqSeq, RequestReceiveOperation request) {
        requestHandlers.put(Integer.valueOf(reqSeq), request);
    }

    /** The handler of the type, or null when no handler takes such operations. */
    public final ReceiveOperation getHandler(OperationType type) {
        return handlers.get(type);
    }
}
