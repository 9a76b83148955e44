package com.linecorp.linekeep.ui.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.model.KeepContentViewModel;
import com.linecorp.linekeep.ui.KeepCommonActionBarActivity;
import com.linecorp.linekeep.ui.KeepManager;
import com.linecorp.linekeep.ui.common.KeepActionProcessor;
import com.linecorp.linekeep.ui.common.KeepDeleteTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.keep.KeepContentShareModel;

import unnamed.AlertDialogBuilder;
import unnamed.KeepContentType;
import unnamed.KeepShareHelper;
import unnamed.KeepTab;
import unnamed.ServiceLocator;

/**
 * The detail screen: pages through the given contents, starting at one, and sends, saves or
 * deletes the shown one. The ids deleted here go back to the caller (getDeletedIds).
 */
public class KeepDetailActivity extends KeepCommonActionBarActivity {

    static final String EXTRA_CLIENT_IDS = "clientIds";

    static final String EXTRA_CLIENT_ID = "clientId";

    static final String EXTRA_DELETED_IDS = "deletedIds";

    static final int MENU_SEND = 1;

    static final int MENU_SAVE = 2;

    static final int MENU_DELETE = 3;

    final ArrayList<String> clientIds = new ArrayList<String>();

    final ArrayList<String> deletedIds = new ArrayList<String>();

    ViewPager pager;

    private DetailPagerAdapter adapter;

    /** The contents listed in the tab, in their order there. */
    public static Intent createIntent(Activity activity, KeepTab tab, String clientId) {
        KeepManager manager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);
        ArrayList<String> ids = new ArrayList<String>();
        for (KeepContentViewModel row : manager.getViewModels(tab)) {
            if (row.getClientId() != null) {
                ids.add(row.getClientId());
            }
        }
        return createIntent(activity, ids, clientId);
    }

    public static Intent createIntent(Activity activity, ArrayList clientIds, String clientId) {
        Intent intent = new Intent(activity, KeepDetailActivity.class);
        intent.putStringArrayListExtra(EXTRA_CLIENT_IDS, clientIds);
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        return intent;
    }

    /** The ids that the detail screen deleted; empty when it deleted none. */
    public static List<String> getDeletedIds(Intent data) {
        List<String> ids = data == null ? null : data.getStringArrayListExtra(EXTRA_DELETED_IDS);
        return ids != null ? ids : new ArrayList<String>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> ids = getIntent().getStringArrayListExtra(EXTRA_CLIENT_IDS);
        String clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
        if (ids != null) {
            clientIds.addAll(ids);
        }
        if (clientId != null && !clientIds.contains(clientId)) {
            clientIds.add(0, clientId);
        }
        if (savedInstanceState != null) {
            List<String> deleted = savedInstanceState.getStringArrayList(EXTRA_DELETED_IDS);
            if (deleted != null) {
                deletedIds.addAll(deleted);
                clientIds.removeAll(deleted);
                setDeletedResult();
            }
        }
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        setContentView(pager);
        adapter = new DetailPagerAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(Math.max(clientIds.indexOf(clientId), 0));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }
        });
        if (clientIds.isEmpty()) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_DELETED_IDS, deletedIds);
    }

    /** The id of the page shown; null when none is left. */
    final String currentClientId() {
        int position = pager.getCurrentItem();
        return position < clientIds.size() ? clientIds.get(position) : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SEND, Menu.NONE, R.string.keep_menu_send_to_chat);
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.keep_menu_save_to_device);
        menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.keep_btn_delete);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        KeepAbstractDetailFragment page = adapter.pageOf(currentClientId());
        menu.findItem(MENU_SEND).setEnabled(page == null || page.shareEnabled);
        menu.findItem(MENU_SAVE).setEnabled(page == null || page.saveEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final String clientId = currentClientId();
        KeepManager manager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);
        KeepContentDTO content = clientId == null ? null : manager.getContent(clientId);
        switch (item.getItemId()) {
            case MENU_SEND:
                if (content != null) {
                    startActivity(KeepShareHelper.createShareIntent(
                            new KeepContentShareModel[] {KeepShareHelper.createShareModel(content)}));
                }
                return true;
            case MENU_SAVE:
                if (clientId != null) {
                    new KeepActionProcessor(this).setContentIds(Collections.singleton(clientId))
                            .setListener(new KeepActionProcessor.Listener() {
                                @Override
                                public void onActionDone(int savedCount) {
                                    if (!isFinishing()) {
                                        Toast.makeText(KeepDetailActivity.this,
                                                getString(R.string.keep_saved_count, savedCount, 1), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }).start();
                }
                return true;
            case MENU_DELETE:
                if (clientId != null) {
                    confirmDelete(clientId);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void confirmDelete(final String clientId) {
        new AlertDialogBuilder(this).setMessage(getString(R.string.keep_list_del_message))
                .setPositiveButton(getString(R.string.keep_btn_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new KeepDeleteTask(KeepDetailActivity.this, Collections.singletonList(clientId), new Runnable() {
                            @Override
                            public void run() {
                                onDeleted(clientId);
                            }
                        }).execute();
                    }
                })
                .setNegativeButton(getString(R.string.keep_btn_cancel), null).create().show();
    }

    /** Takes the page away, and the content off the lists; the screen closes after the last. */
    final void onDeleted(String clientId) {
        deletedIds.add(clientId);
        clientIds.remove(clientId);
        KeepManager manager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);
        manager.removeContents(Collections.singletonList(clientId));
        manager.notifyDataChanged();
        setDeletedResult();
        adapter.notifyDataSetChanged();
        if (clientIds.isEmpty()) {
            finish();
        } else {
            invalidateOptionsMenu();
        }
    }

    private void setDeletedResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_DELETED_IDS, deletedIds));
    }

    /** One page a content: the video page for videos, the item page for the rest. */
    final class DetailPagerAdapter extends FragmentStatePagerAdapter {

        private final List<KeepAbstractDetailFragment> pages = new ArrayList<KeepAbstractDetailFragment>();

        DetailPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            String clientId = clientIds.get(position);
            KeepManager manager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);
            KeepContentDTO content = manager.getContent(clientId);
            boolean video = content != null && content.getFirstContentItem() != null
                    && content.getFirstContentItem().getType() == KeepContentType.VIDEO;
            return KeepAbstractDetailFragment.newInstance(video ? new KeepVideoDetailFragment() : new KeepItemDetailFragment(), clientId);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            KeepAbstractDetailFragment page = (KeepAbstractDetailFragment) super.instantiateItem(container, position);
            pages.add(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pages.remove(object);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return clientIds.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The state adapter keeps its pages by position, so every page is built again.
            return PagerAdapter.POSITION_NONE;
        }

        final KeepAbstractDetailFragment pageOf(String clientId) {
            for (KeepAbstractDetailFragment page : pages) {
                if (page.clientId != null && page.clientId.equals(clientId)) {
                    return page;
                }
            }
            return null;
        }
    }
}
