/*
 * Builds Buddy objects from a Contact2 in two shapes: toBuddy fills the contact-list fields, maps
 * the relation and settings, and stamps the creation time, while toContactRow fills the
 * contacts-table fields keyed by mid. Both derive flags with toCallFlags and then set buddyType
 * from the BUDDY bit, so flags must be set first.
 */
package unnamed;

import java.util.Date;

public final class BuddyConverter {
    /**
     * 連絡先からバディを作成する。
     * nickname には {@code null} を指定する。
     *
     * @param contact
     *            連絡先
     * @return バディ
     */
    public static Buddy toBuddy(final Contact2 contact) {
        Buddy result = new Buddy();

        String nickname = null;
        result.setNickname(nickname);
        result.setBlocked(true);

        // profileId
        result.setProfileId(contact.profileId);
        // familyName と givenName にはどちらも表示名を設定する
        result.setFamilyName(contact.displayName);
        result.setGivenName(contact.displayName);

        // statusMessage
        result.setStatusMessage(contact.statusMessage);

        // 着信音
        result.setRingtone(contact.ringtone);

        // フォト
        result.setPhotoUrl(contact.photoUrl);

        // 登録タイプの変換を行う。
        RegistrationType registrationType;
        // Any relation value not listed falls back to ONEWAY.
        switch (contact.relationType) {
        case ONEWAY:
            registrationType = RegistrationType.ONEWAY;
            break;
        case BOTH:
            registrationType = RegistrationType.BOTH;
            break;
        case NOT_REGISTERED:
            registrationType = RegistrationType.NOT_REGISTERED;
            break;
        default:
            registrationType = RegistrationType.ONEWAY;
            break;
        }

        result.setRegistrationType(registrationType);

        // Flagsを設定する。
        result.setFlags(toCallFlags(contact));

        // buddyType
        result.setBuddyType(result.isBuddy() ? BuddyType.BUDDY : BuddyType.NORMAL);

        // revision が無い場合は -1 を設定する。
        ContactRevision revision = contact.revision;
        result.setRelationType(revision != null ? revision.getValue() : -1);

        result.setSortOrder(contact.sortOrder);

        // The creation time is the moment of conversion in epoch milliseconds, not a value from
        // the contact.
        result.setCreatedTime(new Date().getTime());
        result.setContactHidden(contact.hidden);

        // 設定値に非表示フラグが含まれているかで contactHidden を決める
        int contactHideFlag = ContactSetting.CONTACT_SETTING_CONTACT_HIDE.getValue();
        // True only when every bit of the hide flag is present in the settings; this result
        // replaces the value taken from contact.hidden just above.
        result.setContactHidden(contactHideFlag == ((int)contact.settings & contactHideFlag));

        // メモを設定する
        result.setMemo(contact.memo);

        return result;
    }

    /**
     * ORs one ContactFlag mask per true attribute; for example buddy and voiceCall give 0x08 |
     * 0x01 = 0x09, and none gives 0.
     */
    public static final int toCallFlags(Contact2 contact) {
        int flags = 0;

        if (contact.buddy) {
            flags |= ContactFlag.BUDDY.mask;
        }

        if (contact.myHome) {
            flags |= ContactFlag.MYHOME.mask;
        }

        if (contact.videoCall) {
            flags |= ContactFlag.VIDEOCALL.mask;
        }

        if (contact.voiceCall) {
            flags |= ContactFlag.VOICECALL.mask;
        }

        return flags;
    }

    /** The contact as a row of the contacts table, by mid, not yet stored. */
    public static Buddy toContactRow(final Contact2 contact) {
        Buddy row = new Buddy();
        row.setProfileId(contact.mid);
        row.setName(contact.displayName);
        row.setServerName(contact.serverName);
        row.setCustomName(contact.customName);
        row.setPictureStatus(contact.pictureStatus);
        row.setPicturePath(contact.picturePath);
        row.setStatusMessage(contact.statusMessage);
        row.setFlags(toCallFlags(contact));
        // Must follow setFlags, because isBuddy reads the flags just set.
        row.setBuddyType(row.isBuddy() ? BuddyType.BUDDY : BuddyType.NORMAL);
        return row;
    }
}
