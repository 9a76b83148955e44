/*
 * Menu actions a profile view can carry as its tag. ProfileMenuClickListener acts on TALK_GROUP,
 * GROUP_ALBUM and GROUP_NOTE; for the others it only dismisses.
 */
package jp.quatenex.line.barato.activity.profiledialog;

enum ProfileMenuItem
{
	ADD_FRIEND,
	TALK_SINGLE,
	TALK_GROUP,
	GROUP_ALBUM,
	GROUP_NOTE,
	BLOCK,
	BLOCK_RECOMMEND,
	UNBLOCK,
	UNBLOCK_RECOMMEND,
	CANCEL_GROUP_INVITATION,
	REJECT_GROUP_INVITATION,
	JOIN_GROUP,
	VOIP_VOICE,
	VOIP_VIDEO,
	EDIT_PROFILE,
	UNBLOCK_ADD,
	MY_HOME,
	RECOMMEND;
}
