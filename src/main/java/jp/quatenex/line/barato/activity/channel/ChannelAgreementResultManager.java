/*
 * Process-wide hub that sends agreement results to every registered listener. Listeners are held
 * only by weak references, so registering does not keep them alive. Listeners that have already
 * been collected are skipped when notifying, but they stay in the list until clearListeners. Both
 * notify methods copy the list under the instance lock and call listeners outside it. A callback
 * can therefore add or clear listeners without deadlock or a concurrent-modification failure, and
 * such changes affect only later notifications.
 */
package jp.quatenex.line.barato.activity.channel;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LogConfig;

public class ChannelAgreementResultManager
{

    private static volatile ChannelAgreementResultManager instance;
    private List listeners;

    private ChannelAgreementResultManager()
    {
        listeners = new ArrayList();
    }

    public static ChannelAgreementResultManager getInstance()
    {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null)
            synchronized (ChannelAgreementResultManager.class)
            {
                if (instance == null)
                    instance = new ChannelAgreementResultManager();
            }
        return instance;
    }

    public final void notifyCancelled()
    {
        ArrayList arraylist;
        synchronized (this)
        {
            arraylist = new ArrayList(listeners);
        }
        Iterator iterator = arraylist.iterator();
        do
        {
            if (!iterator.hasNext())
                return;
            WeakReference weakreference = (WeakReference)iterator.next();
            // Each listener runs in its own try, so one that throws does not stop the rest.
            // Failures are logged only when LogConfig reports debug.
            try
            {
                AgreementResultListener agreementresultlistener = (AgreementResultListener)weakreference.get();
                if (agreementresultlistener != null)
                    agreementresultlistener.onCancelled();
            }
            catch (Throwable throwable)
            {
                if (LogConfig.isDebug())
                    Log.e("ChannelAgreementResultManager", "Error while cancelling", throwable);
            }
        } while (true);
    }

    public final void notifyAllowed(String s)
    {
        ArrayList arraylist;
        synchronized (this)
        {
            arraylist = new ArrayList(listeners);
        }
        Iterator iterator = arraylist.iterator();
        do
        {
            if (!iterator.hasNext())
                return;
            WeakReference weakreference = (WeakReference)iterator.next();
            try
            {
                AgreementResultListener agreementresultlistener = (AgreementResultListener)weakreference.get();
                if (agreementresultlistener != null)
                    agreementresultlistener.onAllowed(s);
            }
            catch (Throwable throwable)
            {
                if (LogConfig.isDebug())
                    Log.e("ChannelAgreementResultManager", "Error while allowing", throwable);
            }
        } while (true);
    }

    /**
     * Null is ignored. The same listener added twice is stored twice and is called twice per
     * notification.
     */
    public final void addListener(AgreementResultListener agreementresultlistener)
    {
        if (agreementresultlistener != null)
        {
            synchronized (this)
            {
                listeners.add(new WeakReference(agreementresultlistener));
            }
            return;
        } else
        {
            return;
        }
    }

    public final void clearListeners()
    {
        synchronized (this)
        {
            listeners.clear();
        }
    }

}
