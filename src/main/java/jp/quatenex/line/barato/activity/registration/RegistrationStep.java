package jp.quatenex.line.barato.activity.registration;

/**
 * The screens of the registration, in the order they come; the number is what the saved
 * registration session stores.
 */
public enum RegistrationStep {
    FIRST(0),
    INPUTTING_PHONE_NUMBER(1),
    INPUTTING_ACCOUNT(2),
    SHOWING_AGREEMENT(3),
    INPUTING_PIN(4),
    PHONE_VERIFICATION_AGAIN(5),
    INPUTING_MIGRATION_PINCODE(6),
    INPUTING_MIGRATION_SECURITYCENTER(7),
    CONFIRMING_NEW_ACCOUNT(8),
    CONFIRMING_NOT_YET_REGISTERED(9),
    SETTING_ADD_FRIENDS(10),
    CHECKING_AGE(11),
    CHECKING_AU_SMARTPASS(12),
    INPUTTING_PROFILE(13),
    REGISTERING_DEVICE(14),
    SYNCHRONIZING(15),
    COMPLETE(16);

    private final int value;

    private RegistrationStep(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** FIRST for an unknown number, so a damaged session starts over. */
    public static RegistrationStep fromValue(int value) {
        for (RegistrationStep step : values()) {
            if (step.value == value) {
                return step;
            }
        }
        return FIRST;
    }
}
