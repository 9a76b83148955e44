/*
 * Callback that receives a layout view so that its contents can be laid out again.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

public interface LayoutInflatedListener
{
    void onLayoutReady(View view);
}
