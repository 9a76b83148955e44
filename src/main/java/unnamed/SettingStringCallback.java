/*
 * Completes setNameAsync by reading the account-migration token reply from the sending stub;
 * AsyncCallback delivers the value and releases the id.
 */
package unnamed;

final class SettingStringCallback extends AsyncCallback {
    final AccountMigrationClient service;

    SettingStringCallback(SettingsClient paramSettingsClient, int paramInt, ResultCallback5 callback, AccountMigrationClient settingsService)    {
        super(paramSettingsClient, paramInt, callback);
        this.service = settingsService;
    }

    @Override
    protected final Object computeValue() {
        return this.service.recvIssueTokenForAccountMigration();
    }
}
