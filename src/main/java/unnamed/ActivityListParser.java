package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import jp.quatenex.myhome.android.model2.ActivityList;
import jp.quatenex.myhome.android.model2.ItemList;
import jp.quatenex.myhome.android.model2.Post;

/**
 * Reads a page of posts: postCount, the posts of postList and existNext, like the other list
 * replies. Entries that are no post are left out.
 */
public final class ActivityListParser extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        return fill(new ActivityList(), json);
    }

    static ItemList fill(final ItemList list, final JSONObject json) {
        list.total = json.optInt("postCount", 0);
        final JSONArray posts = json.optJSONArray("postList");
        if (posts != null) {
            for (int i = 0; i < posts.length(); i++) {
                final Post post = PostJsonParser.parsePost(posts.optJSONObject(i));
                if (post != null) {
                    list.add(post);
                }
            }
        }
        list.hasMore = json.optBoolean("existNext", false);
        return list;
    }
}
