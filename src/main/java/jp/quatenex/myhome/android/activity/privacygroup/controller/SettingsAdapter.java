/*
 * Backs the settings screen's group list with items, a public list of PrivacyGroupListItem that
 * other code fills. GroupOrderSaver reads each row's model to save the order. Every bind gives the
 * row its position, its item and the activity's current edit mode. Because of that, an edit mode
 * change shows only after the list is redrawn.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.myhome.android.activity.privacygroup.PrivacyGroupListItem;
import jp.quatenex.myhome.android.activity.privacygroup.PrivacyGroupSettingsActivity;
import jp.quatenex.myhome.android.activity.privacygroup.PrivacyGroupSettingsRowView;

import unnamed.CollectionUtils;

public final class SettingsAdapter extends BaseAdapter
{

    private PrivacyGroupSettingsActivity activity;

    public SettingsAdapter(PrivacyGroupSettingsActivity privacygroupsettingsactivity)
    {
        activity = privacygroupsettingsactivity;
        items = new ArrayList();
    }

    @Override
    public final int getCount()
    {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return getRow(i);
    }

    public final PrivacyGroupListItem getRow(int i)
    {
        return (PrivacyGroupListItem)items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // Positions serve as ids, so an item's id changes when the list is reordered.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        PrivacyGroupSettingsRowView privacygroupsettingsrowview;
        if (view == null) {
            privacygroupsettingsrowview = new PrivacyGroupSettingsRowView(activity);
            // Only a new view gets the row event callback; a recycled view keeps the one it was
            // given when created.
            privacygroupsettingsrowview.setRowEventCallback(activity.rowEventCallback);
        } else {
            privacygroupsettingsrowview = (PrivacyGroupSettingsRowView)view;
        }
        privacygroupsettingsrowview.bind(i, getRow(i), activity.editMode);
        return privacygroupsettingsrowview;
    }

    public List items;
}
