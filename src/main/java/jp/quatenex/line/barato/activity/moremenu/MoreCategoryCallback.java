/*
 * Result contract for category loads: onLoaded with the item list, or onFailed.
 */
package jp.quatenex.line.barato.activity.moremenu;

import java.util.List;

public interface MoreCategoryCallback {
    void onFailed();

    void onLoaded(List list);
}
