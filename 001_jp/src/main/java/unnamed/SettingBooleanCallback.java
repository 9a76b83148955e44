package unnamed;

/**
 * Reads the set-flag reply from the same stub that sent it. The base class then releases that
 * stub.
 */
final class SettingBooleanCallback extends AsyncCallback {
    final SettingsService service;

    SettingBooleanCallback(SettingsClient paramSettingsClient, int paramInt, ResultCallback5 callback, SettingsService settingsService)    {
        super(paramSettingsClient, paramInt, callback);
        this.service = settingsService;
    }

    @Override
    protected final Object computeValue() {
        return this.service.receiveSetFlag();
    }
}
