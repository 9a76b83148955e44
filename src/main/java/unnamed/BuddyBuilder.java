/*
 * Collects the values for a new Buddy through chained with-methods, each storing one field and
 * returning the same builder. build then hands the builder to the Buddy constructor, which reads
 * these package-private fields directly. Values such as profileId and the created and modified
 * times are not carried, so they keep Buddy's defaults and must be set on the result if needed.
 */
package unnamed;

/**
 * Buddyオブジェクト作成のためのビルダー
 */
public final class BuddyBuilder {
    // ----------------------------------------------------------------------
    // 連絡先
    // ----------------------------------------------------------------------
    String nickname;

    /**
     * These fields have package access because the Buddy constructor copies them one by one; a
     * field renamed or added here must be matched in that constructor.
     */
    String phoneNumber;

    String familyName;

    String givenName;

    String middleName;

    String phoneticName;

    BuddyStatus status;

    String statusMessage;

    boolean favorite;

    String ringtone;

    String photoUrl;

    RegistrationType registrationType;

    boolean blocked;

    ListType listType;

    /**
     * A bit set of ContactFlag masks; Buddy.isBuddy tests the BUDDY bit, so 0x09 means buddy plus
     * voice call.
     */
    int flags;

    BuddyType buddyType;

    int relationType;

    AccountKind serviceType;

    /**
     * Defaults to 0 here, while a Buddy made with its no-argument constructor starts at -1; the
     * built Buddy takes this builder value.
     */
    int sortOrder;

    boolean hidden;
    boolean onAir;

    long lastSeenTime;

    boolean contactHidden;

    /**
     * Starts at -1, so a built Buddy reports hasSyncTime false until a time above zero is set; 0
     * also counts as no sync time there.
     */
    long syncTime = -1;

    String memo;

    boolean first;

    String contactKey;

    /**
     * Matches the -1 default that Buddy itself uses for buddyIconType.
     */
    int buddyIconType = -1;

    // ----------------------------------------------------------------------
    // メソッド
    // ----------------------------------------------------------------------
    public BuddyBuilder() {
    }

    public final BuddyBuilder withStatus(final BuddyStatus status) {
        this.status = status;
        return this;
    }

    public final BuddyBuilder withHidden(final boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public final BuddyBuilder withOnAir(final boolean onAir) {
        this.onAir = onAir;
        return this;
    }

    public final BuddyBuilder withContactHidden(final boolean contactHidden) {
        this.contactHidden = contactHidden;
        return this;
    }

    public final BuddyBuilder withSyncTime(final long syncTime) {
        this.syncTime = syncTime;
        return this;
    }

    /**
     * Only clears the flag; the builder has no method to set it true, and it already starts false.
     */
    public final BuddyBuilder withoutFavorite() {
        this.favorite = false;
        return this;
    }

    public final BuddyBuilder withFirst(final boolean first) {
        this.first = first;
        return this;
    }

    public final BuddyBuilder withContactKey(final String contactKey) {
        this.contactKey = contactKey;
        return this;
    }

    public final BuddyBuilder withBuddyIconType(final int buddyIconType) {
        this.buddyIconType = buddyIconType;
        return this;
    }

    public final BuddyBuilder withLastSeenTime(final long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
        return this;
    }

    public final BuddyBuilder withListType(final ListType listType) {
        this.listType = listType;
        return this;
    }

    public final BuddyBuilder withBlocked(final boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    public final BuddyBuilder withFamilyName(final String familyName) {
        this.familyName = familyName;
        return this;
    }

    public final BuddyBuilder withGivenName(final String givenName) {
        this.givenName = givenName;
        return this;
    }

    public final BuddyBuilder withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public final BuddyBuilder withRingtone(String ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public final BuddyBuilder withPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public final BuddyBuilder withRegistrationType(RegistrationType registrationType) {
        this.registrationType = registrationType;
        return this;
    }

    public final BuddyBuilder withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public final BuddyBuilder withBuddyType(BuddyType buddyType) {
        this.buddyType = buddyType;
        return this;
    }

    public final BuddyBuilder withRelationType(int relationType) {
        this.relationType = relationType;
        return this;
    }

    public final BuddyBuilder withServiceType(AccountKind serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public final BuddyBuilder withSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public final BuddyBuilder withMiddleName(String middleName) {
        this.middleName = middleName;
        return this;
    }

    public final BuddyBuilder withPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public final BuddyBuilder withNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public final BuddyBuilder withPhoneticName(String phoneticName) {
        this.phoneticName = phoneticName;
        return this;
    }

    public final BuddyBuilder withMemo(String memo) {
        this.memo = memo;
        return this;
    }

    /**
     * このビルダーの設定を元に Buddy のインスタンスを作成する。
     *
     * @return ビルド済みの Buddy
     */
    public final Buddy build() {
        // Each call creates a separate Buddy from the values set so far, and the builder stays
        // usable for further changes and builds.
        return new Buddy(this);
    }
}
