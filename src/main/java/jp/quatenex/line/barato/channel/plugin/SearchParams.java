/*
 * Holds paging and sort settings read from a JSON object, with defaults start 1, display 10, sort
 * asc and bot false.
 */
package jp.quatenex.line.barato.channel.plugin;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchParams
{
  int display = 10;
  String sort = "asc";
  int start = 1;
  boolean bot = false;

  SearchParams(JSONObject paramJSONObject)
  {
    if (paramJSONObject != null)
    {
      this.sort = paramJSONObject.optString("sort", "asc");
      this.start = paramJSONObject.optInt("start", 1);
      this.display = paramJSONObject.optInt("display", 10);
      // display is capped at 50 but has no lower bound, so 0 or negative values pass through.
      if (this.display > 50)
        this.display = 50;
      this.bot = paramJSONObject.optBoolean("bot", false);
    }
  }

  /**
   * optJSONObject(0) gives null for an empty array or a non-object element, which leaves all
   * defaults.
   */
  SearchParams(JSONArray paramJSONArray)
  {
    this(paramJSONArray.optJSONObject(0));
  }

  final String orderClause()
  {
    // Only "desc", in any case, sorts descending: sort "DESC" gives "name collate nocase desc",
    // and anything else gives asc.
    return "name collate nocase " + ("desc".equalsIgnoreCase(this.sort) ? "desc" : "asc");
  }
}
