package com.linecorp.linekeep.ui.detail;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.util.ContentLoader;
import com.linecorp.linekeep.util.KeepUiUtils;

import unnamed.KeepContentType;

/** The detail page of a memo, photo or file: its text or title, and a photo kept on this device. */
public class KeepItemDetailFragment extends KeepAbstractDetailFragment {

    private View root;

    private TextView text;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        initDetail();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KeepContentModel model = getContentCollectionItem();
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        KeepContentItemDTO item = model.getContent().getFirstContentItem();
        Uri local = item == null ? null : item.getLocalSourceUri();
        if (model.getType() == KeepContentType.IMAGE && local != null && local.toString().length() > 0) {
            ImageView image = new ImageView(getActivity());
            image.setAdjustViewBounds(true);
            image.setImageURI(local);
            column.addView(image);
        }
        text = new TextView(getActivity());
        text.setTextIsSelectable(true);
        text.setText(model.isExpired() ? getString(unnamed.StringResourceIds.keep_list_expiredfile_message) : model.getText());
        column.addView(text);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(column);
        root = scroll;
        setBackgroundAnimated(fullScreenMode);
        if (model.isExpired()) {
            onContentExpired();
        }
        if (!KeepUiUtils.isShareable(item)) {
            disableShare();
        }
        if (!KeepUiUtils.isSavable(item)) {
            disableSave();
        }
        return scroll;
    }

    @Override
    public final void setBackgroundAnimated(boolean isFullscreen) {
        if (root != null) {
            root.setBackgroundColor(isFullscreen ? Color.BLACK : Color.WHITE);
            text.setTextColor(isFullscreen ? Color.WHITE : Color.BLACK);
        }
    }

    @Override
    protected final ContentLoader createContentLoader(Activity activity, String clientId) {
        return new ContentLoader(activity, clientId);
    }
}
