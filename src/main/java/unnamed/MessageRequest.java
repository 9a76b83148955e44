package unnamed;

import java.math.BigDecimal;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.service.MessageExtras;

/**
 * Posts one message to the user's own home feed: a text, a sticker, a place, or an image whose
 * file is uploaded once the message has its id. The callback gets this request back; the message
 * as the server stored it is then getResultMessage.
 */
public final class MessageRequest extends RequestReceiveOperation {

    private final Message3 message;
    private volatile Message3 resultMessage;

    public MessageRequest(String text, ResultCallback4 callback) {
        this(newMessage(text, null, ContentType.NONE, null), callback);
    }

    public MessageRequest(StickerInfo sticker, ResultCallback4 callback) {
        this(sticker.getStickerId(), sticker.getPackageId(), sticker.getVersion(), callback);
    }

    public MessageRequest(long stickerId, long packageId, long version, ResultCallback4 callback) {
        this(newMessage(null, null, ContentType.STICKER, stickerMetadata(stickerId, packageId, version)), callback);
    }

    public MessageRequest(Location location, ResultCallback4 callback) {
        this(new GeoLocation(location.name, location.address,
                new BigDecimal(location.point.latitudeE6).movePointLeft(6).doubleValue(),
                new BigDecimal(location.point.longitudeE6).movePointLeft(6).doubleValue(),
                location.phone), callback);
    }

    public MessageRequest(GeoLocation location, ResultCallback4 callback) {
        this(newMessage(null, location, ContentType.LOCATION, null), callback);
    }

    /** An image: the message is posted first and the file is uploaded under its id. */
    public MessageRequest(ResultCallback4 callback) {
        this(newMessage(null, null, ContentType.IMAGE, null), callback);
    }

    private MessageRequest(Message3 message, ResultCallback4 callback) {
        super(OperationType.SEND_MESSAGE, callback);
        this.message = message;
    }

    public final Message3 getResultMessage() {
        return resultMessage;
    }

    @Override
    protected final void execute2(int reqSeq) {
        AccountManager.getDefaultService().sendMessageToMyHome(reqSeq, message, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                resultMessage = (Message3) result;
                // The answer comes with the call, so no operation is waited for.
                OperationHandlerRegistry.getInstance().requestHandlers.remove(Integer.valueOf(getReqSeq()));
                executeCallback();
            }

            @Override
            public void onError(Throwable error) {
                OperationHandlerRegistry.getInstance().requestHandlers.remove(Integer.valueOf(getReqSeq()));
                MessageRequest.this.onError(error);
            }
        });
    }

    @Override
    protected final boolean receive(Operation operation) {
        return true;
    }

    private static Message3 newMessage(String text, GeoLocation location, ContentType type, java.util.Map metadata) {
        return new Message3(AccountManager.getInstance().getUserId(), null, ChatType.SINGLE,
                null, text, location, type == ContentType.IMAGE, type, metadata, (byte) 0);
    }

    private static java.util.Map stickerMetadata(long stickerId, long packageId, long version) {
        MessageExtras extras = new MessageExtras(null);
        extras.setStickerPackageId(packageId);
        extras.setStickerVersion(version);
        extras.setStickerId(stickerId);
        return extras.getParamMap();
    }
}
