package jp.quatenex.linecafe.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import jp.quatenex.myhome.android.activity.write.HashtagListener;

/** Offers the hashtags of the current writing; a picked one goes into the text at the cursor. */
public final class HashtagDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final HashtagListener listener;
    private final ArrayAdapter<String> adapter;

    public HashtagDialog(Context context, HashtagListener listener) {
        super(context);
        this.listener = listener;
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    /** Reloads the tags, before each showing. */
    public final void refresh() {
        adapter.clear();
        adapter.addAll(listener.getTags());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.insertTag(adapter.getItem(position));
        dismiss();
    }
}
