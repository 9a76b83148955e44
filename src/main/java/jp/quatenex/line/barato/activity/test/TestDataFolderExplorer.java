/*
 * Browses the app's data folder: a full-screen list inside a FrameLayout is rooted at the ROOT_DIR
 * extra or, without it, the app data path. DataFolderAdapter supplies the rows and also handles
 * item clicks, and the title shows the root relative to the app data path.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.io.File;

public class TestDataFolderExplorer extends Activity
{
    private ListView listView;
    private DataFolderAdapter adapter;
    private FrameLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        listView = new ListView(this);
        container.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String initialName = getIntent().getStringExtra("ROOT_DIR");
        if (initialName == null)
        {
            initialName = "/data/data/jp.quatenex.line.barato";
        }
        File root = new File(initialName);
        adapter = new DataFolderAdapter(this, root);
        // title is the path relative to the app data folder
        String dataFolderTitle = root.getAbsolutePath().substring("/data/data/jp.quatenex.line.barato".length());
        this.setTitle(dataFolderTitle.length() == 0 ? "/" : dataFolderTitle);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }
}
