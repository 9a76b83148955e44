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
