/*
 * Holds integer ids for plurals resources as static final fields that other code reads by name.
 * Thirteen call_ fields are declared blank and assigned in the static block, the others use
 * literals, and four take their value from R.plurals fields of the same name.
 */
package unnamed;

public final class PluralsResources
{
    /**
     * The call_ ids run one per field from 2131296265 to 2131296279. Only this first one and
     * call_call_used_minute_plural (2131296269) are literals, and the rest come from the static
     * block.
     */
    public static final int call_call_used_coin_currency_plural = 2131296265;
    public static final int call_call_used_coin_plural;
    public static final int call_call_used_credit_currency_plural;
    public static final int call_call_used_credit_plural;
    public static final int call_call_used_minute_plural = 2131296269;
    public static final int call_keypad_charge_coin_currency_plural;
    public static final int call_keypad_charge_coin_plural;
    public static final int call_keypad_charge_credit_currency_plural;
    public static final int call_keypad_charge_credit_plural;
    public static final int call_keypad_charge_per_minute_plural;
    public static final int call_keypad_total_balance_coin_plural;
    public static final int call_keypad_total_balance_credit_plural;
    public static final int call_setting_credit_charge_menu_credit_plural;
    public static final int call_settings_display_currency_coin_plural;
    public static final int call_settings_display_currency_credit_plural;
    /**
     * The gallery ids continue at 2131296285, six past the last call_ id 2131296279.
     */
    public static final int gallery_alert_exceed_max_selectable_count_p = 2131296285;
    public static final int gallery_alert_photos_saved_failed = 2131296286;
    public static final int gallery_do_you_launch_apps_p = 2131296287;
    public static final int gallery_do_you_launch_camera_p = 2131296288;
    public static final int gallery_photo_count_p = 2131296289;
    public static final int gallery_video_count_p = 2131296290;
    public static final int hours_ago_p = 2131296302;
    public static final int minutes_ago_p = 2131296306;
    // No fixed number: aapt gives it one.
    public static final int keep_setting_total_usage = R.plurals.keep_setting_total_usage;

    static  {
        // Runs at class initialization in source order, after keep_setting_total_usage is set and
        // before the three access_voip fields. Each blank final must be assigned here exactly
        // once, or the class does not compile.
        call_call_used_coin_plural = 2131296266;
        call_call_used_credit_currency_plural = 2131296267;
        call_call_used_credit_plural = 2131296268;
        call_keypad_charge_coin_currency_plural = 2131296270;
        call_keypad_charge_coin_plural = 2131296271;
        call_keypad_charge_credit_currency_plural = 2131296272;
        call_keypad_charge_credit_plural = 2131296273;
        call_keypad_charge_per_minute_plural = 2131296274;
        call_keypad_total_balance_coin_plural = 2131296275;
        call_keypad_total_balance_credit_plural = 2131296276;
        call_setting_credit_charge_menu_credit_plural = 2131296277;
        call_settings_display_currency_coin_plural = 2131296278;
        call_settings_display_currency_credit_plural = 2131296279;
    }
    /**
     * Set after the static block, so these three are the last fields of the class to receive
     * values during initialization.
     */
    public static final int access_voip_duration_hours_plurals = R.plurals.access_voip_duration_hours_plurals;
    public static final int access_voip_duration_min_plurals = R.plurals.access_voip_duration_min_plurals;
    public static final int access_voip_duration_seconds_plurals = R.plurals.access_voip_duration_seconds_plurals;
}
