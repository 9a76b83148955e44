/*
 * Binder interface shared by the in-process LineRemoteAccessImpl and the cross-process
 * LineRemoteAccessProxy. Each method maps to one transaction code in LineRemoteAccessStub, and any
 * method may throw RemoteException when the call crosses processes.
 */
package jp.quatenex.line.barato.common.access.remote;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ILineRemoteAccessService extends IInterface {

    String getThemeName() throws RemoteException;
    
    Intent resolveIntent(String action, String type) throws RemoteException;
    
    void prepare() throws RemoteException;
    
    void activate() throws RemoteException;
    
    void deactivate() throws RemoteException;

    void release() throws RemoteException;
    
    void reset() throws RemoteException;

    boolean isLocked() throws RemoteException;

    /**
     * The lists are raw: ids travel as strings, and the results come back as parcelable contact
     * objects, as the proxy and stub show.
     */
    List findContacts(List ids) throws RemoteException;

    String lookupValue(String uri) throws RemoteException;
    
    List queryList(String qry) throws RemoteException;

    void clearEntry(String mid) throws RemoteException;
    
}
