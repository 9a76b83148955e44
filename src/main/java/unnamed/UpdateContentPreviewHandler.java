package unnamed;

import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * Handles the server's notice that a chat's content preview changed: the preview of the chat's
 * last message is loaded again in the background.
 */
public final class UpdateContentPreviewHandler extends ReceiveOperation {

    public UpdateContentPreviewHandler() {
        super(OperationType.NOTIFIED_UPDATE_CONTENT_PREVIEW);
    }

    @Override
    protected final boolean receive(Operation operation) {
        if (StringUtils.isEmpty(operation.param1)) {
            return false;
        }
        BackgroundExecutor.execute(new UpdateContentPreviewTask(this, operation.param1));
        return true;
    }
}
