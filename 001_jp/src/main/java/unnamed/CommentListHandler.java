package unnamed;

import org.json.JSONObject;

import jp.quatenex.myhome.android.model2.CommentList;

public final class CommentListHandler extends JsonResponseHandler
{
	@Override
	public final Object a(final JSONObject jsonObject)
	{
		final CommentList commentList = new CommentList();
		commentList.totalCount = JsonFields.optInt(jsonObject, "commentCount", 0);
		// Contents and hasNext are read only for a positive commentCount. A zero or absent count
		// gives an empty list with hasNext left as constructed.
		if (commentList.totalCount > 0)
		{
			commentList.addAll(FeedJsonParser.parseComments(jsonObject.optJSONArray("commentList")));
			commentList.hasNext = jsonObject.optBoolean("existNext", false);
		}
		return commentList;
	}
}
