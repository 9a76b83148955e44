/*
 * Builds a PostList of the users who liked an item. The total comes from likeCount, and user
 * entries and the existNext flag are read only when that count is positive.
 */
package unnamed;

import org.json.JSONObject;

import jp.quatenex.myhome.android.model2.PostList;

public final class LikeListHandler extends JsonResponseHandler
{
	@Override
	public final Object parseResult(final JSONObject jsonObject)
	{
		final PostList likeList = new PostList();
		likeList.total = JsonFields.optInt(jsonObject, "likeCount", 0);
		if (likeList.total > 0)
		{
			likeList.addAll(FeedJsonParser.parseLikes(jsonObject.optJSONArray("userList"), true));
			likeList.hasMore = jsonObject.optBoolean("existNext", false);
		}
		return likeList;
	}
}
