package unnamed;

import jp.quatenex.line.barato.model.UserProfile;

/**
 * The signed-in user's own profile as ProfileStore keeps and stores it: a plain, editable copy of
 * the fields of a UserProfile.
 */
public final class ProfileData implements UserProfile {

    private String authKey;
    private String mid;
    private String id;
    private String name;
    private String phoneticName;
    private String ringtone;
    private String email;
    private String region;
    private String countryCallingCode;
    private String phone;
    private String normalizedPhone;
    private String statusMessage;
    private boolean allowSearchById;
    private String pictureStatus;
    private String picturePath;

    /** For get: whether the picture lives outside object storage (url is then its address). */
    public boolean external;
    /** For get: where the picture is. */
    public String url;
    /** For get: the object-storage id of the current picture. */
    public String objectId;

    public ProfileData() {
    }

    /**
     * A copy of the given profile; an absent profile gives an empty one.
     */
    public ProfileData(UserProfile profile) {
        if (profile == null) {
            return;
        }
        authKey = profile.getAuthKey();
        mid = profile.getMid();
        id = profile.getId();
        name = profile.getName();
        phoneticName = profile.getPhoneticName();
        ringtone = profile.getRingtone();
        email = profile.getEmail();
        region = profile.getRegionCode();
        countryCallingCode = profile.getCountryCallingCode();
        phone = profile.getPhone();
        normalizedPhone = profile.getNormalizedPhone();
        statusMessage = profile.getStatusMessage();
        allowSearchById = profile.isAllowSearchById();
        pictureStatus = profile.getPictureStatus();
        picturePath = profile.getPicturePath();
    }

    /**
     * The picture data of a user: the signed-in user's from the stored profile, anyone else's from
     * the contacts; null when the user is not known.
     */
    public static ProfileData get(String mid) {
        if (mid == null) {
            return null;
        }
        ProfileData data;
        UserProfile own = ProfileStore.getProfile();
        if (own != null && mid.equals(own.getMid())) {
            data = new ProfileData(own);
        } else {
            Contact contact = ContactDao.getContactByMid(DatabaseManager.getReadable(DbType.MAIN), mid);
            if (contact == null) {
                return null;
            }
            data = new ProfileData();
            data.mid = mid;
            data.pictureStatus = contact.getPictureStatus();
            data.picturePath = contact.getPicturePath();
        }
        data.url = data.picturePath;
        data.external = data.url != null && (data.url.startsWith("http://") || data.url.startsWith("https://"));
        data.objectId = data.pictureStatus;
        return data;
    }

    @Override
    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    @Override
    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPhoneticName() {
        return phoneticName;
    }

    @Override
    public String getRingtone() {
        return ringtone;
    }

    @Override
    public String getEmail() {
        return email;
    }

    /** The country the account is registered in, e.g. "JP". */
    public String getRegion() {
        return region;
    }

    @Override
    public String getRegionCode() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String getCountryCallingCode() {
        return countryCallingCode;
    }

    public void setCountryCallingCode(String countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getNormalizedPhone() {
        return normalizedPhone;
    }

    public void setNormalizedPhone(String normalizedPhone) {
        this.normalizedPhone = normalizedPhone;
    }

    @Override
    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public boolean isAllowSearchById() {
        return allowSearchById;
    }

    public void setAllowSearchById(boolean allowSearchById) {
        this.allowSearchById = allowSearchById;
    }

    @Override
    public String getPictureStatus() {
        return pictureStatus;
    }

    public void setPictureStatus(String pictureStatus) {
        this.pictureStatus = pictureStatus;
    }

    @Override
    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }
}
