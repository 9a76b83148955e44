/*
 * Shows the contents of one shared preference file, chosen by a PrefFile value, in a full-screen
 * list. createIntent packs the file's ordinal and a long-as-time flag into extras. onCreate builds
 * the FrameLayout and ListView and attaches a PrefsListAdapter. onResume reads the extras back and
 * has the adapter load and redisplay that file.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import unnamed.PrefFile;

public class TestSharedPrefsEditorActivity extends Activity
{
    private ListView listView;
    private FrameLayout layout;
    private PrefsListAdapter adapter;
    /**
     * Refreshed from the intent on every resume; false when the extra is absent.
     */
    boolean longToTime = false;

    /**
     * このActivityの起動Intentを生成する
     * 
     * @param key
     *            設定ファイル
     * @param isLongToTime
     *            値がlong型のキーの内容を時刻と解釈して表示するならtrue、そうでないならfalse
     */
    public final static Intent createIntent(Context context, PrefFile key, boolean isLongToTime)
    {
        final Intent intent = new Intent(context, TestSharedPrefsEditorActivity.class);
        // Only the ordinal travels, and onResume maps it back through PrefFile.values(), so both
        // sides depend on the same enum order.
        intent.putExtra("shared_pref_key", key.ordinal());
        intent.putExtra("long_to_time", isLongToTime);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        layout = new FrameLayout(this);
        listView = new ListView(this);
        layout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        adapter = new PrefsListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A missing extra gives 0, which selects the first PrefFile.
        final int pos = getIntent().getIntExtra("shared_pref_key", 0);
        longToTime = getIntent().getBooleanExtra("long_to_time", false);
        // Loading happens on every resume rather than once in onCreate, so the list is rebuilt
        // each time the activity comes back to the front.
        PrefFile sharedPrefKey = PrefFile.values()[pos];

        // ロード
        adapter.load(sharedPrefKey);
        // 再表示
        adapter.notifyDataSetChanged();
    }

}
