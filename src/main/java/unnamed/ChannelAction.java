package unnamed;

/**
 * Operations a ChannelOperation can run. hasCallback starts false for each constant.
 */
enum ChannelAction {
   ISSUE_CHANNEL_TOKEN,
   APPROVE_ISSUE_CHANNEL_TOKEN,
   REVOKE_CHANNEL,
   GET_APPROVED_CHANNELS,
   GET_CHANNEL_BY_TAG,
   GET_CHANNEL_INFO,
   ISSUE_REQUEST_TOKEN_WITH_AUTH_SCHEME,
   GET_CHANNEL_NOTI_SETTINGS,
   UPDATE_CHANNEL_NOTI_SETTINGS,
   RESERVE_COIN_USE,
   SYNC_CHANNELS_AND_DOMAIN,
   UPDATE_ALL_NATIVE_CHANNEL;

   // When set, the operation reports through the callback instead of the task's result.
   boolean hasCallback = false;
}
