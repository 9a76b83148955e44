/*
 * Base fragment for the home screen tabs. On attach it stores the activity both as `activity` and
 * as `context`, and builds a `MoreMenuLauncher` on it. It keeps `frontVisible` across recreation
 * by writing it into the saved state and reading it back in `onCreateView`. `getEventBus` reaches
 * the event bus through the activity's `Application`, cast to `LineApplication`, and returns null
 * while detached. Several lifecycle methods are final and only forward to `Fragment`, so
 * subclasses cannot override them.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.moremenu.MoreMenuLauncher;

/**
 * ホーム画面のタブ一つ一つに対応する基本的なFragment
 */
public class BaseMainTabFragment extends Fragment
{
    /**
     * Built in `onAttach`; subclasses use it to open an item's link, as
     * `MoreMenuActivity.handleItemClick` does.
     */
    public MoreMenuLauncher moreMenuAction;
    public Activity activity;
    public Context context;
    public ViewGroup containerView;
    /**
     * In the shown code this is only assigned from the saved bundle in `onCreateView`, so it is
     * false for a fresh fragment.
     */
    public boolean frontVisible;

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;
        // The launcher is bound to the activity itself, because `context` was just set to it.
        this.moreMenuAction = new MoreMenuLauncher(context);
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateView(LayoutInflater, ...). frontVisible restored
        // there decides how a recreated tab first binds its menu.
        outState.putBoolean("bundle.key.frontVisible", frontVisible);
    }

    /**
     * Returns false here; a subclass must override it to report anything else.
     */
    public boolean isTabVisible()
    {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Subclasses call this first so the restore below runs, and then inflate their own view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            // `getBoolean` returns false when the key is absent.
            this.frontVisible = savedInstanceState.getBoolean("bundle.key.frontVisible");
        }
        return v;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public final void onCreate(Bundle outState)
    {
        super.onCreate(outState);
    }

    /**
     * The base version ignores `visible` and only runs `Fragment.onResume()`, so an override can
     * reach the platform resume without going through its own `onResume`.
     */
    public void resumeTab(boolean visible)
    {
        super.onResume();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Returns null when the fragment has no activity; an `Application` of another type makes the
     * cast throw `ClassCastException`.
     */
    protected final com.linecorp.rxeventbus.EventBus getEventBus()
    {
        Application app = null;
        if (getActivity() != null) {
            app = getActivity().getApplication();
        }
        new StringBuilder("Application of this activity must be LineApplication: actually,").append(app);
        return app != null ? ((LineApplication)app).getEventBus() : null;
    }
}
