/*
 * Icon kinds that IconBitmapLoader maps to default icon resources, with a null type treated as
 * UNDEFINED.
 */
package unnamed;

public enum IconType2
{
	PROFILE, LARGE_PROFILE, GROUP, LARGE_GROUP, PROFILE_TALK_LIST, GROUP_TALK_LIST, TALK_CONTACT, ROOM, DASHBOARD_GROUP, DASHBOARD_PROFILE, UNDEFINED
}
