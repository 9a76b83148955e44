/*
 * Parses the downloaded default profile image list into ThumbnailRef items, each built from the
 * serviceCode, sid, oid and tid of one element of the result array. The static tables pair five
 * fixed image keys with five icon resource IDs by index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileImageList {
    /**
     * Index i of imageKeys matches index i of iconResIds, and both arrays hold imageCount entries.
     */
    public static final int imageCount;
    public static final String[] imageKeys;
    public static final int[] iconResIds;
    public List items;

    static {
        imageCount = 5;
        imageKeys = new String[]{"p0000000000000000000000000000001", "p0000000000000000000000000000002", "p0000000000000000000000000000003", "p0000000000000000000000000000004", "p0000000000000000000000000000005"};
        iconResIds = new int[]{0x7f020366, 0x7f020367, 0x7f020368, 0x7f020369, 0x7f02036a};
    }

    public ProfileImageList() {
        super();
        this.items = new ArrayList();
    }

    /**
     * Returns null when the text is not a JSON object or has no result array, and an empty array
     * gives an empty list. If an element is bad, the JSONException is swallowed and the list holds
     * only the items before it.
     */
    public static ProfileImageList fromJson(String json) {
        ProfileImageList list = null;
        try {
            JSONArray results = new JSONObject(json).optJSONArray("result");
            if(results != null) {
                list = new ProfileImageList();
                int count = results.length();
                for(int i = 0; i < count; ++i) {
                    JSONObject entry = results.getJSONObject(i);
                    ThumbnailRef ref = new ThumbnailRef();
                    ref.serviceCode = entry.getString("serviceCode");
                    ref.sid = entry.getString("sid");
                    ref.oid = entry.getString("oid");
                    ref.tid = entry.getString("tid");
                    list.items.add(ref);
                }
            }
        }
        catch(JSONException ignore){
        }
        return list;
    }
}
