package unnamed;

import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.model.PreferenceKey;

/**
 * Which tab the main screen shows third: the timeline, unless the setting names the add-friend
 * tab.
 */
public final class MainTabSettings {
    private MainTabSettings() {
    }

    public static MainTab getThirdTabType() {
        String label = SettingDao.getInstance().getSetting(PreferenceKey.APP_MAIN_TAB_3RD_TYPE);
        return MainTab.ADDFRIEND.toString().equals(label) ? MainTab.ADDFRIEND : MainTab.TIMELINE;
    }
}
