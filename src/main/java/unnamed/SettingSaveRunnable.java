/*
 * Defers saving one setting through the SettingDao singleton to whatever thread runs it.
 */
package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

final class SettingSaveRunnable implements Runnable
{
    final SettingOwner owner;
    final PreferenceKey model;
    final String key;

    SettingSaveRunnable(SettingOwner owner, PreferenceKey model, String key)
    {
        this.owner = owner;
        this.model = model;
        this.key = key;
    }

    @Override
    public void run()
    {
        // Throws a RuntimeException with a message when the DAO singleton is missing, instead of a
        // bare NullPointerException.
        if (SettingDao.getInstance() == null)
        {
            throw new RuntimeException("SettingDao.getInstance() is null.. for tracking LINEAND-8403");
        }
        SettingDao.getInstance().saveSetting(null, model, key);
    }
}
