/*
 * The skin named "user_skin", reached through Skin.userSkin. Its skin file is user_skin.jpg, with
 * no skin_ prefix. The name does not match skinPattern, so it has TYPE_UNSPECIFIED and no color.
 */
package jp.quatenex.line.barato.model;

import java.io.File;

final class UserSkin extends Skin
{
    public UserSkin()
    {
        super("user_skin");
    }

    @Override
    public final String getSkinFileName()
    {
        return skinName + ".jpg";
    }

    @Override
    public final File getSkinFile(File skinStorageDir)
    {
        return new File(skinStorageDir, skinName + ".jpg");
    }
}
