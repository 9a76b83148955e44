package jp.quatenex.line.barato.activity.grouphome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.linealbum.android.activity.album.AlbumListActivity;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;
import jp.quatenex.myhome.android.activity.write.WriteParams;
import jp.quatenex.myhome.android.model.GroupSourceType;
import unnamed.AppHelper;
import unnamed.DisplayUtils;
import unnamed.AsyncTaskUtils;

/**
 * Shown when the user opens the home (notes, albums) of a one-to-one chat that has none yet. It
 * tells what the home is and lets the user make it; the screen then goes on with what the user
 * was doing: writing a note (WriteParams), an album upload (the albums with its items) or the home
 * itself (anything else).
 */
public final class OneToOneHomeGuideActivity extends BaseActivity {

    private static final String EXTRA_MID = "mid";
    private static final String EXTRA_PENDING = "pending";

    /** The friend the home is shared with. */
    String mid;
    String displayName;
    /** What the user was doing when the guide opened; null when only the home was asked for. */
    Parcelable pending;
    /** Set by the first confirmation; later taps do nothing while it exists. */
    GuideSaveTask saveTask;

    public static void start(Context context, String mid, Parcelable pending) {
        Intent intent = new Intent(context, OneToOneHomeGuideActivity.class);
        intent.putExtra(EXTRA_MID, mid);
        if (pending != null) {
            intent.putExtra(EXTRA_PENDING, pending);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String mid, WriteParams params) {
        start(context, mid, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mid = intent.getStringExtra(EXTRA_MID);
        pending = intent.getParcelableExtra(EXTRA_PENDING);
        if (mid == null) {
            finish();
            return;
        }
        displayName = AppHelper.getDisplayName(mid, false, true);

        int padding = DisplayUtils.dpToPx(24f);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(getString(R.string.oth_homeguide_title, displayName));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView description = new TextView(this);
        description.setText(getString(R.string.oth_homeguide_desc, displayName));
        description.setGravity(Gravity.CENTER);
        description.setPadding(0, padding / 2, 0, padding);
        root.addView(description, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button make = new Button(this);
        make.setText(R.string.oth_homeguide_make);
        make.setOnClickListener(new GuideClickListener(this, true));
        root.addView(make, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button later = new Button(this);
        later.setText(R.string.common_button_cancel);
        later.setOnClickListener(new GuideClickListener(this, false));
        root.addView(later, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AsyncTaskUtils.cancel(saveTask);
    }

    /** The home is made (homeId): the user goes on where the guide interrupted. */
    final void onHomeCreated(String homeId) {
        Intent upload = pending instanceof AlbumListActivity.ShareToAlbumData
                ? ((AlbumListActivity.ShareToAlbumData) pending).uploadIntent(this) : null;
        if (pending instanceof WriteParams) {
            PostWriteActivity.startGroupWrite(this, -1, homeId, (WriteParams) pending);
        } else if (upload != null) {
            startActivity(upload);
        } else {
            startActivity(GroupHomeActivity.createIntent(this, mid, Boolean.FALSE,
                    pending != null ? GroupHomeTab.TAB_ALBUM : GroupHomeTab.TAB_NOTE, GroupSourceType.UNDEFINED));
        }
        finish();
    }

    /** The home could not be made; the user may try again. */
    final void onHomeFailed(Exception e) {
        saveTask = null;
        unnamed.ApiErrorDispatcher.showErrorDialog(this, e, true);
    }
}
