package unnamed;

import java.io.Serializable;

/**
 * 連絡先一件分の情報を保持する。
 */
public final class Buddy implements Serializable {
    /**
     * Keep this constant unchanged while the fields stay compatible, so that earlier serialized
     * instances still deserialize.
     */
    private static final long serialVersionUID = -3325830632882385653L;

    private String profileId;

    private String nickname;

    private String phoneNumber;

    private String familyName;

    private String givenName;

    private String middleName;

    private String phoneticName;

    private BuddyStatus status;

    private String statusMessage;

    private boolean favorite;

    private String ringtone;

    private String photoUrl;

    private RegistrationType registrationType;

    private boolean blocked;

    private ListType listType;

    private int flags;

    private BuddyType buddyType;

    private int relationType;

    private AccountKind serviceType;

    /**
     * The -1 default only holds for the no-argument constructor. The builder constructor
     * overwrites it with the builder's value, which is 0 unless set.
     */
    private int sortOrder = -1;

    private boolean hidden;

    private long lastSeenTime;

    private long createdTime;

    private long modifiedTime;

    private boolean contactHidden;

    /**
     * -1 marks "no sync time" for hasSyncTime. BuddyBuilder uses the same default, so built
     * instances keep it unless withSyncTime is called.
     */
    private long syncTime = -1L;

    private String memo;

    // ----------------------------------------------------------------------
    // Constructors
    // ----------------------------------------------------------------------

    /**
     * Consutructor.
     */
    public Buddy() {
    }

    /**
     * コンストラクタ
     *
     * @param buddyBuilder
     *            ビルダーオブジェクト
     * @pre 引数がnullではないこと。
     */
    public Buddy(final BuddyBuilder buddyBuilder) {
        // profileId はビルダーからは設定しない。
        nickname = buddyBuilder.nickname;
        // createdTime and modifiedTime are not copied either and stay 0 until set. A null builder
        // throws NullPointerException on the first field read.
        phoneNumber = buddyBuilder.phoneNumber;
        familyName = buddyBuilder.familyName;
        givenName = buddyBuilder.givenName;
        middleName = buddyBuilder.middleName;
        phoneticName = buddyBuilder.phoneticName;
        statusMessage = buddyBuilder.statusMessage;
        favorite = buddyBuilder.favorite;
        ringtone = buddyBuilder.ringtone;
        photoUrl = buddyBuilder.photoUrl;
        registrationType = buddyBuilder.registrationType;
        status = buddyBuilder.status;
        blocked = buddyBuilder.blocked;
        listType = buddyBuilder.listType;
        flags = buddyBuilder.flags;
        buddyType = buddyBuilder.buddyType;
        relationType = buddyBuilder.relationType;
        serviceType = buddyBuilder.serviceType;
        // This replaces the field default of -1. A builder without withSortOrder gives 0 here.
        sortOrder = buddyBuilder.sortOrder;
        hidden = buddyBuilder.hidden;
        onAir = buddyBuilder.onAir;
        lastSeenTime = buddyBuilder.lastSeenTime;
        contactHidden = buddyBuilder.contactHidden;
        syncTime = buddyBuilder.syncTime;
        memo = buddyBuilder.memo;
        first = buddyBuilder.first;
        contactKey = buddyBuilder.contactKey;
        buddyIconType = buddyBuilder.buddyIconType;
    }

    // ----------------------------------------------------------------------
    // Getter/Setter Methods
    // ----------------------------------------------------------------------

    /**
     * profileId を返す。
     *
     * @return profileId
     */
    public final String getProfileId() {
        return profileId;
    }

    /**
     * Configure the profileId value
     *
     * @param profileId
     *            The profileId to set.
     */
    public final void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * ニックネームを返す。
     *
     * @return nickname
     */
    public final String getNickname() {
        return nickname;
    }

    /**
     * Configure the nickname value
     *
     * @param nickname
     *            The nickname to set.
     */
    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 電話番号を返す。
     *
     * @return 電話番号
     */
    public final String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * 電話番号を設定する
     *
     * @param phoneNumber
     *            電話番号
     */
    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 姓を返す
     *
     * @return 姓
     */
    public final String getFamilyName() {
        return familyName;
    }

