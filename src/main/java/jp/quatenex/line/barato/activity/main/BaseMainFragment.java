package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.moremenu.MoreMenuLauncher;
import jp.quatenex.line.barato.customview.HeaderSearchBoxView;

/**
 * A page of the main tab screen. MainTabManager sets frontVisible and calls
 * onFrontVisibilityChanged / onHiddenHook as the user moves between tabs; the lifecycle reaches
 * subclasses through the *Hook methods, and the view through createView.
 */
public abstract class BaseMainFragment extends Fragment
{

    private static final String KEY_FRONT_VISIBLE = "bundle.key.frontVisible";

    public Activity activity;
    public Context context;
    /** Opens the pages, apps and links behind menu items and banners. */
    public MoreMenuLauncher moreMenu;
    /** True while this fragment's page is the one shown. */
    public boolean frontVisible;
    /** The page's root view, made in createView. */
    protected ViewGroup container;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;
        this.moreMenu = new MoreMenuLauncher(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            frontVisible = savedInstanceState.getBoolean(KEY_FRONT_VISIBLE, frontVisible);
        }
        return createView(inflater, container, savedInstanceState);
    }

    /** The main tab screen this page is shown in. */
    public Activity getMainActivity()
    {
        return activity;
    }

    /** Builds the page's view; the base has no view of its own. */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_FRONT_VISIBLE, frontVisible);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        onResumeHook();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        onPauseHook();
    }

    /** The shown page comes back into use with its activity: it takes its visibility path (onStopHook). */
    @Override
    public void onStart()
    {
        super.onStart();
        onStopHook();
    }

    /** What onStart's visibility path set up is undone as onHiddenHook undoes it for a tab switch. */
    @Override
    public void onStop()
    {
        super.onStop();
        if (frontVisible)
        {
            onHiddenHook();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        onDestroyHook();
    }

    public void onResumeHook()
    {
    }

    public void onPauseHook()
    {
    }

    /** Run as the activity starts; the pages re-enter their visibility path here. */
    public void onStopHook()
    {
    }

    public void onDestroyHook()
    {
    }

    /** The page was moved away from (frontVisible is already false). */
    public void onHiddenHook()
    {
    }

    /** The page became the shown one (true) or stopped being it. */
    public void onFrontVisibilityChanged(boolean visible)
    {
    }

    /** Whether the page used the Back press itself; the activity handles it otherwise. */
    public boolean canHandleBackPress()
    {
        return false;
    }

    public boolean onBackPressed()
    {
        return canHandleBackPress();
    }

    /** The search box the header shows for this page, or null when the page has none. */
    public HeaderSearchBoxView getSearchBox()
    {
        return null;
    }
}
