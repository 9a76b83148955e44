/*
 * A vertical LinearLayout that inflates a fixed layout and shows a description built from the
 * configured group member limit minus one, prefixed with "*". For example, a limit of 100 formats
 * 99. It lets callers show or hide three rows together. GroupFormActivity hides them when editing
 * and shows them when creating.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.AppConfig;

public class GroupFormBottomView extends LinearLayout
{
    TextView descriptionText;
    View rowOne;
    View rowTwo;
    View rowThree;

    public GroupFormBottomView(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, 2130903360, this);
        String description = getResources().getString(2131166710, new Object[]{
            Integer.valueOf(AppConfig.getInstance().settings.groupMemberLimit - 1)
        });
        descriptionText = (TextView)findViewById(2131625341);
        descriptionText.setText((new StringBuilder("*")).append(description).toString());
        rowOne = findViewById(2131625342);
        rowTwo = findViewById(2131625343);
        rowThree = findViewById(2131625344);
    }

    /**
     * The value goes straight to each row's setVisibility. The description text is not toggled.
     */
    public void setVisibilityDescription(int visibility)
    {
        rowOne.setVisibility(visibility);
        rowTwo.setVisibility(visibility);
        rowThree.setVisibility(visibility);
    }
}
