/*
 * Hands out one shared exception instance, or a fresh instance on each call while
 * runningUnderSurefire is true.
 */
package unnamed;

public final class ResettableSingleton extends StacklessException
{

    public static ResettableSingleton getInstance()
    {
        return runningUnderSurefire ? new ResettableSingleton() : INSTANCE;
    }


    private static final ResettableSingleton INSTANCE = new ResettableSingleton();


    private ResettableSingleton()
    {
    }

}
