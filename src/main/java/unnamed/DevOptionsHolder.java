/*
 * Lazily creates one holder that loads the DEV_OPTIONS preferences from PrefsRegistry on the first
 * getDevOptions call, then returns that same object.
 */
package unnamed;

public final class DevOptionsHolder {

    private static DevOptionsHolder instance;
    public final SdkCompatPrefs devOptions;
    
    private DevOptionsHolder() {
        devOptions = PrefsRegistry.getPrefs(PrefFile.DEV_OPTIONS);
    }
    
    public static SdkCompatPrefs getDevOptions() {
        if(instance == null) {
            instance = new DevOptionsHolder();
        }
        
        return instance.devOptions;
    }
    
}