    /**
     * Configure the familyName value
     *
     * @param familyName
     *            The familyName to set.
     */
    public final void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * Returns a family name alias.
     * familyNameと同様の結果を返します。
     *
     * @return a family name alias
     */
    public final String getFamilyNameAlias() {
        // This reads the same field as getFamilyName, so setFamilyName changes both results.
        return familyName;
    }

    /**
     * 名前を返す
     *
     * @return 名前
     */
    public final String getGivenName() {
        return givenName;
    }

    /**
     * Configure the givenName value
     *
     * @param givenName
     *            The givenName to set.
     */
    public final void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    /**
     * ミドルネームを返す
     *
     * @return middleName ミドルネーム
     */
    public final String getMiddleName() {
        return middleName;
    }

    /**
     * ミドルネームを設定する
     *
     * @param middleName
     *            ミドルネーム。nullでクリア。
     */
    public final void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * 名前のフリガナを返す
     *
     * @return 名前のフリガナ
     */
    public final String getPhoneticName() {
        return phoneticName;
    }

    /**
     * 名前のフリガナを設定する
     *
     * @param phoneticName
     *            名前のフリガナ。nullで設定解除。
     */
    public final void setPhoneticName(String phoneticName) {
        this.phoneticName = phoneticName;
    }

    /**
     * ステータスメッセージを返す
     *
     * @return ステータスメッセージ
     */
    public final String getStatusMessage() {
        return statusMessage;
    }

    /**
     * ステータスメッセージを設定する
     *
     * @param statusMessage
     *            ステータスメッセージ
     */
    public final void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * お気に入りかどうかを返す。
     *
     * @return お気に入りの場合のみ true
     */
    public final boolean isFavorite() {
        return favorite;
    }

    /**
     * お気に入り状態を設定する。
     *
     * @param favorite
     *            お気に入りを設定する場合には true
     */
    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * 着信音設定を返す
     *
     * @return 着信音設定
     */
    public final String getRingtone() {
        return ringtone;
    }

    /**
     * 着信音設定を設定する
     *
     * @param ringtone
     *            着信音設定
     */
    public final void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    /**
     * 写真URLを返す
     *
     * @return 写真URL
     */
    public final String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Configure the photoUrl value
     *
     * @param photoUrl
     *            The photoUrl to set.
     */
    public final void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * メモを設定します。
     *
     * @param memo
     *            メモ
     */
    public final void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * 登録状態を返す。
     *
     * @return 登録状態
     */
    public final RegistrationType getRegistrationType() {
        return registrationType;
    }

    /**
     * Configure the registrationType value
     *
     * @param registrationType
     *            The registrationType to set.
     */
    public final void setRegistrationType(RegistrationType registrationType) {
        this.registrationType = registrationType;
    }

    /**
     * 状態を返す。
     *
     * @return status
     */
    public final BuddyStatus getStatus() {
        return status;
    }

    /**
     * 状態を設定する。
     *
     * @param status
     *            status
     */
    public final void setStatus(BuddyStatus status) {
        this.status = status;
    }

    /**
     * ブロック状態
     *
     * @return ブロック状態
     */
    public final boolean isBlocked() {
        // This flag is stored apart from status. isStatusBlocked reads status instead, so the two
        // can disagree.
        return blocked;
    }

    /**
     * ブロック状態を設定する
     *
     * @param blocked
     *            blocked state
     */
    public final void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * リストタイプを返す。
     *
     * @return リストタイプ
     */
    public final ListType getListType() {
        return listType;
    }

    /**
     * リストタイプを設定する。
     *
     * @param listType
     *            リストタイプ
     */
    public final void setListType(ListType listType) {
        this.listType = listType;
    }

    /**
     * 機能フラグを取得する。
     *
     * @return 機能フラグ
     */
    public final int getFlags() {
        // The value is a bit set of ContactFlag masks.
        return flags;
    }

    /**
     * 機能フラグを設定する。
     *
     * @param flags
     *            機能フラグ
     */
    public final void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * この連絡先がバディかどうかを返す。
     *
     * @return 機能フラグにバディのフラグが含まれている場合のみ true
     */
    public final boolean isBuddy() {
        // BUDDY is bit 0x08. For example, flags 0x09 (BUDDY and VOICECALL) gives true and 0x07
        // gives false. The buddyType field is not consulted.
        return (ContactFlag.BUDDY.mask & this.flags) != 0;
    }

