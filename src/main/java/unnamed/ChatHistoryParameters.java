/*
 * Holds the string parameters of one chat history entry in a single map of name to value and gives
 * typed access to them. String getters return a key's value as it is, numeric getters parse it and
 * fall back to a default, and enum getters map a stored code. The map starts empty, is a caller's
 * map held without copying, or is parsed from a tab-separated string of alternating names and
 * values; serialize and serializeEscaped write that string form back. fromServiceMessage builds an
 * instance from a service message's extras and adds fields by content type. toChatMessage reads a
 * fixed set of keys into a PostMessage, and the product type is parsed once and cached in a field
 * beside the map.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.model.BoardType;
import jp.quatenex.line.barato.model.PostKind;
import jp.quatenex.line.barato.model.PostMessage;
import jp.quatenex.line.barato.service.BuddyRequestType;
import jp.quatenex.line.barato.service.MessageExtras;

/**
 * Chat history parameter object.
 */
public final class ChatHistoryParameters {
    /**
     * Cache for getProductType. It is filled on first read from PRDTYPE and is not refreshed if
     * PRDTYPE changes later through put or putAll.
     */
    private ItemKind productType;

    /**
     * String name, value as pairs.
     */
    private final Map params;

    /**
     * Creates raw parameter object.
     */
    public ChatHistoryParameters() {
        this.params = new HashMap();
    }

    /**
     * Creates parameter object from deserialized object.
     */
    @SuppressWarnings("unchecked")
    public ChatHistoryParameters(final Map parsed) {
        if( parsed != null ) {
            // The caller's map itself is kept, so writes through this object show in that map, and
            // the other way round.
            this.params = parsed;
        } else {
            // A null map gives an empty one, so every getter returns null or its default.
            this.params = new HashMap();
        }
    }

    /**
     * Creates parameter object from serialized object
     */
    public ChatHistoryParameters(final String serialized) {
        params = new HashMap();

        // Nothing to parse when StringUtils.isNotEmpty rejects the string, so the map stays empty.
        if( StringUtils.isNotEmpty(serialized) == false ) {
            return;
        }

        // Fields alternate name, value, name, value. String.split drops trailing empty strings, so
        // "a\t1\tb\t" yields three fields, and b has no value to pair with.
        final String names[] = serialized.split("\t");
        // A single field is a name with no value, so this logs a warning and leaves the map empty.
        if( names == null || names.length <= 1 ) {
            Log.w("ChatHistoryParameters", "failed parse chat history parameters." + names);
            return;
        }

        for( int i = 0; i < names.length; i=i+2 ) {
            final String name = names[i];
            // An odd field count leaves the last name without a value. For example, with 3 fields,
            // when i is 2 the test 3 < 4 holds, so the code logs a warning and stops after the
            // first pair.
            if( names.length < i + 2 ) {
                Log.w("ChatHistoryParameters", "failed parse chat history parameters. name=" + name + " is null." + names);
                break;
            }
            final String value = names[i+1];
            // If a name repeats, the later value replaces the earlier one.
            params.put(name, value);
        }
    }

    /**
     * Returns the held map itself, not a copy, so changes the caller makes affect every getter
     * here.
     */
    @SuppressWarnings("unchecked")
    public final Map<String, String> getParams() {
        return params;
    }

    /**
     * Writes each pair as name, tab, value, tab, then drops the final tab, so a single pair a=1
     * gives "a\t1". Keys and values are written unchanged, and the pair order follows the
     * HashMap's iteration.
     */
    public final String serialize() {
        final StringBuilder sb = new StringBuilder();
        for( Iterator<Map.Entry> i = params.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = i.next();
            sb.append( (String) entry.getKey() ).append("\t").append( (String) entry.getValue() ).append("\t");
        }
        // An empty map yields an empty string. Without this check, deleting from length minus one
        // on an empty builder would throw.
        if( sb.length() > 0 ) {
            sb.delete( sb.length() -1, sb.length() );
        }
        return sb.toString();
    }

