/*
 * Enumerates the image, video, audio and file kinds the code handles, with a test for preview
 * kinds.
 */
package jp.quatenex.line.barato.obs;

public enum ImageType
{
    IMAGE_PROFILE, 
    IMAGE_PROFILE_PREVIEW, 
    IMAGE_GROUP, 
    IMAGE_GROUP_PREVIEW, 
    IMAGE_MESSAGE, 
    IMAGE_MESSAGE_PREVIEW,
    IMAGE_MESSAGE_MYHOME, 
    IMAGE_MESSAGE_MYHOME_PREVIEW, 
    VIDEO_MESSAGE, 
    AUDIO_MESSAGE, 
    FILE_MESSAGE, 
    PRIVATE_CHAT_IMAGE_MESSAGE, 
    EXTIMAGE_YCON;
    
    /**
     * Message previews return false; only profile and group previews count.
     */
    public static boolean isPreview(ImageType type)
    {
        return type == IMAGE_PROFILE_PREVIEW || type == IMAGE_GROUP_PREVIEW;
    }
}
