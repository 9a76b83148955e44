/*
 * Turns an OBSRequest into an ObsRequest and its HTTP headers for upload. buildUploadRequest maps
 * the upload type to an ObjectType, derives the object name from the target's prefix and, for JPEG
 * requests, sets a quality. createUploadHeaders picks a header set by target type and casts the
 * request to the matching subclass. createUploadRequest never applies JPEG quality, while
 * createImageUploadRequest applies it only for IMAGE uploads.
 */
package jp.quatenex.linecafe.android.helper;

import android.text.TextUtils;

import java.util.Map;

import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsRequestHeaders;
import jp.quatenex.linealbum.android.obs.AlbumOBSUploadRequest;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.obs.net.OBSRequest;
import jp.quatenex.linecafe.android.obs.service.CafeOBSUploadRequest;
import jp.quatenex.myhome.writeform.obs.MyHomeOBSUploadRequest;

import jp.quatenex.line.barato.common.access.MediaType;

public final class ObsUploadRequestFactory {
	
	public static ObsRequest createUploadRequest(OBSRequest request) {
		return buildUploadRequest(request, false);
	}
	
	public static ObsRequest createImageUploadRequest(OBSRequest request) {
		boolean jpegReq = request.getUploadType() == MediaType.IMAGE;
		return buildUploadRequest(request, jpegReq);
	}
	
	public static ObsRequest buildUploadRequest(OBSRequest request, boolean jpegReq) {
		// The file path becomes the oid, and the object id becomes the name after createFileName
		// rewrites it.
		String oid = request.getFilePath();
		ObjectType objectType = toObjectType(request.getUploadType());
		CafeRequestTarget target = request.getTargetType();
		String filename = request.getObjectId();
		filename = createFileName(target, toObjectType(request.getUploadType()), filename);

		ObsRequest obsRequest = new ObsRequest()
				.setOid(oid).setType(objectType).setName(filename);

		if (jpegReq) {
			// Quality comes from getSize() when it lies in 1..100; any other value, such as 0 or
			// 150, falls back to 50.
			if (request.getSize() <= 0 || request.getSize() > 100) {
				obsRequest.setQuality(50);
			} else {
				obsRequest.setQuality(request.getSize());
			}
		}
		
		return obsRequest;
	}
	
	/**
	 * The request's concrete class must match its target type: MYHOME needs a
	 * MyHomeOBSUploadRequest, ALBUM needs an AlbumOBSUploadRequest, and every other target needs a
	 * CafeOBSUploadRequest, otherwise the cast throws ClassCastException.
	 */
	public static Map createUploadHeaders(OBSRequest request, boolean jpegReq) {
		Map headers;
		
		if (request.getTargetType() == CafeRequestTarget.MYHOME) {
			MyHomeOBSUploadRequest mhRequest = (MyHomeOBSUploadRequest)request;
			headers = ObsRequestHeaders.create(mhRequest.uploadKey, jpegReq);
			headers.put("User-Agent", mhRequest.requestId);
			
		} else if (request.getTargetType() == CafeRequestTarget.ALBUM) {
			AlbumOBSUploadRequest albumRequest = (AlbumOBSUploadRequest)request;
			headers = ObsRequestHeaders.create(AppFacade.getHomePage(), jpegReq);
			headers.put("User-Agent", AppFacade.getAppIdentifier());
			headers.put("X-Line-ChannelToken", AppFacade.getHomePage());
			headers.put("X-Line-Mid", albumRequest.getObjectKey());
			headers.put("X-Line-Album", albumRequest.getUploadPath());
			
		} else {
			CafeOBSUploadRequest cafeRequest = (CafeOBSUploadRequest)request;
			headers = ObsRequestHeaders.create(AppPrefs.getNote(), jpegReq);
			headers.put("User-Agent", AppPrefs.getUserAgent());
			headers.put("X-Line-ChannelToken", AppPrefs.getNote());
			headers.put("X-Line-Cafe", cafeRequest.getCafeName());
			
			// A SINGLE target sends the cafe id as X-Line-Mid; other cafe targets send it as
			// X-Line-Group, and only when it is non-empty.
			if (request.getTargetType() == CafeRequestTarget.SINGLE)
				headers.put("X-Line-Mid", cafeRequest.getCafeId());
			else
				if (!TextUtils.isEmpty(cafeRequest.getCafeId()))
					headers.put("X-Line-Group", cafeRequest.getCafeId());
		}
		
		return headers;
	}
	
	/**
	 * A null or empty name gives "". A video name already shaped as prefix, a dot and three
	 * characters is kept as is. Otherwise the base is replaced by the prefix and the extension is
	 * kept, so prefix "p" and "clip.mp4" give "p.mp4". A name with no usable extension is returned
	 * unchanged. Every non-video type becomes prefix plus ".jpg".
	 */
	private static String createFileName(CafeRequestTarget target, ObjectType objectType, String filename) {
		
		if (TextUtils.isEmpty(filename))
			return "";
		
		String prefix = target.getPrefix();
		
		switch (objectType) {
		case OBJECTTYPE_VIDEO:
			int len = filename.length();

			if (filename.startsWith(prefix + ".") && len == (prefix + ".xxx").length()) {
				return filename;
			}

			StringBuilder stringbuilder = new StringBuilder();
			int extPos = filename.lastIndexOf('.');

			if (extPos > 0 && extPos + 1 < len) {
				filename = stringbuilder.append(prefix).append(".").append(filename.substring(extPos + 1)).toString();
			}
			return filename;
		default:
			filename = prefix + ".jpg";
			break;
		}
		
		return filename;
	}
	
	/**
	 * IMAGE maps to the image type, VIDEO and SNAPMOVIE to video, and everything else to
	 * OBJECTTYPE_NOMAL. A null mediaType makes the switch throw NullPointerException.
	 */
	private static ObjectType toObjectType(MediaType mediaType) {
		ObjectType objectType;

		switch (mediaType) {
		case IMAGE:
			objectType = ObjectType.OBJECTTYPE_IMAGE;
			break;
		case VIDEO:
		case SNAPMOVIE:
			objectType = ObjectType.OBJECTTYPE_VIDEO;
			break;
		default:
			objectType = ObjectType.OBJECTTYPE_NOMAL;
			break;
		}

		return objectType;
	}

}