    /**
     * Uses the same layout as serialize with three differences: pairs with a null key are skipped,
     * a null value is written as an empty string, and each tab inside a value becomes a space. As
     * a result, a value cannot add extra fields when the string is split again.
     */
    public final String serializeEscaped() {
        final StringBuilder sb = new StringBuilder();
        for( Iterator<Map.Entry> i = params.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = i.next();
            final String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if(key == null) {
                continue;
            }
            if(value != null) {
                value = value.replace( '\t', ' ' );
            } else {
                value = "";
            }
            sb.append(key).append("\t").append(value).append("\t");
        }
        if( sb.length() > 0 ) {
            sb.delete( sb.length() -1, sb.length() );
        }
        return sb.toString();
    }

    /**
     * Depends only on PREVIEW_URL, so it turns false once invalidate has run.
     */
    public final boolean hasPreview() {
        return StringUtils.isNotEmpty(getPreviewUrl());
    }

    public final void setDownloadUrl(String downloadUrl) {
        params.put("DOWNLOAD_URL", downloadUrl);
    }

    /**
     * オブジェクトのダウンロードURL.
     */
    public final String getDownloadUrl() {
        return (String) params.get("DOWNLOAD_URL");
    }

    /**
     * プレビューのURL.
     */
    public final String getPreviewUrl() {
        return (String) params.get("PREVIEW_URL");
    }

    public final String getObsPop() {
        return (String) params.get("OBS_POP");
    }

    public final long getVoipDuration() {
        return getLong("voipDuration", 0);
    }

    public final CallEndReason getVoipResult() {
        final String name = (String) params.get("voipResult");
        // A missing key returns null without calling fromCode.
        return name == null ? null : CallEndReason.fromCode(name);
    }

    public final CallMediaType getVoipType() {
        final String type = (String) params.get("voipType");
        return type == null ? null : CallMediaType.fromCode(type);
    }

    public final void setStickerId(long id) {
        params.put("stickerId", String.valueOf(id));
    }

    /**
     * Returns -1 when stickerId is absent or is not a valid long.
     */
    public final long getStickerId() {
        return getLong("stickerId", -1);
    }

    public final void setStickerPackageId(long id) {
        params.put("stickerPackageId", String.valueOf(id));
    }

    public final long getStickerPackageId() {
        return getLong("stickerPackageId", -1);
    }

    public final void setStickerPackageVer(long ver) {
        params.put("stickerPackageVer", String.valueOf(ver));
    }

    public final long getStickerPackageVer() {
        return getLong("stickerPackageVer", -1);
    }

    public final void setStickerText(String text) {
        params.put("stickerText", text);
    }

    public final void setStickerOption(StickerType option) {
        // Passing NONE or null writes nothing, so any code already in the map stays.
        if( option != null && option != StickerType.NONE ) {
            params.put("stickerOption", option.getCode());
        }
    }

    public final StickerType getStickerOption() {
        final String code = (String) params.get("stickerOption");
        // Turns the stored codes back into types: "A", "S" and "AS" map to their types, while an
        // empty value or any other code reads as NONE.
        return StringUtils.isEmpty(code) ? StickerType.NONE :
            "A".equals(code) ? StickerType.ANIMATION_TYPE :
            "S".equals(code) ? StickerType.SOUND_TYPE :
            "AS".equals(code) ? StickerType.ANIMATION_SOUND_TYPE :
                StickerType.NONE;
    }

    public final ItemKind getProductType() {
        // Parsed once and then cached. While fromValue returns null, the lookup runs again on each
        // call.
        if( productType == null ) {
            productType = ItemKind.fromValue( (String) params.get("PRDTYPE") );
        }
        return productType;
    }

    public final int getMessageTemplate() {
        // Defaults to 1 when MSGTPL is absent or is not a number.
        return getInt("MSGTPL", 1);
    }

    public final String getProductId() {
        return (String) params.get("PRDID");
    }

    public final void setAudioLength(final long length) {
        params.put("AUDLEN", String.valueOf(length));
    }

    public final long getAudioLength() {
        return getLong("AUDLEN", 0);
    }

    public final String getParam(String key) {
        return (String) params.get(key);
    }

