/*
 * Listener handed to SettingListAdapter with each channel list. It holds the list fragment and
 * declares no methods of its own.
 */
package unnamed;

import jp.quatenex.line.barato.activity.setting.SettingListListener;

final class ChannelListListener implements SettingListListener {
	final App2AppListFragment owner;
	ChannelListListener(App2AppListFragment instance) {
		super();
		this.owner = instance;
	}
}
