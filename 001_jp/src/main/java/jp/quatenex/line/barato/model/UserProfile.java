package jp.quatenex.line.barato.model;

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
}
