package unnamed;

/**
 * Mutable copy of a profile. Every string field may be null. allowSearchById starts as true, so a
 * profile built with the no-arg constructor is searchable by id.
 */
public final class UserProfile implements jp.quatenex.line.barato.model.UserProfile {
    private String id;
    private String name;
    private String mid;
    private String authKey;
    private String phone;
    private String normalizedPhone;
    private String regionCode;
    private String countryCallingCode;
    private String email;
    private String statusMessage;
    private String pictureStatus;
    private String picturePath;
    private String phoneticName;
    private String ringtone;

    private boolean allowSearchById = true;

    public UserProfile() {
    }

    /**
     * Copies each field from the given profile, which must not be null. Setting a field later on
     * either object does not change the other.
     */
    public UserProfile(jp.quatenex.line.barato.model.UserProfile profile) {
        mid = profile.getMid();
        id = profile.getId();
        phone = profile.getPhone();
        normalizedPhone = profile.getNormalizedPhone();
        regionCode = profile.getRegionCode();
        countryCallingCode = profile.getCountryCallingCode();
        authKey = profile.getAuthKey();
        name = profile.getName();
        email = profile.getEmail();
        statusMessage = profile.getStatusMessage();
        allowSearchById = profile.isAllowSearchById();
        pictureStatus = profile.getPictureStatus();
        picturePath = profile.getPicturePath();
        phoneticName = profile.getPhoneticName();
        ringtone = profile.getRingtone();
    }

    @Override
    public final String toString() {
        // Prints raw fields, so an unset name or email shows as "null" here, while the getters
        // return "".
        StringBuilder sb = new StringBuilder(128);
        sb.append(getClass().getSimpleName());
        sb.append("{mid=").append(mid)
                .append("\n,authKey=").append(authKey)
                .append("\n,id=").append(id)
                .append(",name=").append(name)
                .append(",email=").append(email)
                .append("\n,regionCode=").append(regionCode)
                .append(",countryCallingCode=").append(countryCallingCode)
                .append(",phone=").append(phone)
                .append(",normalizedPhone=").append(normalizedPhone)
                .append("\n,pictureStatus=").append(pictureStatus)
                .append("\n,picturePath=").append(picturePath)
                .append("\n,allowSearchByID=").append(allowSearchById)
                .append('}');
        return sb.toString();
    }

    @Override
    public final String getMid() {
        return mid;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }

    @Override
    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    @Override
    public final String getRegionCode() {
        return regionCode;
    }

    public final void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public final String getCountryCallingCode() {
        return countryCallingCode;
    }

    public final void setCountryCallingCode(String countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }

    @Override
    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public final String getNormalizedPhone() {
        return normalizedPhone;
    }

    public final void setNormalizedPhone(String normalizedPhone) {
        this.normalizedPhone = normalizedPhone;
    }

    @Override
    public final String getAuthKey() {
        return authKey;
    }

    public final void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    /**
     * Never returns null; an unset name reads as "", so callers can use the result without a null
     * check.
     */
    @Override
    public final String getName() {
        return name != null ? name : "";
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Maps null to "" like getName. This class has no email setter; only the copy constructor sets
     * it.
     */
    @Override
    public final String getEmail() {
        return email != null ? email : "";
    }

    @Override
    public final String getStatusMessage() {
        // Unlike name and email, this and the remaining getters return null when unset.
        return statusMessage;
    }

    public final void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public final String getPictureStatus() {
        return pictureStatus;
    }

    public final void setPictureStatus(String pictureStatus) {
        this.pictureStatus = pictureStatus;
    }

    @Override
    public final String getPicturePath() {
        return picturePath;
    }

    public final void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    @Override
    public final boolean isAllowSearchById() {
        return allowSearchById;
    }

    public final void setAllowSearchById(boolean allowSearchById) {
        this.allowSearchById = allowSearchById;
    }

    public final String getPhoneticName() {
        return phoneticName;
    }

    public final void setPhoneticName(String phoneticName) {
        this.phoneticName = phoneticName;
    }

    public final String getRingtone() {
        return ringtone;
    }

    public final void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }
}
