/*
 * Builds the guide screen: it inflates a shared layout, sets the header title, and, when the
 * layout has the webview_container group, fills that group with one grey, padded text view on a
 * white background. The text view holds three guide strings joined by newlines. The MAIN_TAB_BAR
 * theme is applied last to the whole inflated tree, so the added text view is already in the tree
 * when theming runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;

public final class GuideFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(jp.quatenex.line.barato.R.layout.activity_barato, container, false);
        Context activityContext = getActivityContext();

        Header header = (Header) view.findViewById(jp.quatenex.line.barato.R.id.common_header);
        header.setTitle(jp.quatenex.line.barato.R.string.barato_common_guide);

        ViewGroup bodyViewGroup = (ViewGroup) view.findViewById(jp.quatenex.line.barato.R.id.webview_container);
        // When the container id is absent from the layout, the body stays empty and only the
        // header and theme are set.
        if (bodyViewGroup != null) {
            bodyViewGroup.setBackgroundColor(Color.WHITE);

            TextView textView = new TextView(activityContext);
            textView.setTextColor(Color.parseColor("#676767"));
            textView.setTextSize(12);
            // Padding is given in dp and converted to pixels, so the gaps scale with screen
            // density.
            int gapLeftRight = DisplayUtils.dpToPx(16.66f);
            int gapUpDown = DisplayUtils.dpToPx(11.66f);
            textView.setPadding(gapLeftRight, gapUpDown, gapLeftRight, gapUpDown);
            textView.setText(activityContext.getString(jp.quatenex.line.barato.R.string.barato_guide_text1) + "\n"
                    + activityContext.getString(jp.quatenex.line.barato.R.string.barato_guide_text2) + "\n"
                    + activityContext.getString(jp.quatenex.line.barato.R.string.barato_guide_text3));

            bodyViewGroup.addView(textView);
        }

        ThemeManager.applyViewTheme(view, ThemeKey.MAIN_TAB_BAR);
        return view;
    }
}
