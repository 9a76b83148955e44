/*
 * Codes rise in declaration order from 0 at STARTED to 100 at FINISHED, with gaps between them.
 */
package unnamed;

// Steps of the registration flow, each with its numeric code.
enum RegistrationStep
{
    STARTED(0),

    SYNC_PROFILE(3),

    SET_ID_FOR_NEW_NAVER_USER(5),

    SYNC_SETTINGS(9),

    SAVE_ID_TO_REG_SESSION(11),

    SAVE_SNS_ACCOUNT_INFO(13),

    SYNC_PRIVACY_SETTINGS(15),

    UPDATE_SETTINGS_OF_ALLOW_SEARCH_BY_USER(17),

    SYNC_DEFAULT_STICKER(27),

    SYNC_DEFAULT_STICON(28),

    UPDATE_CARRIER_DEPENDENT_SETTINGS(31),

    INIT_LOCALIZATION_SETTINGS(40),

    SYNC_CONTACTS(99),

    FINISHED(100);

    RegistrationStep(int code) {
        stepCode = code;
    }

    /**
     * Set only by the constructor, though the field is neither final nor private.
     */
    int stepCode;
}
