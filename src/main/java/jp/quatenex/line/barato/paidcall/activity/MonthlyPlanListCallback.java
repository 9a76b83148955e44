/*
 * Receives the monthly plans for the settings screen and appends one inflated row per plan to the
 * activity's monthlyPlanList container. The received list is sorted in place with
 * MonthlyPlanComparator before the rows are built. A credit plan shows its total with the bonus
 * part in parentheses. Any other plan shows a title, its name with a minutes count, a date range
 * and an autopay marker. An error is shown only when the user is logged in and refreshPending is
 * still false.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.TextView;
import java.util.Collections;
import java.util.List;
import jp.quatenex.line.barato.paidcall.common.MonthlyPlanComparator;
import jp.quatenex.line.barato.paidcall.model.PaymentMethod;
import jp.quatenex.line.barato.paidcall.model.MonthlyPlan;
import unnamed.ApiCallback3;
import unnamed.CallDateFormatter;
import unnamed.DialogUtils;
import unnamed.ListUtils;
import unnamed.QuantityStrings;
import unnamed.StringResourceIds;
import unnamed.VoipManager;
import unnamed.PluralsResources;
import unnamed.ViewIds;
import unnamed.LayoutResources;



final class MonthlyPlanListCallback
    implements ApiCallback3
{
    final PaidCallSettingActivity activity;

    MonthlyPlanListCallback(PaidCallSettingActivity paidcallsettingactivity)
    {
        activity = paidcallsettingactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // A null or empty list adds nothing; rows are appended to whatever the container already
        // holds.
        List list = (List)obj;
        if(!ListUtils.isEmpty(list))
        {
            Collections.sort(list, new MonthlyPlanComparator());
            for(Object item : list)
            {
                MonthlyPlan monthlyplan = (MonthlyPlan)item;
                View view;
                if(monthlyplan.chargeType == PaymentMethod.CREDIT)
                {
                    // Inflated with attachToRoot false so that the container's layout params
                    // apply; the row is attached explicitly by addView at the end of the loop.
                    view = activity.inflater.inflate(LayoutResources.settings_monthly_plan_credit_list_item, activity.monthlyPlanList, false);
                    // The total adds all four amounts. For example, base 100, extra 0, bonus 20
                    // and extra bonus 5 give "125(25)"; with no bonus the text is just "100".
                    int i = monthlyplan.baseAmount + monthlyplan.extraAmount + monthlyplan.bonusAmount + monthlyplan.extraBonusAmount;
                    int bonus = monthlyplan.bonusAmount + monthlyplan.extraBonusAmount;
                    ((TextView)view.findViewById(ViewIds.settings_call_credit_text)).setText(bonus > 0
                        ? String.format("%d(%d)", Integer.valueOf(i), Integer.valueOf(bonus))
                        : String.format("%d", Integer.valueOf(i)));
                } else
                {
                    view = activity.inflater.inflate(LayoutResources.settings_monthly_plan_month_list_item, activity.monthlyPlanList, false);
                    int j = monthlyplan.baseAmount + monthlyplan.extraAmount + monthlyplan.bonusAmount + monthlyplan.extraBonusAmount;
                    // The total serves both as the plural quantity that picks the string form and
                    // as the number formatted into it.
                    String minutes = QuantityStrings.getQuantityString(PluralsResources.call_keypad_charge_per_minute_plural, j, Integer.valueOf(j));
                    TextView textview1 = (TextView)view.findViewById(ViewIds.setting_paid_call_title);
                    TextView textview2 = (TextView)view.findViewById(ViewIds.setting_paid_call_balance_text);
                    TextView textview3 = (TextView)view.findViewById(ViewIds.setting_paid_period_text);
                    View view1 = view.findViewById(ViewIds.setting_paid_autopay);
                    textview1.setText(activity.getString(StringResourceIds.call_settings_monthly_plan));
                    textview2.setText(String.format("%s(%s)", monthlyplan.name, minutes));
                    textview3.setText(String.format("%s ~ %s", CallDateFormatter.formatDate(monthlyplan.startDate), CallDateFormatter.formatDate(monthlyplan.endDate)));
                    // 0 and 8 are View.VISIBLE and View.GONE, so the autopay marker shows only for
                    // autoPay plans.
                    view1.setVisibility(monthlyplan.autoPay ? 0 : 8);
                }
                activity.monthlyPlanList.addView(view);
            }
        }
    }

    @Override
    public final void onError(Exception exception)
    {
        if(VoipManager.isLoggedIn() && !activity.refreshPending)
        {
            // The flag is set before the dialog is shown, so later errors are silent while it
            // stays true.
            activity.refreshPending = true;
            DialogUtils.showError(activity, exception);
        }
    }
}
