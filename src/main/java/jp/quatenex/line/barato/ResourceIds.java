/*
 * Holds arrays of attribute ids for custom views, together with index constants into them. Each
 * int[] lists its ids in ascending order. Each constant that shares the array's name prefix is a
 * position in that array, from 0 up to the array length minus 1. Code that reads an attribute by
 * one of these indexes must use the array with the same prefix, because small values such as 0 and
 * 1 appear in every group.
 */
package jp.quatenex.line.barato;

public final class ResourceIds {
	/**
	 * The three AdsAttrs indexes, 0 to 2, cover every element of the three-element AdsAttrs array.
	 */
	public static final int AdsAttrs_adSize = 0;
	public static final int AdsAttrs_adSizes = 1;
	public static final int AdsAttrs_adUnitId = 2;
	public static final int[] AdsAttrs = { 2130771968, 2130771969, 2130771970 };
	/**
	 * CommonBottomButton has four indexes, 0 to 3, one for each id in its four-element array.
	 */
	public static final int CommonBottomButton_buttonBackground = 0;
	public static final int CommonBottomButton_buttonTextColor = 1;
	public static final int CommonBottomButton_buttonText = 2;
	public static final int CommonBottomButton_icon = 3;
	public static final int[] CommonBottomButton = { 2130771971, 2130771972, 2130771973, 2130771974 };
	/**
	 * Header_default_theme is declared first but is index 1, while Header_white is index 0. The
	 * indexes do not follow the order of declaration, so always look up by constant and never by
	 * position in this file.
	 */
	public static final int Header_default_theme = 1;
	public static final int Header_white = 0;
	public static final int[] Header = { 2130771975, 2130771976 };
	/**
	 * LeftSideCheckedTextView also breaks declaration order: checked is index 0 and checkMark is
	 * index 1, and drawablePadding follows at 2.
	 */
	public static final int LeftSideCheckedTextView_checkMark = 1;
	public static final int LeftSideCheckedTextView_checked = 0;
	public static final int LeftSideCheckedTextView_drawablePadding = 2;
	public static final int[] LeftSideCheckedTextView = { 2130771977, 2130771978, 2130771979 };
	/**
	 * LoadingImageView likewise puts imageAspectRatioAdjust at 0, ahead of imageAspectRatio at 1;
	 * circleCrop is 2.
	 */
	public static final int LoadingImageView_imageAspectRatio = 1;
	public static final int LoadingImageView_imageAspectRatioAdjust = 0;
	public static final int LoadingImageView_circleCrop = 2;
	public static final int[] LoadingImageView = { 2130771980, 2130771981, 2130771982 };
	/**
	 * MapAttrs has sixteen indexes, 0 through 15, each naming one element of the sixteen-element
	 * array below. For example, MapAttrs_uiZoomGestures selects element 12.
	 */
	public static final int MapAttrs_mapType = 0;
	public static final int MapAttrs_cameraBearing = 1;
	public static final int MapAttrs_cameraTargetLat = 2;
	public static final int MapAttrs_cameraTargetLng = 3;
	public static final int MapAttrs_cameraTilt = 4;
	public static final int MapAttrs_cameraZoom = 5;
	public static final int MapAttrs_liteMode = 6;
	public static final int MapAttrs_uiCompass = 7;
	public static final int MapAttrs_uiRotateGestures = 8;
	public static final int MapAttrs_uiScrollGestures = 9;
	public static final int MapAttrs_uiTiltGestures = 10;
	public static final int MapAttrs_uiZoomControls = 11;
	public static final int MapAttrs_uiZoomGestures=12;
	public static final int MapAttrs_useViewLifecycle = 13;
	public static final int MapAttrs_zOrderOnTop = 14;
	/**
	 * uiMapToolbar is the last index, 15, so MapAttrs must keep exactly sixteen elements for this
	 * index to stay in range.
	 */
	public static final int MapAttrs_uiMapToolbar= 15;
	/**
	 * The array holds sixteen consecutive ascending ids. Removing or reordering one would change
	 * which element every later index points at.
	 */
	public static final int[] MapAttrs = new int[] {
		2130771983,
		2130771984,
		2130771985,
		2130771986,
		2130771987,
		2130771988,
		2130771989,
		2130771990,
		2130771991,
		2130771992,
		2130771993,
		2130771994,
		2130771995,
		2130771996,
		2130771997,
		2130771998 };
	/**
	 * MaxSizeLinearLayout pairs maxWidth at 0 and maxHeight at 1 with its two-element array.
	 */
	public static final int MaxSizeLinearLayout_maxWidth = 0;
	public static final int MaxSizeLinearLayout_maxHeight = 1;
	public static final int[] MaxSizeLinearLayout = { 2130771999, 2130772000 };
	/**
	 * PageIndicatorView has five indexes, 0 to 4, for its five-element array.
	 */
	public static final int PageIndicatorView_activePageIndicator = 0;
	public static final int PageIndicatorView_inactivePageIndicator = 1;
	public static final int PageIndicatorView_indicatorWidth = 2;
	public static final int PageIndicatorView_indicatorHeight = 3;
	public static final int PageIndicatorView_indicatorHorizontalGap = 4;
	public static final int[] PageIndicatorView = { 2130772001, 2130772002, 2130772003, 2130772004, 2130772005 };
	/**
	 * PostProfileImageView has six indexes, 0 to 5. The first two are for the profile width and
	 * height, and the other four are for the like type's width, height, left margin and top
	 * margin.
	 */
	public static final int PostProfileImageView_profileWidth = 0;
	public static final int PostProfileImageView_profileHeight = 1;
	public static final int PostProfileImageView_likeTypeWidth = 2;
	public static final int PostProfileImageView_likeTypeHeight = 3;
	public static final int PostProfileImageView_likeTypeMarginLeft = 4;
	public static final int PostProfileImageView_likeTypeMarginTop = 5;
	public static final int[] PostProfileImageView = { 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011 };
	/**
	 * ProgressWheel has thirteen indexes, 0 to 12, matching the thirteen ids in its array;
	 * barLength at 12 is the last valid position.
	 */
	public static final int ProgressWheel_text = 0;
	public static final int ProgressWheel_textColor = 1;
	public static final int ProgressWheel_textSize = 2;
	public static final int ProgressWheel_textMarginBottom = 3;
	public static final int ProgressWheel_barColor = 4;
	public static final int ProgressWheel_rimColor = 5;
	public static final int ProgressWheel_rimWidth = 6;
	public static final int ProgressWheel_spinSpeed = 7;
	public static final int ProgressWheel_delayMillis = 8;
	public static final int ProgressWheel_circleColor = 9;
	public static final int ProgressWheel_radius = 10;
	public static final int ProgressWheel_barWidth = 11;
	public static final int ProgressWheel_barLength = 12;
	public static final int[] ProgressWheel = { 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024 };
	/**
	 * PullToRefresh has eight indexes, 0 to 7, with applyTheme last at 7.
	 */
	public static final int PullToRefresh_ptrAdapterViewBackground = 0;
	public static final int PullToRefresh_ptrHeaderBackground = 1;
	public static final int PullToRefresh_ptrHeaderTextColor = 2;
	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	public static final int PullToRefresh_ptrMode = 4;
	public static final int PullToRefresh_ptrShowIndicator = 5;
	public static final int PullToRefresh_ptrDrawable = 6;
	public static final int PullToRefresh_applyTheme = 7;
	public static final int[] PullToRefresh = { 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032 };
	/**
	 * RegistrationIntroData has three indexes, 0 to 2, for its three-element array.
	 */
	public static final int RegistrationIntroData_introTitle = 0;
	public static final int RegistrationIntroData_introSubtitle = 1;
	public static final int RegistrationIntroData_introContent = 2;
	public static final int[] RegistrationIntroData = { 2130772033, 2130772034, 2130772035 };
	/**
	 * RegistrationTextView has eighteen indexes, 0 to 17, the most of any group here. focusMode at
	 * 17 is the last valid position in its eighteen-element array.
	 */
	public static final int RegistrationTextView_templateLayout = 0;
	public static final int RegistrationTextView_textViewId = 1;
	public static final int RegistrationTextView_clearButtonId = 2;
	public static final int RegistrationTextView_underlineViewId = 3;
	public static final int RegistrationTextView_maxLength = 4;
	/**
	 * Names with a double underscore, such as RegistrationTextView__text at 5, are used as they
	 * stand. They are distinct constants from any single-underscore name.
	 */
	public static final int RegistrationTextView__text = 5;
	public static final int RegistrationTextView__textColor = 6;
	public static final int RegistrationTextView_hint = 7;
	public static final int RegistrationTextView_textColorHint = 8;
	public static final int RegistrationTextView__textSize = 9;
	public static final int RegistrationTextView_underlineDrawable = 10;
	public static final int RegistrationTextView_underlineMarginTop = 11;
	public static final int RegistrationTextView_inputType = 12;
	public static final int RegistrationTextView__imeOptions = 13;
	public static final int RegistrationTextView_supportClearButton = 14;
	public static final int RegistrationTextView_textCursorDrawable = 15;
	public static final int RegistrationTextView_minHeight = 16;
	public static final int RegistrationTextView_focusMode = 17;
	public static final int[] RegistrationTextView = { 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053 };
	/**
	 * StrockTextView has three indexes, 0 to 2, matching the three ids in its array.
	 */
	public static final int StrockTextView_textStroke = 0;
	public static final int StrockTextView_textStrokeWidth = 1;
	public static final int StrockTextView_textStrokeColor = 2;
	public static final int[] StrockTextView = { 2130772054, 2130772055, 2130772056 };
	/**
	 * TintImageView has a single id, so tintColor at 0 is its only valid index.
	 */
	public static final int TintImageView_tintColor = 0;
	public static final int[] TintImageView = { 2130772057 };
	/**
	 * The last three groups follow the same rule. The like view has six indexes, 0 to 5; the login
	 * view has four, 0 to 3; and the profile picture view has two, 0 and 1.
	 */
	public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
	public static final int com_facebook_like_view_com_facebook_object_id = 1;
	public static final int com_facebook_like_view_com_facebook_object_type = 2;
	public static final int com_facebook_like_view_com_facebook_style = 3;
	public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
	public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
	public static final int[] com_facebook_like_view = { 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063 };
	public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
	public static final int com_facebook_login_view_com_facebook_login_text = 1;
	public static final int com_facebook_login_view_com_facebook_logout_text = 2;
	public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
	public static final int[] com_facebook_login_view = { 2130772064, 2130772065, 2130772066, 2130772067 };
	public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
	public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
	public static final int[] com_facebook_profile_picture_view = { 2130772068, 2130772069 };
}
