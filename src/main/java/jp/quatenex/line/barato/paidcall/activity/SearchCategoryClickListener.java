package jp.quatenex.line.barato.paidcall.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.paidcall.model.SpotCategory;
import unnamed.ViewIds;

/**
 * A tapped category of the spot search screen goes back to the spot map as "spot_category" (the
 * category's code), which then searches that category around the map center.
 */
final class SearchCategoryClickListener implements View.OnClickListener {
    final SpotSearchActivity activity;

    SearchCategoryClickListener(SpotSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpotCategory category = categoryOf(view.getId());
        if (category == null) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("spot_category", String.valueOf(category.getCode()));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    private static SpotCategory categoryOf(int id) {
        if (id == ViewIds.spot_food_layout) return SpotCategory.GOURMET;
        if (id == ViewIds.spot_beauty_layout) return SpotCategory.BEAUTY;
        if (id == ViewIds.spot_travel_layout) return SpotCategory.TRAVEL;
        if (id == ViewIds.spot_shopping_layout) return SpotCategory.SHOPPING;
        if (id == ViewIds.spot_enter_layout) return SpotCategory.ENTERTAINMENT;
        if (id == ViewIds.spot_sports_layout) return SpotCategory.SPORTS;
        if (id == ViewIds.spot_traffic_layout) return SpotCategory.TRANSPORT;
        if (id == ViewIds.spot_life_layout) return SpotCategory.LIFE;
        if (id == ViewIds.spot_hospital_layout) return SpotCategory.HOSPITAL;
        if (id == ViewIds.spot_bank_layout) return SpotCategory.FINANCE;
        if (id == ViewIds.spot_school_layout) return SpotCategory.EDUCATION;
        if (id == ViewIds.spot_etc_layout) return SpotCategory.OTHER;
        return null;
    }
}
