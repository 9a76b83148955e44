package jp.quatenex.line.barato.activity.chathistory.list;

import java.io.File;

/**
 * After a message image was stored under the given file name, redraws the list on the main
 * thread so the rows show it.
 */
final class ImageFileTask implements Runnable {
    final ChatHistoryCursorAdapter adapter;
    final String imageFileName;

    ImageFileTask(ChatHistoryCursorAdapter adapter, String imageFileName) {
        this.adapter = adapter;
        this.imageFileName = imageFileName;
    }

    @Override
    public final void run() {
        if (imageFileName == null || !new File(imageFileName).isFile()) {
            return;
        }
        adapter.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
