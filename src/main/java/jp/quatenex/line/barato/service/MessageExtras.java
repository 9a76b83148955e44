/*
 * Gives a typed view over a message's string-keyed metadata map. Each getter reads one key and
 * converts it, and each setter writes the value back as a string. The map passed in is wrapped
 * directly rather than copied, so writes are visible to the caller, and getParams and getParamMap
 * return that same map. Numeric getters fall back to a default instead of throwing when a key is
 * missing or unparsable.
 */
package jp.quatenex.line.barato.service;

import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.common.access.StickerType;

import unnamed.CallEndReason;
import unnamed.CallMediaType;
import unnamed.EmoticonVersion;

public final class MessageExtras
{
	private final Map params;

	public MessageExtras(Map map)
	{
		// A null map is replaced with a fresh empty HashMap so the getters and setters never
		// dereference null.
		if (map == null) {
			params = new HashMap();
		} else {
			params = map;
		}
	}

	public final Map getParams()
	{
		return params;
	}

	public final String getDownloadUrl()
	{
		return (String)params.get("DOWNLOAD_URL");
	}

	public final long getStickerId()
	{
		// -1 marks a missing or unparsable id; parseLong(null) throws NumberFormatException, which
		// lands in the catch.
		long stickerId = -1;
		try {
			stickerId = Long.parseLong((String)params.get("STKID"));
		} catch (Exception e) {
		}
		return stickerId;
	}

	public final void setStickerId(long id)
	{
		params.put("STKID", String.valueOf(id));
	}

	public final long getStickerPackageId()
	{
		long stickerPackageId = -1;
		try {
			stickerPackageId = Long.parseLong((String)params.get("STKPKGID"));
		} catch (Exception e) {
		}
		return stickerPackageId;
	}

	public final void setStickerPackageId(long id)
	{
		params.put("STKPKGID", String.valueOf(id));
	}

	public final long getStickerVersion()
	{
		long stickerVersion = -1;
		try {
			stickerVersion = Long.parseLong((String)params.get("STKVER"));
		} catch (Exception e) {
		}
		return stickerVersion;
	}

	public final StickerType getStickerOption()
	{
		StickerType stickerType;
		try {
			// If StickerType.fromCode throws, the option falls back to NONE.
			stickerType = StickerType.fromCode((String)params.get("STKOPT"));
		} catch (Exception e) {
			stickerType = StickerType.NONE;
		}
		return stickerType;
	}

	public final void setStickerOption(StickerType type)
	{
		// Passing null or NONE writes nothing, so NONE is never stored under STKOPT.
		if (type != null && type != StickerType.NONE) {
			params.put("STKOPT", type.getCode());
		}
	}

	public final void setStickerVersion(long version)
	{
		params.put("STKVER", String.valueOf(version));
	}

	public final String getStickerText()
	{
		return (String)params.get("STKTXT");
	}

	public final String getOrderId()
	{
		return (String)params.get("ORDERID");
	}

	public final String getProductType()
	{
		return (String)params.get("PRDTYPE");
	}

	public final int getMessageTemplate()
	{
		// The template defaults to 1 when MSGTPL is absent or not an integer.
		int messageTemplate = 1;
		try {
			messageTemplate = Integer.parseInt((String)params.get("MSGTPL"));
		} catch (Exception e) {
		}
		return messageTemplate;
	}

	public final long getDuration()
	{
		String duration = (String)params.get("DURATION");
		// A missing DURATION and a non-numeric one both read as 0.
		if (duration == null) {
			return 0L;
		}
		try {
			return Long.parseLong(duration);
		} catch (NumberFormatException numberformatexception) {
			return 0L;
		}
	}

	public final CallEndReason getResult()
	{
		return CallEndReason.fromCode((String)params.get("RESULT"));
	}

	public final CallMediaType getType()
	{
		return CallMediaType.fromCode((String)params.get("TYPE"));
	}

	public final String getPhone()
	{
		return (String)params.get("PHONE");
	}

	public final long getAudioLength()
	{
		String audioLengthString = (String)params.get("AUDLEN");
		if (audioLengthString == null) {
			return 0L;
		}
		try {
			// The value is held as a decimal string, so it is parsed as a double and truncated:
			// "1500.0" from setAudioLength(1500) reads as 1500, and "12.7" reads as 12.
			return (long)Double.parseDouble(audioLengthString);
		} catch (NumberFormatException numberformatexception) {
			return 0L;
		}
	}

	public final void setAudioLength(long length)
	{
		// The length is written as a double string, so 1500 becomes "1500.0", which is the form
		// getAudioLength parses.
		params.put("AUDLEN", String.valueOf((double)length));
	}

	public final void setMid(String mid)
	{
		params.put("mid", mid);
	}

	public final void setDisplayName(String displayName)
	{
		params.put("displayName", displayName);
	}

	public final Map getParamMap()
	{
		return params;
	}

	/**
	 * Extra data of a plain text message, read back by ChatHistoryParameters.getExtra. A message
	 * with none carries no entry: the metadata goes out as a map of strings, which holds no null.
	 */
	public final void setExtra(String extra)
	{
		if (extra != null) {
			params.put("EXTRA", extra);
		}
	}

	public final String getFileName()
	{
		return (String)params.get("FILE_NAME");
	}

	public final void setFileName(String fileName)
	{
		params.put("FILE_NAME", fileName);
	}

	public final long getFileSize()
	{
		// A missing or bad size falls back to 0 here, not -1.
		long fileSize = 0;
		try {
			fileSize = Long.parseLong((String)params.get("FILE_SIZE"));
		} catch (Exception e) {
		}
		return fileSize;
	}

	public final void setFileSize(long fileSize)
	{
		params.put("FILE_SIZE", String.valueOf(fileSize));
	}

	public final long getFileExpireTimestamp()
	{
		// A missing or unparsable expiry reads as 0.
		long expireTimeStamp = 0;
		try {
			expireTimeStamp = Long.parseLong((String)params.get("FILE_EXPIRE_TIMESTAMP"));
		} catch (Exception e) {
		}
		return expireTimeStamp;
	}

	/** The object storage id of the message's file. */
	public final String getObsObjectId()
	{
		return (String)params.get("OID");
	}

	public final String getRestricted()
	{
		return (String)params.get("RESTRICTED");
	}

	// Only versions newer than V1 are stored
	public final void setEmtVersion(EmoticonVersion version)
	{
		if (version != null && version.getVersion() > EmoticonVersion.V1.getVersion()) {
			params.put("EMTVER", String.valueOf(version.getVersion()));
		}
	}

	public final void setRichMenuCheck(boolean richMenuType)
	{
		// The flag is stored as the string TRUE or FALSE.
		params.put("RICHMENU_CHECK", richMenuType ? "TRUE" : "FALSE");
	}
}
