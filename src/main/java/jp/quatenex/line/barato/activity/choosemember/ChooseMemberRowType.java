/*
 * Maps each list row kind to the view class the adapter inflates; the adapter uses the constant's
 * ordinal as the view type number, so the order matters.
 */
package jp.quatenex.line.barato.activity.choosemember;

public enum ChooseMemberRowType
{
    ChooseMemberTitleRowView(ChooseMemberTitleRowView.class), ChooseMemberRowView(ChooseMemberRowView.class), ChooseMemberRowNonThemeView(ChooseMemberRowNonThemeView.class);

    private Class viewClass;

    private ChooseMemberRowType(Class class1)
    {
        viewClass = class1;
    }

    public final Class getViewClass()
    {
        return viewClass;
    }

}
