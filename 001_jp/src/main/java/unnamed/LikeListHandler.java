package unnamed;

import org.json.JSONObject;

import jp.quatenex.myhome.android.model2.LikeList;

public final class LikeListHandler extends JsonResponseHandler
{
	@Override
	public final Object a(final JSONObject jsonObject)
	{
		final LikeList likeList = new LikeList();
		likeList.totalCount = JsonFields.optInt(jsonObject, "likeCount", 0);
		// Users and hasNext are read only for a positive likeCount. Otherwise the list stays
		// empty.
		if (likeList.totalCount > 0)
		{
			likeList.addAll(FeedJsonParser.parseLikes(jsonObject.optJSONArray("userList"), true));
			likeList.hasNext = jsonObject.optBoolean("existNext", false);
		}
		return likeList;
	}
}
