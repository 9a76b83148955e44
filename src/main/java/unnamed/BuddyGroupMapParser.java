/*
 * Turns a group-membership sync response into a map from PrivacyGroup to member ids. Each element
 * of the "updated" array becomes one key built from its "gid" and "memberUpdated", mapped to the
 * strings in its "members" array. A missing "updated" array gives an empty map and a missing
 * "members" array an empty list, while a missing "gid" or "memberUpdated" fails the whole parse.
 * ContactApi.syncBuddyGroupMembers hands this parser to the API client.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.myhome.android.model.PrivacyGroup;

import org.json.JSONArray;
import org.json.JSONObject;

final class BuddyGroupMapParser extends JsonResponseHandler
{
    @Override
    public final Object parseResult(final JSONObject jsonObject) {
        try {
            final Map<PrivacyGroup, List<String>> hashMap = new HashMap<PrivacyGroup, List<String>>();
            final JSONArray optJSONArray = jsonObject.optJSONArray("updated");
            if (optJSONArray != null) {
                for (int length = optJSONArray.length(), i = 0; i < length; ++i) {
                    final JSONObject jsonObject2 = optJSONArray.getJSONObject(i);
                    // getLong throws when the key is absent, and the catch below passes that
                    // exception on unchanged, so one malformed entry discards the entries already
                    // parsed.
                    final long long1 = jsonObject2.getLong("gid");
                    final long long2 = jsonObject2.getLong("memberUpdated");
                    final List<String> list = new ArrayList<String>();
                    final JSONArray optJSONArray2 = jsonObject2.optJSONArray("members");
                    if (optJSONArray2 != null) {
                        for (int length2 = optJSONArray2.length(), j = 0; j < length2; ++j) {
                            list.add(optJSONArray2.getString(j));
                        }
                    }
                    hashMap.put(new PrivacyGroup(long1, long2), list);
                }
            }
            return hashMap;
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    // Rethrows a checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