    /**
     * Reads the post fields from their own keys, parsing numbers as int with a default of 0 or -1.
     * stickerId is read as an int here, so a long stored by setStickerId that is beyond int range
     * gives -1. The package keys read here are packageId and packageVersion, which are separate
     * from the keys the sticker setters write.
     */
    public final PostMessage toChatMessage() {
        BoardType serviceType = BoardType.fromCode( getParam("serviceType") );
        String serviceName = getParam("serviceName");
        String officialName = getParam("officialName");
        String albumName = getParam("albumName");
        PostKind contentType = PostKind.fromCode( getParam("contentType") );
        String text = getParam("text");
        String postEndUrl = getParam("postEndUrl");
        String cafeId = getParam("cafeId");
        int width = getInt("width", 0);
        int height = getInt("height", 0);
        int mediaCount = getInt("mediaCount", 0);
        String mediaOid = getParam("mediaOid");
        String mediaType = getParam("mediaType");
        String location = getParam("location");
        int stickerId = getInt("stickerId", -1);
        int packageId = getInt("packageId", -1);
        int packageVersion = getInt("packageVersion", -1);
        String locKey = getParam("locKey");
        // This becomes 1 after markDeleted has been called.
        int deleted = getInt("deleted", 0);

        return new PostMessage(serviceType, serviceName, officialName, albumName, contentType, text, postEndUrl,
            cafeId, width, height, mediaCount, mediaOid, mediaType, location, stickerId, packageId, packageVersion, locKey, deleted);
    }
    public final void markDeleted() {
        params.put("deleted", "1");
    }
    /**
     * Entries in values replace entries with the same name, and a null map is ignored. The
     * productType cache is not reset.
     */
    public final void putAll(Map values) {
        if(values != null) {
            params.putAll(values);
        }
    }

    public final BuddyRequestType getMessageTemplateKind() {
        // Reads msgTpl, which is a separate key from the MSGTPL key that getMessageTemplate reads.
        return BuddyRequestType.fromCode((String) params.get("msgTpl"));
    }

    /**
     * @return アプリ名
     */
    public final String getAppName() {
        return (String) params.get("appName");
    }

    public final String getPreviewUrlAlt() {
        return (String) params.get("previewUrl");
    }

    public final String getAppLinkUri() {
        return (String) params.get("a-linkUri");
    }

    public final String getAppInstallUrl() {
        return (String) params.get("a-installUrl");
    }

    public final String getAppLaunchUri() {
        return (String) params.get("a-launchUri");
    }

    public final String getSubText() {
        return (String) params.get("subText");
    }

    public final String getLinkText() {
        return (String) params.get("linkText");
    }

    /**
     * @return URL
     */
    public final String getLinkUri() {
        return (String) params.get("linkUri");
    }

    /**
     * Reads the same a-linkUri key as getAppLinkUri, so both methods return the same value.
     */
    public final String getAppLinkUriAlias() {
        return (String) params.get("a-linkUri");
    }

    /**
     * Reads the same a-installUrl key as getAppInstallUrl.
     */
    public final String getAppInstallUrlAlias() {
        return (String) params.get("a-installUrl");
    }

    /**
     * @return パッケージ名
     */
    public final String getAppPackageName() {
        return (String) params.get("a-packageName");
    }

    public final String getChannelId() {
        return (String) params.get("channelId");
    }

    public final String getMid() {
        return (String) params.get("mid");
    }

    public final void setMid(String mid) {
        params.put("mid", mid);
    }

    public final String getDisplayName() {
        return (String) params.get("displayName");
    }

    public final void setDisplayName(String displayName) {
        params.put("displayName", displayName);
    }

    public final String getFileName() {
        return (String) params.get("FILE_NAME");
    }

    public final void setFileName(String fileName) {
        params.put("FILE_NAME", fileName);
    }

    public final long getFileSize() {
        return getLong("FILE_SIZE", 0);
    }

    public final void setFileSize(long fileSize) {
        params.put("FILE_SIZE", String.valueOf(fileSize));
    }

    public final long getFileExpireTimestamp() {
        return getLong("FILE_EXPIRE_TIMESTAMP", 0);
    }

