/*
 * Mutable account profile implementing the model UserProfile interface, with a copy constructor,
 * accessors and Thrift serialization. read and write cover only nine string fields, mapped to
 * field ids 1 to 9 by the shared order of FIELD_NAMES, fieldValues and the assignments at the end
 * of read. The auth key, normalized phone, country calling code, picture path, ringtone and search
 * flag are never serialized. Changing that order in one place but not the others would send fields
 * under the wrong ids.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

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

    /**
     * Stays true for a profile built with the no-argument constructor, since reading from Thrift
     * never sets it.
     */
    private boolean allowSearchById = true;

    public UserProfile() {
    }

    /**
     * Copies fifteen values from any implementation. When the source is this class, a null name or
     * email arrives as an empty string, because those getters never return null.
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
        // Prints the raw fields, so a null name shows as null rather than the empty string getName
        // returns. statusMessage, phoneticName and ringtone are left out.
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

    @Override
    public final String getName() {
        // Never null: an unset name reads as an empty string.
        return name != null ? name : "";
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final String getEmail() {
        // Same rule as getName. There is no setter for email, so only the copy constructor and
        // read assign it.
        return email != null ? email : "";
    }

    @Override
    public final String getStatusMessage() {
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

    /** The profile struct's string fields, in the order of their field ids 1 to 9. */
    private static final String[] FIELD_NAMES = { "mid", "userid", "phone", "email", "regionCode",
            "displayName", "phoneticName", "pictureStatus", "statusMessage" };

    /**
     * A snapshot of the current values, so read keeps a field's old value when the stream omits
     * that field.
     */
    private String[] fieldValues() {
        return new String[] { mid, id, phone, email, regionCode, name, phoneticName, pictureStatus, statusMessage };
    }

    /** Reads the profile as the talk service sends it; unknown or mistyped fields are skipped. */
    public final void read(TProtocol iprot) throws TException {
        String[] values = fieldValues();
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin()) {
            // A string field with an id from 1 to 9 lands in slot id - 1, so id 6 sets name. Any
            // other id or type, including a non-string value under a known id, is skipped.
            if (field.type == TType.STRING && field.id >= 1 && field.id <= values.length) {
                values[field.id - 1] = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Fields are assigned only after the whole struct is read, so a TException midway leaves
        // this profile unchanged.
        mid = values[0];
        id = values[1];
        phone = values[2];
        email = values[3];
        regionCode = values[4];
        name = values[5];
        phoneticName = values[6];
        pictureStatus = values[7];
        statusMessage = values[8];
    }

    /** Writes the fields that are set. */
    public final void write(TProtocol oprot) throws TException {
        String[] values = fieldValues();
        oprot.writeStructBegin(new TStruct("Profile"));
        for (int i = 0; i < values.length; i++) {
            // Null fields are omitted: a profile with only mid and email set writes ids 1 and 4,
            // then the stop marker.
            if (values[i] != null) {
                oprot.writeFieldBegin(new TField(FIELD_NAMES[i], TType.STRING, (short) (i + 1)));
                oprot.writeString(values[i]);
                oprot.writeFieldEnd();
            }
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
