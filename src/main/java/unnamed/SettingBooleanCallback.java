/*
 * Completes setFlagAsync by reading the migration-settings token reply from the stub that sent it;
 * AsyncCallback delivers the value and releases the id.
 */
package unnamed;

final class SettingBooleanCallback extends AsyncCallback {
    final AccountMigrationClient service;

    SettingBooleanCallback(SettingsClient paramSettingsClient, int paramInt, ResultCallback5 callback, AccountMigrationClient settingsService)    {
        super(paramSettingsClient, paramInt, callback);
        this.service = settingsService;
    }

    @Override
    protected final Object computeValue() {
        return this.service.recvIssueTokenForAccountMigrationSettings();
    }
}
