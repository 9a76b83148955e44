package jp.quatenex.linealbum.android.activity.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;
import jp.quatenex.linecafe.android.helper.DialogTask;

import unnamed.AlbumApi;

/**
 * Renames an album: the new title goes to the album server, and the screen closes with RESULT_OK
 * so the album screen reads the album again.
 */
public class ChangeAlbumTitleActivity extends BaseActivity {

    public static Intent createIntent(Context context, String homeId, long albumId, String title) {
        Intent intent = new Intent(context, ChangeAlbumTitleActivity.class);
        intent.putExtra("homeId", homeId);
        intent.putExtra("albumId", albumId);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_change_title_activity);
        final String homeId = getIntent().getStringExtra("homeId");
        final long albumId = getIntent().getLongExtra("albumId", 0L);
        final EditText titleEdit = (EditText) findViewById(R.id.album_change_title_edit);
        titleEdit.setText(getIntent().getStringExtra("title"));
        Header header = (Header) findViewById(R.id.common_header);
        header.setTitle(R.string.album_detail_rename);
        header.setRightButtonLabel(R.string.save);
        header.showRightButton();
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String title = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                new DialogTask(ChangeAlbumTitleActivity.this, new CafeErrorReportingTask() {
                    @Override
                    public boolean doTask() {
                        return new AlbumApi(homeId).getAlbum(albumId, title) != null;
                    }

                    @Override
                    public void onSuccess() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).execute(new Void[0]);
            }
        });
    }
}
