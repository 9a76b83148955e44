package unnamed;

/**
 * Async settings client using stub index 12. The stub is released by the callback, not here.
 */
public final class SettingsClient extends BaseClient {
    protected SettingsClient(ConnectionType ct) {
        super(ct);
    }

    @Override
    protected final org.apache.thrift.TServiceClient obtainService(int reqId) {
        return (SettingsService) ServiceRegistry.getInstance()
                .acquire(12, reqId, this.connectionType);
    }

    @Override
    protected final void releaseService(int reqId) {
        ServiceRegistry.getInstance().release(reqId);
    }

    /**
     * The callback is attached before sending, so the handler is already in place once the request
     * goes out.
     */
    public final void setNameAsync(String name, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance().nextId();
        try {
            SettingsService svc = (SettingsService)getService(reqId);
            ((HeaderProvider)svc.getOutputProtocol().getTransport())
                    .setCallback(new SettingStringCallback(this, reqId, callback, svc));

            svc.sendSetName(name);
        }
        catch (Exception exc) {
            // Failures while borrowing or sending go to handleAsyncError along with the id, since
            // no callback will run for them.
            handleAsyncError(reqId, callback, exc);
        }
    }

    public final void setFlagAsync(boolean flag, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance().nextId();
        try {
            SettingsService svc = (SettingsService)getService(reqId);
            ((HeaderProvider)svc.getOutputProtocol().getTransport())
                    .setCallback(new SettingBooleanCallback(this, reqId, callback, svc));

            svc.sendSetFlag(flag);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }
}
