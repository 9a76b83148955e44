/*
 * Shows a header and one block of grey 12-unit text built from three string resources joined by
 * newlines. It uses the same layout and container ids as AboutFragment, and the same theme call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;

public final class InfoTextFragment extends BaseFragment
{
    public InfoTextFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2130903286, container, false);
        Context context = getActivityContext();
        Header header = (Header)view.findViewById(2131623953);
        header.setTitle(2131167550);
        ViewGroup base = (ViewGroup)view.findViewById(2131624910);
        if(base != null)
        {
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
            base.setBackgroundColor(-1);
            TextView infoText = new TextView(context);
            infoText.setTextColor(Color.parseColor("#676767"));
            infoText.setTextSize(12);
            // Padding is converted from dp to pixels: about 16.66 dp left and right, 11.66 dp top
            // and bottom.
            int dp16distance = DisplayUtils.dpToPx(16.66F);
            int dp11distance = DisplayUtils.dpToPx(11.66F);
            infoText.setPadding(dp16distance, dp11distance, dp16distance, dp11distance);
            
            // Three lines of text, one string resource each
          String originalText = "%s" + "\n" + "%s" + "\n" + "%s";
          // Each %s takes one resource, so strings "A", "B" and "C" give "A\nB\nC".
          String infoTxt = String.format(
              originalText,
              context.getString(2131168456),
              context.getString(2131168457),
              context.getString(2131168458));
          
          infoText.setText(infoTxt);
            
          // Add textview
          base.addView(infoText);
        }

        ThemeManager.applyViewTheme(view, ThemeKey.MAIN_TAB_BAR);

        return view;
    }
}
