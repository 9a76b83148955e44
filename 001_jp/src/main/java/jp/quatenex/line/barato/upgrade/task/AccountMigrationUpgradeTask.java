package jp.quatenex.line.barato.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.MembershipCleaner;
import unnamed.PushRegistrar;
import unnamed.PushRegistrationException;
import unnamed.PushRegistrationPolicy;
import unnamed.SettingAttribute;
import unnamed.SettingsFetcher;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.UpgradeTask;

/**
 * 앱 업그레이드시 계정이관 설정을 다시 가져오는 태스크
 */
public final class AccountMigrationUpgradeTask implements UpgradeTask {

    @Override
    public void onUpgradeDatabase(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade() {
        // Membership cleanup runs first, before any setting is cleared.
        MembershipCleaner.cleanUp();

        List<SettingAttribute> targets = new ArrayList<SettingAttribute>();

        // 식별자가 없으면 이메일 인증 상태도 초기화하고 다시 가져온다.
        String mid = IdentityHelper.resolveIdentifier((String)null);
        // With no identifier, the email status is also set to null and refetched. The pin code is
        // always set to null and refetched. Both are nulled before the fetch, so a failed fetch
        // does not leave the previous value.
        if (StringUtils.isEmpty(mid)) {
            final SettingAttribute target = SettingAttribute.EMAIL_CONFIRMATION_STATUS;
            targets.add(target);
            SettingsStore.getInstance().setValue(null, PreferenceKey.EMAIL_CONFIRMATION_STATUS, null);
        }

        final SettingAttribute target = SettingAttribute.ACCOUNT_MIGRATION_PINCODE;
        targets.add(target);
        SettingsStore.getInstance().setValue(null, PreferenceKey.ACCOUNT_MIGRATION_PINCODE, null);

        try {
            SettingsFetcher.applyTargets(targets.toArray(new SettingAttribute[0]), true, null);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPostUpgrade() {

        // Registration runs only when the policy allows it. A registration error does not fail the
        // upgrade.
        if (PushRegistrationPolicy.shouldRegister()) {
            try {
                PushRegistrar.getInstance().start(false, null, true);
            } catch (PushRegistrationException e) {
                // ignore
            }
        }
    }
}