    public final void setFileExpireTimestamp(long expireTimestamp) {
        params.put("FILE_EXPIRE_TIMESTAMP", String.valueOf(expireTimestamp));
    }

    public final void setRestricted(String value) {
        params.put("RESTRICTED", value);
    }

    /**
     * オブジェクトのダウンロードURL.
     */
    public final String getDownloadLink() {
        // Reads the same DOWNLOAD_URL key as getDownloadUrl.
        return (String) params.get("DOWNLOAD_URL");
    }

    /**
     * メッセージ仕様のリビジョン.
     */
    public final int getSpecRev() {
        // Defaults to 1 when SPEC_REV is absent or is not a number.
        return getInt("SPEC_REV", 1);
    }

    /**
     * 代替表示用の文字列.
     */
    public final String getAltText() {
        return (String)params.get("ALT_TEXT");
    }

    /**
     * リッチメッセージの拡張情報.
     */
    public final String getMarkupJson() {
        return (String)params.get("MARKUP_JSON");
    }

    /**
     * ローカライズ用のキー文字列.
     */
    public final String getLocKey() {
        return (String)params.get("LOC_KEY");
    }

    /**
     * LOC_KEY の引数.
     */
    public final String getLocArgs() {
        return (String)params.get("LOC_ARGS");
    }

    public final void put(final String key, final String value) {
        this.params.put(key, value);
    }

    public final String getValue(final String key) {
        return (String) this.params.get(key);
    }

    public final String getEiAppType() {
        return (String) params.get("EI_APP_TYPE");
    }

    /** トークタイマー */
    public final long getTimer() {
        return getLong("timer", 0);
    }

    public final void setTimer(final long timer) {
        this.params.put("timer", String.valueOf(timer));
    }

    /** 期限切れフラグ */
    public final long getPExpire() {
        return getLong("p_expire", 0);
    }

    /** 暗号化フラグ */
    public final long getCipher() {
        return getLong("cipher", 0);
    }

    /** 暗号化フラグ(cipher-s) */
    public final long getCipherS() {
        return getLong("cipher-s", 0);
    }

    /** トークタイマー:開封フラグ */
    public final boolean isOpened() {
        // Only the value 1 counts as opened. Zero, any other number and non-numbers all read as
        // false.
        return getInt("p_opened", 0) == 1;
    }

    /** 公開中 */
    public static boolean isPublic(final Map parameters) {
        // Static so it can read a raw parameter map without building an instance. A null map or a
        // missing key reads as false.
        return getBoolean(parameters, "PUBLIC");
    }

    /** リッチメニュー確認済みフラグ */
    public final boolean isRichMenuChecked() {
        return getInt("RICHMENU_CHECK", 0) == 1;
    }

    public final void markRichMenuChecked() {
        // Stores "1", the one value that isRichMenuChecked treats as true.
        params.put("RICHMENU_CHECK", "1");
    }

    ////////////////////// internal ///////////////////////

    private final long getLong(String key, long defaultValue) {
        // An absent key returns the default unchanged. A value such as "12" returns 12, while
        // "1.5" or "x" is logged and the default is returned.
        String s = (String) params.get(key);
        if( s != null ) {
            try {
                defaultValue = Long.parseLong(s);
            }catch(NumberFormatException e) {
                Log.w("ChatHistoryParameters", "failed number format.(name=" + key + ",value=" + s + ")");
            }
        }
        return defaultValue;
    }

    private final int getInt(String key, int defaultValue) {
        // Works like getLong, but values beyond int range, such as "3000000000", also fail and
        // return the default.
        String s = (String) params.get(key);
        if( s != null ) {
            try{
                defaultValue = Integer.parseInt(s);
            }catch(NumberFormatException e) {
                Log.w("ChatHistoryParameters", "failed number format.(name=" + key + ",value=" + s + ")");
            }
        }
        return defaultValue;
    }

    private final static boolean getBoolean(final Map params, final String key) {
        if( params == null ) {
            return false;
        }

        // Boolean.parseBoolean returns true only for "true" in any letter case, so "1" or "yes"
        // read as false.
        final String s = (String) params.get(key);
        if( s == null ) {
            return false;
        }

        try {
            return Boolean.parseBoolean(s);
        }catch( NumberFormatException e ) {
            Log.w("ChatHistoryParameters", "failed boolean format.(name=" + key + ",value=" + s + ")");
            return false;
        }
    }

