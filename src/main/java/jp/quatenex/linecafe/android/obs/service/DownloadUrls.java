/*
 * Builds object storage download URLs for the current group type at preview, resized and original
 * sizes, plus a fixed thumbnail suffix. Each sized URL goes through buildUrl, which adds the
 * object id, a thumbnail id when the size has one, and a reduced quality parameter when the access
 * service reports small images.
 */
package jp.quatenex.linecafe.android.obs.service;

import java.text.MessageFormat;

import jp.quatenex.line.barato.common.access.ImageSize;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.helper.AppPrefs;

import unnamed.CafeInitializer;
import unnamed.DeviceUtils;
import unnamed.StringUtils;
import unnamed.ThumbnailSize;

public final class DownloadUrls
{

	public static String getPreviewUrl(String objectId)
	{
		return buildUrl(AppPrefs.getCurrentGroupType(), objectId, ThumbnailSize.IMAGE_296x870);
	}

	public static String getResizedUrl(String objectId)
	{
		CafeRequestTarget caferequesttarget = AppPrefs.getCurrentGroupType();
		int maxSize;
		// Low-spec devices get 640 and others 1280; only 1280 picks IMAGE_1280x1280, so 640 maps
		// to IMAGE_460x870.
		if(DeviceUtils.isLowSpecDevice())
			maxSize = 640;
		else
			maxSize = 1280;
		ThumbnailSize thumbnailsize;
		if(maxSize >= 1280)
			thumbnailsize = ThumbnailSize.IMAGE_1280x1280;
		else
			thumbnailsize = ThumbnailSize.IMAGE_460x870;
		return buildUrl(caferequesttarget, objectId, thumbnailsize);
	}

	public static String getOriginalUrl(String objectId)
	{
		return buildUrl(AppPrefs.getCurrentGroupType(), objectId, ThumbnailSize.IMAGE_ORIGINAL);
	}

	public static String getThumbnailUrl(String imageUrl)
	{
		// Appends to an already built image URL, e.g. "x/y" becomes "x/y/100x100".
		return (new StringBuilder()).append(imageUrl).append("/100x100").toString();
	}

	private static String buildUrl(CafeRequestTarget caferequesttarget, String objectId, ThumbnailSize thumbnailsize)
	{
		String pathSegment = caferequesttarget.getPathSegment();
		String thumbnailId = thumbnailsize.getId();
		StringBuilder stringbuilder = new StringBuilder();
		// Result looks like base + "/cafe/{segment}/download.nhn?ver=1.0&oid=ID", then optionally
		// "&tid=..." and "&q=50".
		stringbuilder.append(CafeInitializer.environment.getApiBaseUrl()).append(MessageFormat.format("/cafe/{0}/download.nhn", new Object[] {
			pathSegment
		})).append("?ver=1.0").append("&oid=").append(objectId);
		// Sizes whose id is empty add no tid parameter.
		if(!StringUtils.isEmpty(thumbnailId))
			stringbuilder.append("&tid=").append(thumbnailId);
		if(AppPrefs.getAccessService().getImageSize() == ImageSize.SMALL)
			stringbuilder.append("&q=50");
		return stringbuilder.toString();
	}
}
