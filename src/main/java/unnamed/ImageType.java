package unnamed;

/**
 * What an image loaded by the app's image requests is: a user's profile picture, the icon on an
 * app's detail page, or a top banner.
 */
public enum ImageType
{
    PROFILE,
    APP2APP_ICON_DETAIL,
    TOPBANNER
}