    public static final ChatHistoryParameters fromServiceMessage(MessageExtras options, ContentType type) {

        // options must not be null. A null type (absent, or unknown to this app) keeps only the
        // copied parameters, like the types without a case below.
        final Map params = options.getParamMap();
        // The map from options becomes this object's map, so the typed values set below are
        // written into it and replace any same-named entries it already held.
        final ChatHistoryParameters history = new ChatHistoryParameters(params);

        if( type != null )
        switch( type ) {
        case STICKER:
            // The sticker fields are overwritten from the typed getters of options. A NONE option
            // leaves any stickerOption code the copied map already had.
            history.setDownloadUrl( options.getDownloadUrl() );
            history.setStickerText( options.getStickerText() );
            history.setStickerId( options.getStickerId() );
            history.setStickerPackageId( options.getStickerPackageId() );
            history.setStickerPackageVer( options.getStickerVersion() );
            history.setStickerOption( options.getStickerOption() );
            break;
        case GIFT:
            history.params.put("ORDERID", options.getOrderId());
            history.params.put("PRDTYPE", options.getProductType());
            history.params.put("MSGTPL", String.valueOf(options.getMessageTemplate()));
            // This relies on PRDTYPE being put just above, because this first call fills the
            // productType cache from it.
            if( history.getProductType() == ItemKind.STICKER ) {
                history.setStickerPackageId( options.getStickerPackageId() );
                history.setStickerPackageVer( options.getStickerVersion() );
            }
            break;
        case CALL:
            history.params.put("voipDuration", String.valueOf(options.getDuration()));

            CallEndReason result = options.getResult();
            // The result and media type are written only when they are present. Otherwise
            // voipResult and voipType keep whatever the copied map held, and may be absent.
            if(result != null) {
                history.params.put("voipResult", result.code);
            }
            CallMediaType type_ = options.getType();
            if(type_ != null) {
                history.params.put("voipType", type_.code);
            }
            history.params.put("voipPhone", options.getPhone());
            // falls through: the audio length is set for calls as well
        case AUDIO:
            history.setAudioLength( options.getAudioLength());
            break;
        // Any other content type keeps only the copied parameters.
        default:
            break;
        }

        return history;
    }

    /** The kind of an externally made image, e.g. "YCON". */
    public final String getExtImageType() {
        return (String) params.get("EXT_IMAGE_TYPE");
    }

    /** True when the sender asked that no preview of the content be shown. */
    public final boolean isPreviewDisabled() {
        // True only when PREVIEW_DISABLED holds "true" in any letter case.
        return getBoolean(params, "PREVIEW_DISABLED");
    }

    /** The id of the content's object in the object storage. */
    public final String getObjectId() {
        return (String) params.get("OID");
    }

    public final void setObsObjectId(String objectId) {
        params.put("OID", objectId);
    }

    /** The digest of the stored object, which tells versions of the same object apart. */
    public final String getObjectHash() {
        return (String) params.get("OBJECT_HASH");
    }

    /** The name of the content's file on this device. */
    public final String getLocalName() {
        return (String) params.get("LOCAL_NAME");
    }

    /** The key that grants access to the content on the server. */
    public final String getAccessKey() {
        return (String) params.get("ACCESS_KEY");
    }

    /** Forgets where the content was stored, after the server reported it gone. */
    public final void invalidate() {
        // After these removals, hasPreview is false, and getDownloadUrl, getDownloadLink,
        // getPreviewUrl and getObsPop return null.
        params.remove("DOWNLOAD_URL");
        params.remove("PREVIEW_URL");
        params.remove("OBS_POP");
    }

    /** Extra data that plain text messages carry along. */
    public final String getExtra() {
        return (String) params.get("EXTRA");
    }

    /** The contact that a contact message carries: its mid, which getMid reads. */
    public final void setContactPhone(String mid) {
        params.put("mid", mid);
    }
}
