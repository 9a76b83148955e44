package jp.quatenex.line.barato.model;

import unnamed.AccountKind;
import unnamed.ContactStatus;
import unnamed.ContactType3;

/**
 * A contact as the server describes it, with the kind of official account it is, if any.
 */
public final class ContactDetail {
    private String mid;
    private String displayName;
    private String originalDisplayName;
    private long createdTime;
    private String pictureStatus;
    private String picturePath;
    private ContactStatus status;
    private ContactType3 type;
    private String statusMessage;
    private int callFlags;
    private AccountKind accountKind;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The name the server gave, kept apart from a name the user may set later. */
    public void setOriginalDisplayName(String originalDisplayName) {
        this.originalDisplayName = originalDisplayName;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setPictureStatus(String pictureStatus) {
        this.pictureStatus = pictureStatus;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setStatus(ContactStatus status) {
        this.status = status;
    }

    public void setType(ContactType3 type) {
        this.type = type;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setCallFlags(int callFlags) {
        this.callFlags = callFlags;
    }

    /** Null for an ordinary user. */
    public void setAccountKind(AccountKind accountKind) {
        this.accountKind = accountKind;
    }
}
