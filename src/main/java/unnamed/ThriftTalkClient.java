/*
 * Makes blocking calls on pooled stubs of service type 6, using a fresh request id for each call.
 * Each call takes an id from nextId, gets a stub for it, sends and then receives the reply on the
 * same thread. Obtaining a stub clears its transport listener, so the send waits for the HTTP
 * response before recv reads it. ServiceException and TException go to their handlers and are then
 * rethrown. The id is released in finally on every path.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;

public final class ThriftTalkClient extends BaseServiceClient
{

    @Override
    protected final TServiceClient createService(int i)
    {
        // Stub of type 6, bound to the session's connection type.
        return (CarrierAgeCheckClient) ServiceClientPool.getInstance().obtain(6, i, session);
    }

    protected ThriftTalkClient(ConnectionType apiProtocol)
    {
        super(apiProtocol);
    }

    @Override
    protected final void releaseId(int i)
    {
        // releaseLegacyK only forwards to releaseById, as release does.
        ServiceClientPool.getInstance().releaseLegacyK(i);
    }

    public final RequestTokenResponse call(AuthRequest authRequest)
        throws ServiceException, TException
    {
        int requestId = ServiceClientPool.getInstance().nextId();
        try
        {
            CarrierAgeCheckClient client = (CarrierAgeCheckClient) acquireStub(requestId);
            // send and recv must run in this order on the same stub, because recv parses the body
            // that the send left on the transport.
            client.sendRetrieveRequestToken(authRequest);
            return client.recvRetrieveRequestToken();
        }
        catch (ServiceException serviceException)
        {
            // ServiceException is caught before TException, so it reaches handleServiceException
            // only and not onSystemException.
            handleServiceException(serviceException);
            throw serviceException;
        }
        catch (TException rpcException)
        {
            onSystemException(rpcException);
            throw rpcException;
        }
        finally
        {
            // Releasing in finally returns the stub even when the call throws; releasing an id
            // already released does nothing.
            ServiceClientPool.getInstance().releaseLegacyK(requestId);
        }
    }

    public final OverUnderStatus callWithParams(AuthRequest authRequest, String first, String second)
        throws ServiceException, TException
    {
        int requestId = ServiceClientPool.getInstance().nextId();
        try
        {
            CarrierAgeCheckClient client = (CarrierAgeCheckClient) acquireStub(requestId);
            // The request and both strings go to the call unchanged, in this order.
            client.sendCheckUserAge(authRequest, first, second);
            return client.recvCheckUserAge();
        }
        catch (ServiceException serviceException)
        {
            handleServiceException(serviceException);
            throw serviceException;
        }
        catch (TException rpcException)
        {
            onSystemException(rpcException);
            throw rpcException;
        }
        finally
        {
            ServiceClientPool.getInstance().releaseLegacyK(requestId);
        }
    }

    public final String getAuthToken()
        throws ServiceException, TException
    {
        int requestId = ServiceClientPool.getInstance().nextId();
        try
        {
            CarrierAgeCheckClient client = (CarrierAgeCheckClient) acquireStub(requestId);
            // This call takes no arguments and its reply is a String.
            client.sendRetrieveOpenIdAuthUrlWithDocomo();
            return client.recvRetrieveOpenIdAuthUrlWithDocomo();
        }
        catch (ServiceException serviceException)
        {
            handleServiceException(serviceException);
            throw serviceException;
        }
        catch (TException rpcException)
        {
            onSystemException(rpcException);
            throw rpcException;
        }
        finally
        {
            ServiceClientPool.getInstance().releaseLegacyK(requestId);
        }
    }

    public final UserAgeCheckResult requestToken(String first, String second)
        throws ServiceException, TException
    {
        int requestId = ServiceClientPool.getInstance().nextId();
        try
        {
            CarrierAgeCheckClient client = (CarrierAgeCheckClient) acquireStub(requestId);
            // Both strings are passed on unchanged, with no request object.
            client.sendCheckUserAgeWithDocomo(first, second);
            return client.recvCheckUserAgeWithDocomo();
        }
        catch (ServiceException serviceException)
        {
            handleServiceException(serviceException);
            throw serviceException;
        }
        catch (TException rpcException)
        {
            onSystemException(rpcException);
            throw rpcException;
        }
        finally
        {
            ServiceClientPool.getInstance().releaseLegacyK(requestId);
        }
    }
}
