package jp.quatenex.line.barato.model;

import android.telephony.PhoneNumberUtils;

/**
 * A user's profile as the app keeps it: ids, phone, name, status and picture.
 */
public interface UserProfile {

    String getMid();

    String getId();

    String getRegionCode();

    String getCountryCallingCode();

    String getPhone();

    String getNormalizedPhone();

    String getAuthKey();

    String getName();

    /** How the name is read (kana for a Japanese name); null when not given. */
    String getPhoneticName();

    /** The ringtone the user set for calls, as its id or URI; null for the default. */
    String getRingtone();

    String getEmail();

    String getStatusMessage();

    String getPictureStatus();

    String getPicturePath();

    boolean isAllowSearchById();

    /** The phone number as it is shown, with the country calling code; null without a phone. */
    default String getFormattedPhoneNumber() {
        String phone = getPhone();
        if (phone == null || phone.length() == 0) {
            return null;
        }
        String callingCode = getCountryCallingCode();
        String international = callingCode == null || callingCode.length() == 0 ? phone : "+" + callingCode + " " + phone;
        String formatted = PhoneNumberUtils.formatNumber(international, getRegionCode());
        return formatted != null ? formatted : international;
    }
}
