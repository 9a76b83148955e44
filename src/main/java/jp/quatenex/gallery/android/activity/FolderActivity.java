package jp.quatenex.gallery.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ErrorReporter;
import unnamed.PhotoLoadTask;
import unnamed.QuantityStrings;
import unnamed.ThumbnailAdapter;

/**
 * The pictures of one gallery folder as a grid. A tap on a picture opens it in the detail screen,
 * a tap on its check mark picks it; attaching returns the picks.
 */
public class FolderActivity extends BaseGalleryActivity {

    public View loadingProgress;
    public TextView countText;
    public View emptyView;
    public GridView gridView;
    public ThumbnailAdapter thumbnailAdapter;
    public MediaType mediaType;
    public long bucketId;
    private PhotoLoadTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_screen_folder_main);
        mediaType = config.mediaType == null ? MediaType.IMAGE : config.mediaType;
        bucketId = getIntent().getLongExtra("bucketId", 0L);
        String bucketName = getIntent().getStringExtra("bucketName");
        if (bucketName != null) {
            setTitle(bucketName);
        }
        loadingProgress = findViewById(R.id.image_loading_progress);
        countText = (TextView) findViewById(R.id.image_count_text);
        emptyView = findViewById(R.id.empty_view);
        gridView = (GridView) findViewById(R.id.gallery_folder_grid);
        gridView.setNumColumns(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 3);
        loadTask = new PhotoLoadTask(this, new FolderLoadTask(this, mediaType, bucketId));
        loadTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (thumbnailAdapter != null) {
            thumbnailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (thumbnailAdapter != null) {
            thumbnailAdapter.changeCursor(null);
        }
        super.onDestroy();
    }

    /** The detail screen for this folder's pictures; album folders open the album's. */
    public Intent createDetailIntent(Context context) {
        return PhotoDetailActivity.createIntent(context, unnamed.DetailMode.DETAIL);
    }

    /** Opens the picture at position of this folder in the detail screen. */
    public final void openDetail(int position) {
        Intent intent = createDetailIntent(this);
        intent.putExtra("bucketId", bucketId);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1002);
    }

    /** Picks or drops the picture whose check area was tapped (the view's tag is its item). */
    public void onClickSelectImage(View view) {
        if (!(view.getTag() instanceof MediaItem)) {
            return;
        }
        MediaItem item = (MediaItem) view.getTag();
        ImageView check = (ImageView) view.findViewById(R.id.image_select);
        MediaSet selected = (MediaSet) locator.get("selectedItems", MediaSet.class);
        if (check.isSelected()) {
            selected.remove(item.id);
            item.selected = false;
            check.setSelected(false);
            return;
        }
        if (selected.size() >= config.maxSelectCount) {
            int limit = config.limitSelectCount;
            ErrorReporter.show(QuantityStrings.getQuantityString(R.plurals.gallery_alert_exceed_max_selectable_count_p, limit, Integer.valueOf(limit)));
            return;
        }
        item.selected = true;
        selected.add(item);
        check.setSelected(true);
    }

    public void onClickAttach(View view) {
        MediaSet selected = (MediaSet) locator.get("selectedItems", MediaSet.class);
        if (selected.size() > 0) {
            attachSelection();
        }
    }

    /** With pictures picked, the user confirms first: opening other apps ends the gallery. */
    public void onClickApps(View view) {
        MediaSet selected = (MediaSet) locator.get("selectedItems", MediaSet.class);
        if (selected.size() > 0) {
            DialogUtil.showConfirm(this, QuantityStrings.getQuantityString(R.plurals.gallery_do_you_launch_apps_p, selected.size(),
                    Integer.valueOf(selected.size())), new FolderAppsClickListener(this));
        } else {
            onClickApps();
        }
    }

    public void onClickApps() {
        Intent data = new Intent();
        data.putExtra("launchApps", true);
        setResult(RESULT_OK, data);
        cleanUp();
        finish();
    }
}
