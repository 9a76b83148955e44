/*
 * Interface that declares no members.
 */
package jp.quatenex.myhome.android.activity.photoviewer.view;

public interface CloseListener {
}
