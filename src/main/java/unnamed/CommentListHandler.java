/*
 * Turns a successful comment-list result into a TrimmedList. The total comes from commentCount, or
 * 0 when it is absent, and the items and hasMore flag are read only when that total is positive.
 */
package unnamed;

import org.json.JSONObject;

import jp.quatenex.myhome.android.model2.TrimmedList;

public final class CommentListHandler extends JsonResponseHandler
{
	@Override
	public final Object parseResult(final JSONObject jsonObject)
	{
		final TrimmedList commentList = new TrimmedList();
		commentList.total = JsonFields.optInt(jsonObject, "commentCount", 0);
		if (commentList.total > 0)
		{
			commentList.addAll(FeedJsonParser.parseComments(jsonObject.optJSONArray("commentList")));
			commentList.hasMore = jsonObject.optBoolean("existNext", false);
		}
		return commentList;
	}
}
