/*
 * Builds a HomeSummary for the profile popup from a result object. When recentPhotos is present it
 * fills one URL and post-id pair per array slot, builds the cover URL from the object's own media,
 * and reads hasNewPost and expireTime. Otherwise, including for a null result, every field gets an
 * empty or zero default.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;
import jp.quatenex.myhome.android.model.HomeSummary;
import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model.RecentPhoto;
import jp.quatenex.myhome.android.model.Media;


public final class ProfilePopupHandler extends JsonResponseHandler
{
	@Override
	public final Object parseResult(final JSONObject jsonObject)
	{
		final HomeSummary info = new HomeSummary();
		String coverUrl;
		if (jsonObject != null && jsonObject.has("recentPhotos"))
		{
			final JSONArray photos = jsonObject.optJSONArray("recentPhotos");
			if (photos == null)
			{
				// A recentPhotos value that is not an array gives an empty array.
				info.recentPhotoUrls = new String[0][0];
			}
			else
			{
				final int length = photos.length();
				// Each row holds the URL and then the post id. Slots that are not objects or fail
				// isValid stay null, so entries [ok, bad, ok] leave row 1 as {null, null}.
				info.recentPhotoUrls = new String[length][2];
				for (int i = 0; i < length; ++i)
				{
					if (photos.optJSONObject(i) != null)
					{
						final JSONObject photoJson = photos.optJSONObject(i);
						RecentPhoto photo;
						if (photoJson != null)
						{
							photo = (RecentPhoto)FeedJsonParser.fillMedia(photoJson, true, new RecentPhoto());
							if (photo != null)
							{
								photo.postId = JsonFields.optString(photoJson, "postId", "");
							}
							if (!photo.isValid())
							{
								photo = null;
							}
						}
						else
						{
							photo = null;
						}
						if (photo != null)
						{
							info.recentPhotoUrls[i][0] = photo.buildUrl(PhotoSize.PROFILE_POPUP_PHOTOS);
							info.recentPhotoUrls[i][1] = photo.postId;
						}
					}
				}
			}
			final Media parseMedia = FeedJsonParser.parseMedia(jsonObject, true);
			if (parseMedia != null)
			{
				coverUrl = parseMedia.buildUrl(PhotoSize.COVER);
			}
			else
			{
				// With no cover media the URL is an empty string, not null.
				coverUrl = "";
			}
			info.coverImageUrl = coverUrl;
			info.hasNewPost = jsonObject.optBoolean("hasNewPost");
			info.expireTime = jsonObject.optLong("expireTime");
		}
		else
		{
			info.coverImageUrl = "";
			info.recentPhotoUrls = new String[0][0];
			info.hasNewPost = false;
			info.expireTime = 0L;
		}
		return info;
	}
}