    /**
     * サービスタイプが {@link AccountKind#LINE_AT} かどうかを返す
     *
     * @return {@link AccountKind#LINE_AT} の場合のみ true、それ以外は false
     */
    public final boolean isLineAt() {
        // Only LINE_AT counts. LINE_AT_OLD and a null service type both give false.
        return serviceType == AccountKind.LINE_AT;
    }

    /**
     * バディタイプを設定する。
     *
     * @param buddyType
     *            バディタイプ
     */
    public final void setBuddyType(BuddyType buddyType) {
        this.buddyType = buddyType;
    }

    /**
     * バディタイプを返す。
     *
     * @return バディタイプ
     */
    public final BuddyType getBuddyType() {
        return buddyType;
    }

    /**
     * リレーション ID を設定する。
     *
     * @param relationType
     *            リレーション ID
     */
    public final void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    /**
     * リレーション ID を返す。
     *
     * @return リレーション ID
     */
    public final int getRelationType() {
        // BuddyConverter stores the contact revision value here, or -1 when there is none.
        return relationType;
    }

    /**
     * サービスタイプを設定する。
     *
     * @param serviceType
     *            サービスタイプ
     */
    public final void setServiceType(final AccountKind serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * サービスタイプを返す。
     *
     * @return サービスタイプ
     */
    public final AccountKind getServiceType() {
        return this.serviceType;
    }

    /**
     * Get the sort order.
     *
     * @return the sort order
     */
    public final int getSortOrder() {
        return sortOrder;
    }

    /**
     * Configure the sort order.
     *
     * @param sortOrder
     *            sort order.
     */
    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * 隠しリストフラグを取得する。
     *
     * @return 隠しリストのフラグ。
     */
    public final boolean isHidden() {
        return hidden;
    }

    /**
     * 隠しリストフラグを指定する
     *
     * @param hidden
     *            隠しリストのフラグ。true は隠しリストであることを示す。
     */
    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * 最終接続日を取得する
     *
     * @return 最終接続日
     */
    public final long getLastSeenTime() {
        return this.lastSeenTime;
    }

    /**
     * 最終接続日を設定する
     *
     * @param lastSeenTime
     *            最終接続日
     */
    public final void setLastSeenTime(long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }

    /**
     * 作成日を取得する。
     *
     * @return 作成日
     */
    public final long getCreatedTime() {
        return createdTime;
    }

    /**
     * 作成日を設定する。
     *
     * @param createdTime
     *            作成日
     */
    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * 更新日を取得する。
     *
     * @return 更新日
     */
    public final long getModifiedTime() {
        return modifiedTime;
    }

    /**
     * 更新日を設定する。
     *
     * @param modifiedTime
     *            更新日
     */
    public final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * hidden 判定を取得する。
     *
     * @return hidden? true: hidden である false: それ以外
     */
    public final boolean isContactHidden() {
        return contactHidden;
    }

    /**
     * hidden 判定を設定する。
     *
     * @param contactHidden
     *            hidden 判定
     */
    public final void setContactHidden(final boolean contactHidden) {
        this.contactHidden = contactHidden;
    }

    /**
     * 同期時刻を保持しているかを返す。
     *
     * @return 同期時刻を保持している場合のみ true
     */
    public final boolean hasSyncTime() {
        // The value must be strictly positive. The default -1 and also 0 both count as no sync
        // time.
        return this.syncTime > 0L;
    }

    /**
     * 同期時刻を取得する。
     *
     * @return 同期時刻
     */
    public final long getSyncTime() {
        return this.syncTime;
    }

    /**
     * 同期時刻を設定する。
     *
     * @param syncTime
     *            同期時刻
     */
    public final void setSyncTime(final long syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * メモを取得します。
     *
     * @return メモ
     */
    public final String getMemo() {
        return this.memo;
    }

    /**
     * 通常の連絡先かどうかの評価を行う。
     *
     * @return 通常の連絡先ならtrue
     */
    public final boolean isNormalRegistered() {
        return isNormalRegisteredState(status, registrationType);
    }

    /**
     * ユーザが通常登録されたかの評価を行う。
     *
     * @return 通常の連絡先ならtrue
     */
    public static final boolean isNormalRegisteredState(BuddyStatus status, RegistrationType registrationType) {
        // The status must be NORMAL, and any registration type except NOT_REGISTERED passes,
        // including null.
        return status == BuddyStatus.NORMAL && registrationType != RegistrationType.NOT_REGISTERED;
    }

    /**
     * 連絡先のステータスがブロック状態かどうかを返す。
     *
     * @return 連絡先のステータスがブロック状態の場合は {@code true}
     */
    public final boolean isStatusBlocked() {
        return isBlockedStatus(status);
    }

    /**
     * 引数のステータスがブロック状態かどうかを返す。
     *
     * @param status
     *            連絡先のステータス
     * @return 連絡先のステータスがブロック状態の場合は {@code true}
     */
    public static final boolean isBlockedStatus(BuddyStatus status) {
        // A null status is not blocked. DELETED_BLOCKED counts here and also in isStatusDeleted.
        if (status != null) {
            switch (status) {
            case BLOCKED: // fall through
            case BLOCKED_RECOMMENDED: // fall through
            case DELETED_BLOCKED:
                return true;
            default:
            }
        }
        return false;
    }

    /**
     * 連絡先のステータスが削除された状態かどうかを返す。
     *
     * @return 連絡先のステータスが削除された状態の場合は {@code true}
     */
    public final boolean isStatusDeleted() {
        // A null status is not deleted. DELETED_BLOCKED is both deleted and blocked.
        if (status != null) {
            switch (status) {
            case DELETED_BLOCKED:
                // fall through
            case DELETED:
                return true;
            default:
            }
        }
        return false;
    }

    // ---- the row of the contacts table

    private String contactId;
    private String contactKey;
    private String name;
    private String serverName;
    private String addressBookName;
    private String customName;
    private boolean unreadStatusMessage;
    private boolean first;
    private int contactType = -1;
    private boolean onAir;
    /** When the contact became a favorite; 0 when it is none. */
    private long favoriteTime;
    private long addedTimeToFriend = -1;
    private String recommendParams;
    private int buddyIconType = -1;

    public final String getContactId() { return contactId; }
    public final void setContactId(String contactId) { this.contactId = contactId; }
    public final String getContactKey() { return contactKey; }
    public final void setContactKey(String contactKey) { this.contactKey = contactKey; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getServerName() { return serverName; }
    public final void setServerName(String serverName) { this.serverName = serverName; }
    public final String getAddressBookName() { return addressBookName; }
    public final void setAddressBookName(String addressBookName) { this.addressBookName = addressBookName; }
    public final String getCustomName() { return customName; }
    public final void setCustomName(String customName) { this.customName = customName; }
    public final boolean isUnreadStatusMessage() { return unreadStatusMessage; }
    public final void setUnreadStatusMessage(boolean unread) { this.unreadStatusMessage = unread; }
    /** The picture's status and path are the ringtone and photo URL that the screens pass as the picture's hash and id. */
    public final String getPictureStatus() { return ringtone; }
    public final void setPictureStatus(String pictureStatus) { this.ringtone = pictureStatus; }
    public final String getPicturePath() { return photoUrl; }
    public final void setPicturePath(String picturePath) { this.photoUrl = picturePath; }
    public final boolean isFirst() { return first; }
    public final void setFirst(boolean first) { this.first = first; }
    public final int getContactType() { return contactType; }
    public final void setContactType(int contactType) { this.contactType = contactType; }
    public final boolean isOnAir() { return onAir; }
    public final void setOnAir(boolean onAir) { this.onAir = onAir; }
    public final long getFavorite() { return favoriteTime; }

    /** A time above zero makes the contact a favorite. */
    public final void setFavorite(long favoriteTime) {
        this.favoriteTime = favoriteTime;
        this.favorite = favoriteTime > 0;
    }

    public final long getAddedTimeToFriend() { return addedTimeToFriend; }
    public final void setAddedTimeToFriend(long time) { this.addedTimeToFriend = time; }
    public final String getRecommendParams() { return recommendParams; }
    public final void setRecommendParams(String recommendParams) { this.recommendParams = recommendParams; }
    public final int getBuddyIconType() { return buddyIconType; }
    public final void setBuddyIconType(int buddyIconType) { this.buddyIconType = buddyIconType; }

    /** The name to show: the user's own name for the contact, else the address book's, else the server's. */
    public final String getDisplayName() {
        for (String candidate : new String[] { customName, addressBookName, serverName }) {
            if (candidate != null && candidate.length() > 0) {
                return candidate;
            }
        }
        return name;
    }
}
