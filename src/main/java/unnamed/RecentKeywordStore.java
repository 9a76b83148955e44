package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The words the user searched for lately, newest first and at most twenty, kept in the app's
 * preferences between load and save.
 */
public final class RecentKeywordStore {

    private static final String PREFS = "search_recent_keywords";
    private static final int MAX = 20;

    private final List<String> keywords = new ArrayList<String>();

    public RecentKeywordStore() {
        load();
    }

    public final synchronized List<String> getKeywords() {
        return new ArrayList<String>(keywords);
    }

    /** A keyword already listed moves to the top. Blank keywords are not kept. */
    public final synchronized void add(String keyword) {
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        keywords.remove(keyword);
        keywords.add(0, keyword);
        while (keywords.size() > MAX) {
            keywords.remove(keywords.size() - 1);
        }
    }

    public final synchronized void remove(String keyword) {
        keywords.remove(keyword);
    }

    public final synchronized void load() {
        keywords.clear();
        String stored = prefs().getString("keywords", null);
        if (stored == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length() && i < MAX; i++) {
                keywords.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A damaged list starts empty.
        }
    }

    public final synchronized void save() {
        prefs().edit().putString("keywords", new JSONArray(keywords).toString()).apply();
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
