package jp.quatenex.line.barato.activity.setting;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.AutoSuggestPrefs;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.SuggestDictionariesTable;
import unnamed.SuggestDictionaryDao;

/**
 * Settings of the sticker suggestions shown while typing: the master switch and, under it, one
 * switch per suggest dictionary (the dictionaries whose words trigger a suggestion).
 */
public class SettingsAutoSuggestActivity extends BaseActivity
{

    /** "Sticker suggestions" (title and master switch). */
    private static final int TITLE = 2131165512;
    /** What the suggestions do, shown under the master switch. */
    private static final int DESCRIPTION = 2131167592;

    private LinearLayout dictionaryList;
    final Set<String> selectedKeys = new LinkedHashSet<String>();

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Header header = new Header(this);
        header.setTitle(TITLE);
        root.addView(header, new LinearLayout.LayoutParams(-1, -2));
        ScrollView scroll = new ScrollView(this);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        AutoSuggestPrefs prefs = AutoSuggestPrefs.getInstance();
        rows.addView(new SettingButton(this, TITLE).setDescription(DESCRIPTION).setChecked(prefs.isEnabled())
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked)
                    {
                        AutoSuggestPrefs.getInstance().setEnabled(checked);
                    }
                }));
        dictionaryList = new LinearLayout(this);
        dictionaryList.setOrientation(LinearLayout.VERTICAL);
        rows.addView(dictionaryList);
        scroll.addView(rows);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        setContentView(root);
        String[] selected = prefs.getSelectedDictionaryKeys();
        if (selected != null)
        {
            selectedKeys.addAll(Arrays.asList(selected));
        }
        new DictionaryLoadTask().execute();
    }

    /** One dictionary row: its name, checked while its key is selected. */
    final void addDictionary(final String key, String name)
    {
        dictionaryList.addView(new SettingButton(this, name).setChecked(selectedKeys.contains(key))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked)
                    {
                        if (checked)
                        {
                            selectedKeys.add(key);
                        } else
                        {
                            selectedKeys.remove(key);
                        }
                        AutoSuggestPrefs.getInstance().setSelectedDictionaryKeys(selectedKeys.toArray(new String[0]));
                    }
                }));
    }

    /** Reads the key and name of every stored dictionary off the main thread. */
    final class DictionaryLoadTask extends AsyncTask<Void, Void, List<String[]>>
    {
        @Override
        protected List<String[]> doInBackground(Void... params)
        {
            List<String[]> dictionaries = new ArrayList<String[]>();
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.AUTO_SUGGEST);
            Cursor cursor = SuggestDictionaryDao.queryAllDictionaries(db);
            try
            {
                while (cursor.moveToNext())
                {
                    dictionaries.add(new String[] { SuggestDictionariesTable.dkey.readString(cursor),
                            SuggestDictionariesTable.displayName.readString(cursor) });
                }
            } finally
            {
                cursor.close();
            }
            return dictionaries;
        }

        @Override
        protected void onPostExecute(List<String[]> dictionaries)
        {
            if (isFinishing())
            {
                return;
            }
            for (String[] dictionary : dictionaries)
            {
                addDictionary(dictionary[0], dictionary[1]);
            }
        }
    }
}
