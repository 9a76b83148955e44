package jp.quatenex.line.barato.activity.setting.view;

/**
 * Hears the profile settings' public-ID row: the user asked for the age check that opening the ID
 * needs, or switched the public ID on or off.
 */
public interface ProfileSettingsListener
{
    void onAgeCheckRequested();

    void onPublicUserIdToggled(boolean checked);
}
