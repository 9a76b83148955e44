/*
 * Upgrade task that refreshes identity settings and then migrates data. When canUpgradeIdentity
 * passes, it resolves the identity provider from App2App data, or else from the server, and stores
 * it. If the server fetch fails, it reapplies the provider and identifier flags. With a NAVER_KR
 * provider and a present identifier, it clears and reapplies the email status. With no identifier,
 * it reapplies the identifier. The preference and account migrations and the profile reset run for
 * every user, eligible or not.
 */
package jp.quatenex.line.barato.upgrade.task;

import android.database.sqlite.SQLiteDatabase;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.common.CommonInitializer;
import unnamed.ProfileStore;
import unnamed.IdentityProvider;
import unnamed.SettingFlag;
import unnamed.SettingsManager;
import unnamed.SettingDao;
import unnamed.StringUtils;
import unnamed.ConnectionManager;
import unnamed.UpgradeHelper;
import unnamed.UpgradeTask;
import unnamed.Settings2;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.model.PreferenceKey;



/**
 * 이메일 네이밍 업그레이드 태스크
 */
public final class IdentityUpgradeTask implements UpgradeTask {

    @Override
    public void onUpgradeDatabase(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade() {
        LineApplication appContext = null;
        if(canUpgradeIdentity()) {
            try {
                IdentityProvider identity = null;

                // App2App 정보를 먼저 조회하고, 없으면 null이 반환된다.
                identity = IdentityHelper.resolveProvider((IdentityProvider)null);
                String mid = null;

                // App 정보로 조회할 수 없으면 서버에서 조회
                if(identity == null) {
                    try {
                        // Reached only when App2App gives no provider.
                        Settings2 userSettings = ConnectionManager.getConnection().fetchSettings(SettingFlag.IDENTITY_PROVIDER.getValue());
                        identity = userSettings.identityProvider;

                        if(identity != null) {
                            // Stored as the provider's numeric value in string form. A null
                            // provider from the server stores nothing.
                            SettingDao.getInstance().saveSetting(null, PreferenceKey.IDENTITY_PROVIDER, String.valueOf(identity.getValue()));
                        }
                    } catch (Throwable e) {
                        // On any fetch failure the provider and identifier flags are reapplied
                        // instead.
                        SettingsManager.applyTargets(new SettingFlag[] { SettingFlag.IDENTITY_PROVIDER, SettingFlag.IDENTITY_IDENTIFIER }, true, null);
                    }
                }

                mid = IdentityHelper.resolveIdentifier((String)null);
                // Both conditions must hold. A non-empty identifier with any other provider
                // changes nothing here.
                if(StringUtils.isNotEmpty(mid) && identity == IdentityProvider.NAVER_KR) {
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.EMAIL_CONFIRMATION_STATUS, null);

                    SettingsManager.applyTargets(new SettingFlag[] { SettingFlag.EMAIL_CONFIRMATION_STATUS }, true, null);
                }
                else if (StringUtils.isEmpty(mid)) {
                    SettingsManager.applyTargets(new SettingFlag[] { SettingFlag.IDENTITY_IDENTIFIER }, true, null);
                }
            } catch(Throwable ignore) {

            }
        }

        // Outside the eligibility check, so these migrations run even when identity refresh was
        // skipped or threw.
        appContext = ApplicationHolder.getApplication();
        UpgradeHelper.migratePreferences(appContext);
        UpgradeHelper.migrateAccounts(appContext);

        ProfileStore.resetProfile();
    }

    /**
     * Returns true only if initialization completes and an auth key exists. Any throwable yields
     * false.
     */
    private static final boolean canUpgradeIdentity() {
        boolean result = false;
        try {
            CommonInitializer.ensureInitialized();

            if(ProfileStore.hasAuthKey()) {
                result = true;
            }
        } catch (Throwable ignore) {
        }
        return result;
    }
    @Override
    public void onPostUpgrade() {
    }
}
