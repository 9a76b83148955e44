package com.linecorp.linekeep.ui.detail;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.ui.KeepContentCache;
import com.linecorp.linekeep.util.ContentLoader;
import com.linecorp.linekeep.util.LoaderResult;

import unnamed.ServiceLocator;

/**
 * A page of the detail screen: one kept content, named by ARG_CLIENT_ID. It reads the content
 * (from the cache at once, in full through its loader), tells the screen which actions the
 * content allows, and switches to full screen when tapped.
 */
public abstract class KeepAbstractDetailFragment extends Fragment implements LoaderManager.LoaderCallbacks<LoaderResult> {

    public static final String ARG_CLIENT_ID = "clientId";

    protected String clientId;

    protected boolean fullScreenMode;

    protected KeepContentCache contentCache;

    boolean shareEnabled = true;

    boolean saveEnabled = true;

    private boolean loaded;

    /** The page for the content, built with its argument. */
    static KeepAbstractDetailFragment newInstance(KeepAbstractDetailFragment fragment, String clientId) {
        Bundle args = new Bundle();
        args.putString(ARG_CLIENT_ID, clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        clientId = getArguments() == null ? null : getArguments().getString(ARG_CLIENT_ID);
        contentCache = (KeepContentCache) ServiceLocator.getInstance().get(KeepContentCache.class);
        ActionBar actionBar = activity.getActionBar();
        fullScreenMode = actionBar != null && !actionBar.isShowing();
    }

    /** Notes whether the cache already holds the whole content; else the loader reads it. */
    protected void initDetail() {
        KeepContentDTO cached = contentCache.get(clientId);
        loaded = cached != null && cached.isFullyLoaded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!loaded) {
            getLoaderManager().initLoader(0, null, this);
        }
    }

    /** The content of the page; an empty one when it is gone. */
    final KeepContentModel getContentCollectionItem() {
        contentCache.getContentItem(clientId);
        KeepContentDTO content = contentCache.get(clientId);
        return new KeepContentModel(content != null ? content : new KeepContentDTO());
    }

    final void toggleFullScreen() {
        fullScreenMode = !fullScreenMode;
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            if (fullScreenMode) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        setBackgroundAnimated(fullScreenMode);
    }

    protected final void disableShare() {
        shareEnabled = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    protected final void disableSave() {
        saveEnabled = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /** An expired content can no longer be shared or saved. */
    protected final void onContentExpired() {
        disableShare();
        disableSave();
    }

    /** Told where the content's media can be had from; pages with media override it. */
    protected void onVideoInfoLoaded(Object info, Exception error) {
    }

    protected abstract ContentLoader createContentLoader(Activity activity, String clientId);

    public abstract void setBackgroundAnimated(boolean isFullscreen);

    @Override
    public final Loader<LoaderResult> onCreateLoader(int id, Bundle args) {
        return createContentLoader(getActivity(), clientId);
    }

    @Override
    public final void onLoadFinished(Loader<LoaderResult> loader, LoaderResult result) {
        if (result.error == null) {
            loaded = true;
            contentCache.put(clientId, (KeepContentDTO) result.result);
        } else {
            disableShare();
            disableSave();
        }
    }

    @Override
    public final void onLoaderReset(Loader<LoaderResult> loader) {
    }
}
