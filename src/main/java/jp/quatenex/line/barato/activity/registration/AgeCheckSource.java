package jp.quatenex.line.barato.activity.registration;

/**
 * Where the age check was opened from: the registration flow or the settings.
 */
public enum AgeCheckSource
{
    REGISTRATION,
    SETTING
}
