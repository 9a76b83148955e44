/*
 * Maps each remote operation onto a pooled AccountServiceClient stub and routes its outcome.
 * Blocking calls pass ServiceException to handleServiceException and other TException to
 * onSystemException, then rethrow them, and several drop the throws clause by going through
 * rethrowUnchecked. Callback calls set a ThriftCallTask, SessionTask or ProfileTask on the stub's
 * ThriftHttpClient before sending, and give any Exception raised on the way to deliverError with
 * the seq. sendMessage writes three compact formats field by field. createService and releaseId
 * both derive the pool side from the session kind and the connection mode, so each seq must get
 * the same answer twice.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TException;

/**
 * Call wrapper around AccountServiceClient stubs. Every call takes a new seq from ServiceClientPool
 * and a stub from acquireStub(seq). Methods that take a ResultCallback5 return as soon as the
 * request is sent, and a listener task receives the reply. The other methods send, wait in recv_
 * and release the seq in finally.
 */
public class TalkServiceProxy extends BaseServiceClient
{
	/**
	 * Builds the stub for one seq from the ServiceClientPool singleton and passes along the seq
	 * and the session value. The two branches differ only in the kind number handed to obtain.
	 */
	@Override
	protected final TServiceClient createService(int seq)
	{
		// Polling sessions in connection mode 5 take client kind 1 from the pool, and every other
		// case takes kind 0. releaseId must make the same choice for the same seq, or the seq goes
		// back to the wrong side.
		return isPollingConnected() ? (AccountServiceClient)ServiceClientPool.getInstance().obtain(1, seq, session) : (AccountServiceClient)ServiceClientPool.getInstance().obtain(0, seq, session);
	}

	/**
	 * Protected, so instances are made by subclasses or by code in this package. The connection
	 * type goes straight to BaseServiceClient, and this class declares no fields of its own.
	 */
	protected TalkServiceProxy(ConnectionType proto)
	{
		super(proto);
	}

	/**
	 * Each blocking method calls this from its finally block, so it runs once per seq whether
	 * recv_ returned or threw. No callback method in this class calls it.
	 */
	@Override
	protected final void releaseId(int seq)
	{
		// This mirrors createService: kind 1 pairs with releaseLegacyB and kind 0 with
		// releaseLegacyA. The mode is read again here, so the pairing holds only if session and
		// connectionMode are the same when the seq is obtained and when it is released.
		if(isPollingConnected())
			ServiceClientPool.getInstance().releaseLegacyB(seq);
		else
			ServiceClientPool.getInstance().releaseLegacyA(seq);
	}

	// Polling sessions use the other client slot while the connection mode is 5
	private boolean isPollingConnected()
	{
		boolean result;

		// Only the two polling session kinds can yield true. Any other session value yields false
		// whatever the mode is.
		switch(session)
		{
		// Both polling kinds share one branch, so for a given mode they choose the same pool side.
		// For example, LONG_POLLING with mode 5 yields true and pairs with kind 1, while
		// NORMAL_POLLING with mode 4 yields false and pairs with kind 0.
		case LONG_POLLING:
		case NORMAL_POLLING:
			// The mode is read from AppRuntime's config on every call and is not cached in this
			// object.
			result = AppRuntime.getInstance().config.connectionMode == 5;
			// Without this break the polling cases would fall into default, and result would be
			// overwritten with false.
			break;

		default:
			result = false;
			break;
		}

		return result;
	}


	/**
	 * Asynchronous. The listener is attached before send_ so that it is already in place when the
	 * request goes out, and it gets the same seq, this proxy, the callback and the stub. This
	 * method never calls releaseId itself.
	 */
	public final void acceptGroupInvitation(int reqSeq, String groupId, ResultCallback5 resultCallback4)
	{
		// The seq is taken before the try, so the catch can still pass this same number to
		// deliverError when acquireStub, the listener setup or the send fails.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			// acquireStub sits inside the try, so failing to get a stub is reported through
			// deliverError rather than thrown to the caller.
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_acceptGroupInvitation, this, seq, resultCallback4, service));
			// Only reqSeq and groupId are sent. The local seq selects the stub and keys the task,
			// but it is not one of the request arguments.
			service.send_acceptGroupInvitation(reqSeq, groupId);
		}
		catch (Exception e)
		{
			// Only Exception is caught here. An Error thrown above reaches the caller, and the seq
			// is not passed on.
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Blocks until the server has added the user to the group that the ticket invites to.
	 */
	public final void acceptGroupInvitationByTicket(int reqSeq, String groupId, String ticketId) throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_acceptGroupInvitationByTicket(reqSeq, groupId, ticketId);
			// The reply is read here before the method returns, so a normal return means the
			// server answered without an error.
			service.recv_acceptGroupInvitationByTicket();
		}
		catch(ServiceException e1)
		{
			// The handler sees the exception first, and then the same object is rethrown. The
			// caller gets exactly what send_ or recv_ threw, not a wrapper.
			handleServiceException(e1);
			throw e1;
		}
		catch(TException e2)
		{
			// Any TException that is not a ServiceException lands here, for example a failure
			// while the request is written in send_ or while the reply is read in recv_.
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * Non-blocking. sessionId and the caller's set are sent as given, and the ThriftCallTask built
	 * for recv_acceptProximityMatches reads the reply. The set is neither checked nor changed
	 * here.
	 */
	public final void acceptProximityMatches(String sessionId, Set set, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			// If the output transport is not a ThriftHttpClient, the cast on the next statement
			// throws ClassCastException, and the catch below turns that into a deliverError call
			// for this seq.
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_acceptProximityMatches, this, seq, resultCallback4, service));
			service.send_acceptProximityMatches(sessionId, set);
		}
		catch (Exception e)
		{
			// A failed send therefore shows up only through deliverError, and this method then
			// returns normally to its caller.
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Synchronous: send_ and recv_ run on the same stub, and the reply is awaited in recv_. Each
	 * handler runs before its exception is rethrown unchanged. Other unchecked exceptions skip
	 * both handlers.
	 */
	public final List findContactMids(String query) throws ServiceException, TException
	{
		// nextId is outside the try, so the finally always has a seq to release. If nextId itself
		// throws, nothing is released.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		List list;

		try
		{
			// If acquireStub throws a TException, it goes through onSystemException just like a
			// network failure would, and the seq is still released.
			service = (AccountServiceClient)acquireStub(seq);
			service.send_findContactMids(query);
			// The list is whatever recv_findContactMids returns. This method neither copies nor
			// filters it.
			list = service.recv_findContactMids();
		}
		catch(ServiceException e1)
		{
			handleServiceException(e1);
			throw e1;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			// Runs on success and on every exception, including unchecked ones that neither catch
			// takes.
			releaseId(seq);
		}

		// Reached only after recv_ returned normally. Every failing path above throws, which is
		// why list is definitely assigned here.
		return list;
	}

	/**
	 * Synchronous form of the acquireEncryptedAccessToken call, with no throws clause. Checked
	 * exceptions still escape, through rethrowUnchecked.
	 */
	public final String acquireAccessToken(AccessTokenRequest accessrequest)
	{
		// The outer catch sees an exception only after the inner handlers have run.
		// handleServiceException or onSystemException therefore fires exactly once before the
		// exception escapes unchecked.
		try
		{
			// nextId sits inside the outer try here, so a failure in it still leaves through
			// rethrowUnchecked. No seq exists at that point, and the inner finally is never
			// reached.
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			String result;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				service.send_acquireEncryptedAccessToken(accessrequest);
				// Whatever recv_ returns is passed back unchanged. The token string is neither
				// decoded nor inspected in this method.
				result = service.recv_acquireEncryptedAccessToken();
			}
			catch(ServiceException e1)
			{
				handleServiceException(e1);
				throw e1;
			}
			catch(TException e2)
			{
				onSystemException(e2);
				throw e2;
			}
			finally
			{
				releaseId(seq);
			}

			// The value is returned after the inner finally has run, so the seq is already
			// released when the caller receives the token.
			return result;
		}
		catch(Throwable thrown)
		{
			// rethrowUnchecked always throws. The throw in front of it only tells the compiler
			// that this path does not fall through to a missing return.
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Callback form of the same remote call that acquireAccessToken makes synchronously.
	 */
	public final void acquireEncryptedAccessToken(AccessTokenRequest accessrequest, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			// The request type given to the task names the same operation as the send_ call below.
			// Keep the two in step when adding a method of this shape.
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_acquireEncryptedAccessToken, this, seq, resultCallback4, service));
			service.send_acquireEncryptedAccessToken(accessrequest);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Non-blocking. reqSeq and id are sent, and the reply goes to the task for recv_blockContact.
	 * unblockContact further down has the same shape.
	 */
	public final void blockContact(int reqSeq, String id, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_blockContact, this, seq, resultCallback4, service));
			service.send_blockContact(reqSeq, id);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Four-argument overload: the trailing byte is fixed to 0, while the five-argument overload
	 * below sends the caller's byte0. Both name recv_sendChatRemoved for the reply.
	 */
	public final void sendChatRemoved(int i, String consumer, String lastMessageId, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_sendChatRemoved, this, seq, resultCallback4, service));
			service.send_sendChatRemoved(i, consumer, lastMessageId, (byte) 0);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Same shape as blockContact, with blockRecommendation as both the send_ call and the request
	 * type given to the task.
	 */
	public final void blockRecommendation(int reqSeq, String id, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_blockRecommendation, this, seq, resultCallback4, service));
			service.send_blockRecommendation(reqSeq, id);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * groupId and list are sent as given, so an empty list goes out as an empty list. This method
	 * checks neither the size nor the contents.
	 */
	public final void cancelGroupInvitation(int reqSeq, String groupId, List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_cancelGroupInvitation, this, seq, resultCallback4, service));
			service.send_cancelGroupInvitation(reqSeq, groupId, list);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Checked exceptions are declared here, so callers must handle ServiceException and
	 * TException themselves.
	 */
	public final LoginResult2 loginWithOptions(String userMid, LoginOptions loginoptions)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		LoginResult2 loginresult2;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_loginWithOptions(userMid, loginoptions);
			// loginresult2 is assigned only after recv_ completes. If send_ or recv_ throws, the
			// return below is never reached.
			loginresult2 = service.recv_loginWithOptions();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return loginresult2;
	}

	/**
	 * recv_ is still called although nothing is returned, so a server error reaches the caller as
	 * an exception.
	 */
	public final void clearSession()
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_clearSession();
			service.recv_clearSession();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * Passes a null callback both to the task and to deliverError. The caller gets no result and
	 * no error.
	 */
	public final void closeProximityMatch(String sessionId)
	{
		// sessionId is the only value sent in this request.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_closeProximityMatch, this, seq, null, service));
			service.send_closeProximityMatch(sessionId);
		}
		catch (Exception e)
		{
			deliverError(seq, null, e);
		}
	}

	/**
	 * i, name and list go to send_createGroup in that order. None of them is checked here, and the
	 * task for recv_createGroup reads the reply.
	 */
	public final void createGroup(int i, String name, List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_createGroup, this, seq, resultCallback4, service));
			service.send_createGroup(i, name, list);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Like createGroup but without a name: only reqSeq and the list are sent.
	 */
	public final void createRoom(int reqSeq, List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_createRoom, this, seq, resultCallback4, service));
			service.send_createRoom(reqSeq, list);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * The reply goes to SessionTask rather than ThriftCallTask. setParams(map) must come before
	 * send_fetchOperations for the params to apply to this request.
	 */
	public final void fetchOperations(long localRev, int count, long globalRev, long individualRev, Map map,
	  ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			// The transport is kept in a local because it is used three times: for the listener,
			// for setParams and as an argument to SessionTask.
			ThriftHttpClient thrifthttpclient = (ThriftHttpClient)service.getOutputProtocol().getTransport();
			// SessionTask receives the ThriftHttpClient itself as well as the stub, and this proxy
			// is passed twice.
			thrifthttpclient.setListener(new SessionTask(this, this, seq, resultCallback4, thrifthttpclient, service));
			// The caller's map is handed to the transport as it is, including null. This method
			// does not reset it afterwards.
			thrifthttpclient.setParams(map);
			// The four numbers go out in the order localRev, count, globalRev, individualRev.
			// Swapping two of the longs would still compile and would send different values.
			service.send_fetchOperations(localRev, count, globalRev, individualRev);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * contacttype is passed through as given. Compare getContactByPhone, which fixes it to PHONE.
	 */
	public final void findAndAddContactsByMid(int reqSeq, String mid, ContactRevision contacttype, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_findAndAddContactsByMid, this, seq, resultCallback4, service));
			service.send_findAndAddContactsByMid(reqSeq, mid, contacttype);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Non-blocking. reqSeq and userid are sent, and the task for recv_findAndAddContactsByUserid
	 * reads the reply.
	 */
	public final void findAndAddContactsByUserid(int reqSeq, String userid, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_findAndAddContactsByUserid, this, seq, resultCallback4, service));
			service.send_findAndAddContactsByUserid(reqSeq, userid);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Sync lookup by mid. An unknown mid comes back through recv_ or the exception handlers, not
	 * as a special value here.
	 */
	public final Contact2 getContactByMid(String mid)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		Contact2 contact2;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getContactByMid(mid);
			contact2 = service.recv_getContactByMid();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return contact2;
	}

	/**
	 * Same blocking shape as getContactByMid, with only the send_/recv_ pair changed. The userid
	 * string is sent where that method sends a mid.
	 */
	public final Contact2 getContactByUserid(String userid)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		Contact2 contact2;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getContactByUserid(userid);
			contact2 = service.recv_getContactByUserid();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return contact2;
	}

	/**
	 * No result is returned, but waiting in recv_ makes a server rejection surface as an
	 * exception.
	 */
	public final void confirmRegistration(String verifier)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_confirmRegistration(verifier);
			service.recv_confirmRegistration();
		}
		catch(ServiceException e1)
		{
			handleServiceException(e1);
			throw e1;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * No throws clause. Service errors escape unchecked through rethrowUnchecked after the
	 * handlers have run.
	 */
	public final ServiceStatus getServiceStatus()
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			ServiceStatus servicestatus;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				service.send_getServiceStatus();
				servicestatus = service.recv_getServiceStatus();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return servicestatus;
		}
		catch(Throwable thrown)
		{
			// Any Throwable caught here, including an Error, leaves through rethrowUnchecked as
			// the same object. Nothing is wrapped or logged on this path.
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Returns exactly what recv_fetchSettingValue returns, without change.
	 */
	public final String fetchSettingValue(String key) throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		String result;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			// key is sent as given. Nothing is cached locally, so each call costs one round trip
			// to the server.
			service.send_fetchSettingValue(key);
			result = service.recv_fetchSettingValue();
		}
		catch(ServiceException e1)
		{
			handleServiceException(e1);
			throw e1;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * Sends getGroupInfo. getGroupById and getGroupSummary send getGroup and
	 * getGroupWithoutMembers instead, and of the three only this one declares its checked
	 * exceptions.
	 */
	public final Group getGroupInfo(String groupId) throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		Group group;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getGroupInfo(groupId);
			group = service.recv_getGroupInfo();
		}
		catch(ServiceException e1)
		{
			handleServiceException(e1);
			throw e1;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}

		return group;
	}

	/**
	 * Blocks until the server confirms. Use the callback methods where the current thread must not
	 * wait.
	 */
	public final void setPreferenceValue(int reqSeq, String key, String value) throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			// reqSeq, key and value are sent in that order. recv_ returns nothing, but it must
			// complete before the method returns.
			service.send_setPreferenceValue(reqSeq, key, value);
			service.recv_setPreferenceValue();
		}
		catch(ServiceException e1)
		{
			handleServiceException(e1);
			throw e1;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * The map is passed through to send_updateGroupPreference as given, not through setParams.
	 */
	public final void updateGroupPreference(int i, String s, Map map, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_updateGroupPreference, this, seq, resultCallback4, service));
			service.send_updateGroupPreference(i, s, map);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Blocking query that returns the Set from recv_getContactMidSet. findContactMids takes the
	 * same kind of query but sends a different call and returns a List.
	 */
	public final Set getContactMidSet(String query) throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		Set set;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getContactMidSet(query);
			set = service.recv_getContactMidSet();
		}
		catch(ServiceException e)
		{
			handleServiceException(e);
			throw e;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}

		return set;
	}

	/**
	 * No arguments are sent. The task for recv_getAllContactIds reads the reply, and this method
	 * returns nothing.
	 */
	public final void getAllContactIds(ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getAllContactIds, this, seq, resultCallback4, service));
			service.send_getAllContactIds();
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Same no-argument async shape as getAllContactIds. Only the operation named in the task and
	 * in the send_ call differs.
	 */
	public final void getBlockedContactIds(ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getBlockedContactIds, this, seq, resultCallback4, service));
			service.send_getBlockedContactIds();
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Another no-argument async call. The task and the send_ call both name
	 * getBlockedRecommendationIds.
	 */
	public final void getBlockedRecommendationIds(ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getBlockedRecommendationIds, this, seq, resultCallback4, service));
			service.send_getBlockedRecommendationIds();
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Sends getContact, the same remote call as getContact(id, callback), and waits for the reply.
	 */
	public final Contact2 getContactByName(String s)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			Contact2 contact2;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				// s is sent unchanged as the one argument of getContact.
				service.send_getContact(s);
				contact2 = service.recv_getContact();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return contact2;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Non-blocking counterpart of getContactByName. id is sent, and the task for recv_getContact
	 * reads the reply.
	 */
	public final void getContact(String id, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getContact, this, seq, resultCallback4, service));
			service.send_getContact(id);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Sends getContacts with the caller's list. It is the blocking twin of getContacts(list,
	 * callback).
	 */
	public final List getContactsByMids(List list)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			List list1;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				service.send_getContacts(list);
				// list1 is the server's answer. The caller's list is only sent and is not changed
				// here.
				list1 = service.recv_getContacts();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return list1;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Async counterpart of getContactsByMids, taking the same list argument.
	 */
	public final void getContacts(List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getContacts, this, seq, resultCallback4, service));
			service.send_getContacts(list);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Sends getGroup, the same remote call as getGroup(groupId, callback).
	 */
	public final Group getGroupById(String groupId)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			Group group;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				service.send_getGroup(groupId);
				group = service.recv_getGroup();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return group;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Async counterpart of getGroupById. The reply goes to the task for recv_getGroup.
	 */
	public final void getGroup(String groupId, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getGroup, this, seq, resultCallback4, service));
			service.send_getGroup(groupId);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Sends getGroupWithoutMembers, so the returned Group comes from that call rather than from
	 * getGroup.
	 */
	public final Group getGroupSummary(String groupId)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			Group group;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				service.send_getGroupWithoutMembers(groupId);
				group = service.recv_getGroupWithoutMembers();
			}
			catch(ServiceException e)
			{
				handleServiceException(e);
				throw e;
			}
			catch(TException e2)
			{
				onSystemException(e2);
				throw e2;
			}
			finally
			{
				releaseId(seq);
			}

			return group;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Async counterpart of getGroupSummary. Both the task and the send_ call name
	 * getGroupWithoutMembers.
	 */
	public final void getGroupWithoutMembers(String groupId, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getGroupWithoutMembers, this, seq, resultCallback4, service));
			service.send_getGroupWithoutMembers(groupId);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * No-argument async call. The task for recv_getGroupIdsInvited reads the reply.
	 */
	public final void getGroupIdsInvited(ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getGroupIdsInvited, this, seq, resultCallback4, service));
			service.send_getGroupIdsInvited();
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Same shape as getGroupIdsInvited, naming getGroupIdsJoined instead.
	 */
	public final void getGroupIdsJoined(ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getGroupIdsJoined, this, seq, resultCallback4, service));
			service.send_getGroupIdsJoined();
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Plain token fetch, unlike acquireAccessToken, which uses the encrypted variant.
	 */
	public final String getAccessToken()
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		String result;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getAccessToken();
			result = service.recv_getAccessToken();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * The value is returned as recv_getServerTime gives it, with no local clock adjustment.
	 */
	public final long getServerTime()
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			// A primitive long is returned, so the caller never sees null. A failed call throws
			// instead of yielding a default such as 0.
			long result;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				service.send_getServerTime();
				result = service.recv_getServerTime();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			// result is returned after the inner finally, so the seq is already released when the
			// caller sees the time.
			return result;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * channelId, messageBoxId and lastMessagesCount are passed to send_getMessageBox in the order given.
	 */
	public final MessageBox getMessageBox(String channelId, String messageBoxId, int lastMessagesCount)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		MessageBox messagebox;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getMessageBox(channelId, messageBoxId, lastMessagesCount);
			// lastMessagesCount is not range-checked, so a count of 0 or a negative count is sent
			// as it is. The MessageBox is returned only if recv_ completes.
			messagebox = service.recv_getMessageBox();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return messagebox;
	}

	/**
	 * Both longs are passed through in order; any range check is left to the server.
	 */
	public final List getMessagesBySequenceNumber(String channelId, String messageBoxId, long startSeq, long endSeq)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		List list;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getMessagesBySequenceNumber(channelId, messageBoxId, startSeq, endSeq);
			// For example, startSeq 10 with endSeq 5 is sent unchanged, and the server's reply
			// decides what follows.
			list = service.recv_getMessagesBySequenceNumber();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return list;
	}

	/**
	 * Sends getProfile and blocks. getProfile(callback) and getProfileDetails(callback) send the
	 * same request without blocking.
	 */
	public final UserProfile getUserProfile()
	{
		// No checked exception is declared, so a caller cannot write catch (TException e) around
		// this call. The compiler rejects a catch for a checked type that the try cannot throw, so
		// callers see these failures by catching Exception.
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			UserProfile profile;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				service.send_getProfile();
				profile = service.recv_getProfile();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return profile;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Plain callback form. The ThriftCallTask for recv_getProfile reads the reply.
	 */
	public final void getProfile(ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getProfile, this, seq, resultCallback4, service));
			service.send_getProfile();
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Sends the same getProfile request as getProfile(callback), but ProfileTask rather than
	 * ThriftCallTask handles the reply.
	 */
	public final void getProfileDetails(ResultCallback5 resultCallback4)
	{
		// ProfileTask gets no TalkRequestType and takes this proxy twice, as SessionTask does in
		// fetchOperations.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ProfileTask(this, this, seq, resultCallback4, service));
			service.send_getProfile();
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * sessionId is the only argument sent, and the AccountSettings from recv_ is returned
	 * unchanged.
	 */
	public final AccountSettings getAccountSettings(String sessionId)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		AccountSettings accountsettings;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getAccountSettings(sessionId);
			accountsettings = service.recv_getAccountSettings();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return accountsettings;
	}

	/**
	 * No-argument async call. The task for recv_getRecommendationIds reads the reply.
	 */
	public final void getRecommendationIds(ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getRecommendationIds, this, seq, resultCallback4, service));
			service.send_getRecommendationIds();
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Sends getContactStatus and returns its result typed as RoomData.
	 */
	public final RoomData getContactStatus(String id)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			RoomData roomdata;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				service.send_getContactStatus(id);
				roomdata = service.recv_getContactStatus();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return roomdata;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Blocking call with no arguments. The list from recv_getPendingRequests is returned as it is.
	 */
	public final List getPendingRequests()
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		List list;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getPendingRequests();
			list = service.recv_getPendingRequests();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return list;
	}

	/**
	 * No throws clause. Errors escape unchecked after the handlers have run.
	 */
	public final Settings2 getProfileSettings()
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;
			Settings2 settings2;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				service.send_getProfileSettings();
				settings2 = service.recv_getProfileSettings();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return settings2;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Sends getSettingsAttributes, the same remote call as getSettingsAttributes(attrBitset, callback), and
	 * waits for the reply.
	 */
	public final Settings2 getSettingsById(int i) throws
	  ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		Settings2 settings2;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			// i goes out unchanged as the only argument. No bits are set or masked here.
			service.send_getSettingsAttributes(i);
			settings2 = service.recv_getSettingsAttributes();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return settings2;
	}

	/**
	 * attrBitset is sent as given. Combining flags into it is left to the caller.
	 */
	public final void getSettingsAttributes(int attrBitset, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getSettingsAttributes, this, seq, resultCallback4, service));
			service.send_getSettingsAttributes(attrBitset);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * reqSeq, groupId and list are sent in that order, and the task for recv_inviteIntoGroup reads
	 * the reply.
	 */
	public final void inviteIntoGroup(int reqSeq, String groupId, List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_inviteIntoGroup, this, seq, resultCallback4, service));
			service.send_inviteIntoGroup(reqSeq, groupId, list);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Room version of inviteIntoGroup, with the same argument order and async shape.
	 */
	public final void inviteIntoRoom(int reqSeq, String roomId, List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_inviteIntoRoom, this, seq, resultCallback4, service));
			service.send_inviteIntoRoom(reqSeq, roomId, list);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * The result is a primitive boolean, so false comes only from the server's reply. A failed
	 * call throws rather than returning false.
	 */
	public final boolean isGroupMember(String groupId)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		boolean result;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_isGroupMember(groupId);
			result = service.recv_isGroupMember();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * reqSeq, groupId and list are sent as given. This method does not check that list is
	 * non-empty.
	 */
	public final void kickoutFromGroup(int reqSeq, String groupId, List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_kickoutFromGroup, this, seq, resultCallback4, service));
			service.send_kickoutFromGroup(reqSeq, groupId, list);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Only reqSeq and groupId are sent, and the task for recv_leaveGroup reads the reply.
	 */
	public final void leaveGroup(int reqSeq, String groupId, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_leaveGroup, this, seq, resultCallback4, service));
			service.send_leaveGroup(reqSeq, groupId);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Room version of leaveGroup with the same shape.
	 */
	public final void leaveRoom(int reqSeq, String roomId, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_leaveRoom, this, seq, resultCallback4, service));
			service.send_leaveRoom(reqSeq, roomId);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Blocking call with no result. A normal return means the server replied to settingKey without
	 * an error.
	 */
	public final void applySetting(String settingKey)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_applySetting(settingKey);
			service.recv_applySetting();
		}
		catch(ServiceException e1)
		{
			handleServiceException(e1);
			throw e1;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * Fire and forget: null callback for both the task and deliverError.
	 */
	public final void noop()
	{
		// Even with no arguments a full request is sent, and a ThriftCallTask is still attached to
		// read the reply.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_noop, this, seq, null, service));
			service.send_noop();
		}
		catch (Exception e)
		{
			deliverError(seq, null, e);
		}
	}

	/**
	 * Fire and forget like noop. lastRev is passed through as given.
	 */
	public final void notifySleep(long lastRev)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_notifySleep, this, seq, null, service));
			service.send_notifySleep(lastRev);
		}
		catch (Exception e)
		{
			deliverError(seq, null, e);
		}
	}

	/**
	 * deviceinfo is passed to the request as given.
	 */
	public final void notifyUpdated(long lastRev, DeviceInfo deviceinfo, ResultCallback5 resultCallback4)
	{
		// lastRev is sent before deviceinfo, and the task for recv_notifyUpdated reads the reply.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_notifyUpdated, this, seq, resultCallback4, service));
			service.send_notifyUpdated(lastRev, deviceinfo);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * geolocation is passed through without checks.
	 */
	public final void openProximityMatch(GeoLocation geolocation, ResultCallback5 resultCallback4)
	{
		// The task for recv_openProximityMatch reads the reply. closeProximityMatch, by contrast,
		// passes no callback.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_openProximityMatch, this, seq, resultCallback4, service));
			service.send_openProximityMatch(geolocation);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * deviceId is the only argument, and the String from recv_ is returned as it is.
	 */
	public final String getDeviceKey(String deviceId)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		String result;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_getDeviceKey(deviceId);
			result = service.recv_getDeviceKey();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * Five arguments are passed to send_exchangeCredentials in the order given. identifier, password and deviceName are
	 * not reordered.
	 */
	public final String exchangeCredentials(String sessionId, IdentityProvider provider, String identifier, String password, String deviceName)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		String result;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			// password travels in the request as the fourth argument. This method neither logs nor
			// keeps it.
			service.send_exchangeCredentials(sessionId, provider, identifier, password, deviceName);
			result = service.recv_exchangeCredentials();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * Non-blocking. reqSeq and userid are sent, and the task for recv_registerUserid reads the
	 * reply.
	 */
	public final void registerUserid(int reqSeq, String userid, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_registerUserid, this, seq, resultCallback4, service));
			service.send_registerUserid(reqSeq, userid);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Same shape as acceptGroupInvitation, naming rejectGroupInvitation in both the task and the
	 * send_ call.
	 */
	public final void rejectGroupInvitation(int reqSeq, String groupId, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_rejectGroupInvitation, this, seq, resultCallback4, service));
			service.send_rejectGroupInvitation(reqSeq, groupId);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * i and lastMessageId are sent in that order, and the task for recv_removeAllMessages reads
	 * the reply.
	 */
	public final void removeAllMessages(int i, String lastMessageId, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_removeAllMessages, this, seq, resultCallback4, service));
			service.send_removeAllMessages(i, lastMessageId);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * As with isGroupMember, the primitive boolean means a failure throws instead of reading as
	 * false.
	 */
	public final boolean isProximityMatched(String sessionId)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		boolean result;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_isProximityMatched(sessionId);
			result = service.recv_isProximityMatched();
		}
		catch(ServiceException e)
		{
			handleServiceException(e);
			throw e;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * No result is returned. recv_ is awaited so that a failure surfaces to the caller.
	 */
	public final void updateSessionState(long lastRev, ReportCategory reportcategory, String state)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			// lastRev, reportcategory and state are sent in that order.
			service.send_updateSessionState(lastRev, reportcategory, state);
			service.recv_updateSessionState();
		}
		catch(ServiceException e)
		{
			handleServiceException(e);
			throw e;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * No throws clause. The handlers run, then the exception escapes unchecked.
	 */
	public final void updateUserProfile(long revision, UserProfile userprofile)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				// revision is sent ahead of the profile object.
				service.send_updateUserProfile(revision, userprofile);
				service.recv_updateUserProfile();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	public final void updateProfileSettings(long revision, Settings2 settings2)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				// revision goes ahead of settings2, as in updateUserProfile.
				service.send_updateProfileSettings(revision, settings2);
				service.recv_updateProfileSettings();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Returns nothing on success. A failed check can only show up as an exception from recv_.
	 */
	public final void verifyCredentials(IdentityProvider provider, String s1, String s2)
			throws ServiceException, TException
	{
		// Blocking check with three values: provider first, then s1 and s2 as given.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_verifyCredentials(provider, s1, s2);
			service.recv_verifyCredentials();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * Blocks until the server replies. Errors are rethrown after the handlers have run.
	 */
	public final void disconnect(String verifier)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			// verifier is the only argument sent. recv_disconnect is awaited before the finally
			// releases the seq.
			service.send_disconnect(verifier);
			service.recv_disconnect();
		}
		catch(ServiceException e1)
		{
			handleServiceException(e1);
			throw e1;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * byte0 is passed through as given.
	 */
	public final void sendChatChecked(int i, String s, String s1, byte byte0, ResultCallback5 resultCallback4)
	{
		// Non-blocking. i, s and s1 go out ahead of byte0, and the task for recv_sendChatChecked
		// reads the reply.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_sendChatChecked, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_sendChatChecked(i, s, s1, byte0);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Five-argument overload. byte0 is sent where the four-argument overload sends 0.
	 */
	public final void sendChatRemoved(int i, String s, String s1, byte byte0, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_sendChatRemoved, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_sendChatRemoved(i, s, s1, byte0);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * i, s and s1 are sent in that order, and the task for recv_sendContentReceipt reads the
	 * reply.
	 */
	public final void sendContentReceipt(int i, String s, String s1, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_sendContentReceipt, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_sendContentReceipt(i, s, s1);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Picks the wire form from MessageCodec.getFormat. TEXT_V1, TEXT_V2 and STICKER_V2 go through
	 * the compact path and send with LogType.COMPACT_MESSAGE. Every other format uses
	 * send_sendMessage.
	 */
	public final void sendMessage(int i, Message3 message, Map map, ResultCallback5 resultCallback4)
	{
		// getFormat runs before nextId and outside the try. An exception here reaches the caller
		// directly, no seq is taken and deliverError is not called.
		MessageWireFormat wireFormat = MessageCodec.getFormat(message);
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			// acquireStub runs inside the try, so every branch below shares the same deliverError
			// path for this seq.
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			// In every branch the listener is attached before anything is sent. The three compact
			// branches route the reply to recv_sendMessageForLineCompactProtocol rather than
			// recv_sendMessage.
			switch(wireFormat)
			{
				// Unlike the V2 formats, this branch does not parse the recipient as hex, so no
				// minimum id length applies.
				case TEXT_V1:
				{
					((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
						.setListener(new ThriftCallTask(TalkRequestType.recv_sendMessageForLineCompactProtocol, this, seq, resultCallback4, talkserviceclient));
					// Recipient and text are joined by a single tab, e.g. to "abc" and text "hi"
					// give "abc\thi". Neither part is escaped. A null to or text is appended as
					// the four letters "null".
					String s = (new StringBuilder()).append(message.to).append("\t").append(message.text).toString();
					// This branch writes no Thrift message header. The fields below go straight
					// onto the protocol and are then handed off by the transport's send.
					TProtocol f1 = talkserviceclient.getOutputProtocol();
					// Keep this order of calls: leading byte 1, content type byte, i, then the
					// joined string. The V2 writers below open the same way, with a format byte, a
					// second byte and i.
					f1.writeByte((byte)1);
					// A null contentType goes out as -1. Otherwise getValue() is narrowed to a
					// byte, so a value above 127 wraps negative, e.g. 200 becomes -56.
					f1.writeByte(message.contentType != null ? ((byte)(message.contentType.getValue())) : -1);
					f1.writeI32(i);
					// send on the ThriftHttpClient gets the caller's map directly. The compact
					// branches never call setParams, and they leave the retry flag as it is.
					f1.writeString(s);
					((ThriftHttpClient)f1.getTransport()).send(LogType.COMPACT_MESSAGE, map);
					// Without this break, control would fall into the TEXT_V2 case and write a
					// second message onto the same protocol.
					break;
				}

				case TEXT_V2:
				{
					// The helpers run inside this try, so a malformed recipient id or sticker data
					// ends in deliverError with this seq.
					sendTextMessageV2(i, message, resultCallback4, seq, talkserviceclient, map);
					// This break keeps the STICKER_V2 writer from also running after the text
					// message.
					break;
				}

				case STICKER_V2:
				{
					sendStickerMessageV2(i, message, resultCallback4, seq, talkserviceclient, map);
					// This break keeps the default send from running after a sticker was written.
					break;
				}

				// Every remaining format value ends here and is sent as an ordinary
				// send_sendMessage request.
				default:
				{
					ThriftHttpClient thrifthttpclient = (ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport();
					thrifthttpclient.setListener(new ThriftCallTask(TalkRequestType.recv_sendMessage, this, seq, resultCallback4, talkserviceclient));
					// Clears any params that an earlier user of this pooled client, such as
					// fetchOperations, left set. That way only this request's settings apply.
					thrifthttpclient.setParams(null);
					// Only sessionId 1 turns retry off. Every other mode leaves the flag as it
					// is.
					if(1 == message.sessionId)
						thrifthttpclient.setRetryFlag(Boolean.valueOf(false));
					// The whole Message3 goes out as a struct here, whereas the compact branches
					// pick out single fields.
					talkserviceclient.send_sendMessage(i, message);
					break;
				}
			}
		}
		catch (Exception e)
		{
			// Catches failures from every branch, including the hex parsing and sticker reads in
			// the helpers, which declare only TException but can also throw unchecked exceptions.
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Writes a TEXT_V2 message in this order: format value, chat type, i, 16 id bytes, encoded
	 * text, then the content type code as a short. It has no catch of its own, so its exceptions
	 * go to sendMessage's deliverError.
	 */
	private void sendTextMessageV2(int i, Message3 message, ResultCallback5 resultCallback4, int seq, AccountServiceClient talkserviceclient, Map map) throws TException
	{
		((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
			.setListener(new ThriftCallTask(TalkRequestType.recv_sendMessageForLineCompactProtocol, this, seq, resultCallback4, talkserviceclient));
		// A null recipient throws NullPointerException by the first substring call at the latest,
		// and that still ends in sendMessage's deliverError.
		String s = message.to;
		// getChatType receives the whole id, including the first character that the byte loop
		// skips.
		ChatType chattype = MessageCodec.getChatType(s);
		TProtocol f1 = talkserviceclient.getOutputProtocol();

		// The format byte is TEXT_V2's value narrowed to a byte, written in the slot where TEXT_V1
		// writes its leading 1.
		f1.writeByte((byte)(MessageWireFormat.TEXT_V2.getValue()));
		// getId() is unboxed through intValue(), so a null id throws NullPointerException. Values
		// above 127 wrap, e.g. 130 is written as -126.
		f1.writeByte((byte)(chattype.getId().intValue()));
		// i follows the two header bytes, which matches the TEXT_V1 layout up to this point.
		f1.writeI32(i);

		// the recipient id after its first character is 32 hex digits, written as 16 raw bytes
		for(int k = 0; k < 16; k++) {
			// l runs 1, 3, …, 31, so the last pair read is characters 31 and 32 and the id needs
			// at least 33 characters. A shorter id throws StringIndexOutOfBoundsException, and a
			// pair that is not hex throws NumberFormatException.
			int l = 1 + k * 2;
			// parseInt gives 0 to 255, and the byte cast wraps the upper half, e.g. "ff" is 255
			// and is written as -1.
			f1.writeByte((byte)Integer.parseInt(s.substring(l, l + 2), 16));
		}

		// The text goes through MessageCodec.encodeText and is written as binary, not as a string
		// as in the TEXT_V1 branch.
		f1.writeBinary(MessageCodec.encodeText(message.text));
		// The code is narrowed to a short, so values above 32767 wrap negative.
		f1.writeI16((short)MessageCodec.getContentTypeCode(message));
		((ThriftHttpClient)f1.getTransport()).send(LogType.COMPACT_MESSAGE, map);
	}

	/**
	 * Same lead-in as the TEXT_V2 writer, with STICKER_V2 as the format value. After the 16 id
	 * bytes come the sticker version, package id, sticker id and option value.
	 */
	private void sendStickerMessageV2(int i, Message3 message, ResultCallback5 resultCallback4, int seq, AccountServiceClient talkserviceclient, Map map) throws TException
	{
		((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
			.setListener(new ThriftCallTask(TalkRequestType.recv_sendMessageForLineCompactProtocol, this, seq, resultCallback4, talkserviceclient));
		String s = message.to;
		ChatType chattype = MessageCodec.getChatType(s);
		TProtocol f1 = talkserviceclient.getOutputProtocol();
		// Same header as sendTextMessageV2, except for the format value.
		f1.writeByte((byte)(MessageWireFormat.STICKER_V2.getValue()));
		f1.writeByte((byte)(chattype.getId().intValue()));
		f1.writeI32(i);
		// the recipient id after its first character is 32 hex digits, written as 16 raw bytes
		for(int k = 0; k < 16; k++) {
			// The same 33-character minimum and exceptions apply here as in sendTextMessageV2,
			// e.g. a 32-character id fails on the last pair.
			int l = 1 + k * 2;
			// For example, the pair "0a" parses to 10 and is written as 10. parseInt also accepts
			// a leading sign, so a pair like "-1" is written as -1 without an exception.
			f1.writeByte((byte)Integer.parseInt(s.substring(l, l + 2), 16));
		}

		// Sticker fields come only from contentMetadata. message.text is not used in this format.
		jp.quatenex.line.barato.service.MessageExtras st = new jp.quatenex.line.barato.service.MessageExtras(message.contentMetadata);
		// The version is written at full 64-bit width. Only the two ids below are narrowed.
		f1.writeI64(st.getStickerVersion());
		// Both ids are narrowed to int, so a value outside int range does not survive the cast.
		f1.writeI32((int)st.getStickerPackageId());
		// For example, an id of 4294967301 (2^32 + 5) keeps only its low 32 bits and is written as
		// 5.
		f1.writeI32((int)st.getStickerId());
		// A null from getOption() fails at getValue() with NullPointerException, which ends in
		// deliverError.
		f1.writeI32(st.getStickerOption().getTypeId());
		((ThriftHttpClient)f1.getTransport()).send(LogType.COMPACT_MESSAGE, map);
	}

	/**
	 * Always uses send_sendMessageToMyHome, without the format dispatch that sendMessage does.
	 */
	public final void sendMessageToMyHome(int i, Message3 message, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_sendMessageToMyHome, this, seq, resultCallback4, talkserviceclient));
			// Message3 goes out whole, as in sendMessage's default branch, but without the
			// setParams(null) and retry-flag steps.
			talkserviceclient.send_sendMessageToMyHome(i, message);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * No throws clause. Errors escape unchecked after the handlers have run.
	 */
	public final void registerRsaKey(IdentityProvider provider, String keyName, String publicKey)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				// provider, keyName and publicKey are sent in that order. No result comes back,
				// only a possible exception.
				service.send_registerRsaKey(provider, keyName, publicKey);
				service.recv_registerRsaKey();
			}
			catch (ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch (TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * chattype and enablement are passed through as given.
	 */
	public final void setNotificationsEnabled(int reqSeq, ChatType chattype, String target, boolean enablement, ResultCallback5 resultCallback4)
	{
		// reqSeq, chattype, target and enablement are sent in that order, and the task for
		// recv_setNotificationsEnabled reads the reply.
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_setNotificationsEnabled, this, seq, resultCallback4, service));
			service.send_setNotificationsEnabled(reqSeq, chattype, target, enablement);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Seven arguments go to send_loginWithProfile in the order given. Swapping any of the String
	 * parameters changes the request without a compile error.
	 */
	public final LoginResult2 loginWithProfile(String s, AuthRequest authrequest, 
			String s1, String s2, DeviceInfo deviceinfo,
			String s3, String s4) 
			throws ServiceException, TException
	{		
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		LoginResult2 loginresult2;

		try 
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			talkserviceclient.send_loginWithProfile(s, authrequest, s1, s2, deviceinfo, s3, s4);
			loginresult2 = talkserviceclient.recv_loginWithProfile();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return loginresult2;
	}

	/**
	 * Same argument shape and order as loginWithProfile, but it sends loginWithAuthorization.
	 */
	public final LoginResult2 loginWithAuthorization(String s, AuthRequest authrequest,
			String s1, String s2, DeviceInfo deviceinfo,
			String s3, String s4) 
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		LoginResult2 loginresult2;

		try 
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			talkserviceclient.send_loginWithAuthorization(s, authrequest, s1, s2, deviceinfo, s3, s4);
			loginresult2 = talkserviceclient.recv_loginWithAuthorization();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return loginresult2;
	}

	/**
	 * Non-blocking. reqSeq and list are sent, and the task for recv_syncContacts reads the reply.
	 */
	public final void syncContacts(int reqSeq, List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_syncContacts, this, seq, resultCallback4, service));
			service.send_syncContacts(reqSeq, list);
			// Returning here leaves the catch as the only other way out. The method ends the same
			// either way.
			return;
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Same shape as blockContact, naming unblockContact in both the task and the send_ call.
	 */
	public final void unblockContact(int reqSeq, String id, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();

		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_unblockContact, this, seq, resultCallback4, service));
			service.send_unblockContact(reqSeq, id);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Same shape as blockRecommendation, naming unblockRecommendation instead.
	 */
	public final void unblockRecommendation(int reqSeq, String id, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_unblockRecommendation, this, seq, resultCallback4, service));
			service.send_unblockRecommendation(reqSeq, id);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * No-argument async call that takes only the callback. The task for
	 * recv_unregisterUserAndDevice reads the reply.
	 */
	public final void unregisterUserAndDevice(ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_unregisterUserAndDevice, this, seq, resultCallback4, service));
			service.send_unregisterUserAndDevice();
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * reqSeq, mid, contactsetting and value are sent in that order. mid and value are both
	 * Strings, so swapping them would still compile.
	 */
	public final void updateContactSetting(int reqSeq, String mid, ContactSetting contactsetting, String value, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_updateContactSetting, this, seq, resultCallback4, service));
			service.send_updateContactSetting(reqSeq, mid, contactsetting, value);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * reqSeq and the whole Group object are sent. No field of it is checked here.
	 */
	public final void updateGroup(int reqSeq, Group group, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_updateGroup, this, seq, resultCallback4, service));
			service.send_updateGroup(reqSeq, group);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Blocking call with no result. notificationtype and token are sent, and the method returns
	 * only after the reply is read.
	 */
	public final void updateSessionInfo(NotificationType notificationtype, String token)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_updateSessionInfo(notificationtype, token);
			service.recv_updateSessionInfo();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * The first argument is fixed to 0. updateProfileAttribute(reqSeq, …, callback) takes it from the
	 * caller instead.
	 */
	public final void setProfileAttribute(ProfileAttribute profileattribute, String value)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				// profileattribute and value follow the fixed first argument, in the same
				// positions as in the callback form.
				service.send_updateProfileAttribute(0, profileattribute, value);
				service.recv_updateProfileAttribute();
			}
			catch(ServiceException e1)
			{
				handleServiceException(e1);
				throw e1;
			}
			catch(TException e2)
			{
				onSystemException(e2);
				throw e2;
			}
			finally
			{
				releaseId(seq);
			}
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Callback form of the call setProfileAttribute makes, with the caller's reqSeq.
	 */
	public final void updateProfileAttribute(int reqSeq, ProfileAttribute profileattribute, String value, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_updateProfileAttribute, this, seq, resultCallback4, service));
			service.send_updateProfileAttribute(reqSeq, profileattribute, value);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Blocks until the server confirms. Errors escape unchecked after the handlers have run.
	 */
	public final void setProfileValue(int reqSeq, SettingFlag settingflag, String value)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient service;

			try
			{
				service = (AccountServiceClient)acquireStub(seq);
				// reqSeq, settingflag and value are sent in that order.
				service.send_setProfileValue(reqSeq, settingflag, value);
				service.recv_setProfileValue();
			}
			catch(ServiceException e1)
			{
				handleServiceException(e1);
				throw e1;
			}
			catch(TException e2)
			{
				onSystemException(e2);
				throw e2;
			}
			finally
			{
				releaseId(seq);
			}
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * No result is returned. A rejection comes back as an exception from recv_.
	 */
	public final void sendKeyMaterial(IdentityProvider provider, String s, String s2)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			// provider, s and s2 are sent in that order.
			talkserviceclient.send_sendKeyMaterial(provider, s, s2);
			talkserviceclient.recv_sendKeyMaterial();
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * Four Strings go to send_registerDevice in the order given.
	 */
	public final PhoneVerificationResult registerDevice(String s, String s2, String s3, String s4)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		PhoneVerificationResult phoneVerification;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			talkserviceclient.send_registerDevice(s, s2, s3, s4);
			// The PhoneVerificationResult is returned exactly as recv_ gives it.
			phoneVerification = talkserviceclient.recv_registerDevice();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return phoneVerification;
	}

	/**
	 * clientId and token are sent in that order, and the String from recv_ is returned unchanged.
	 */
	public final String exchangeToken(String clientId, String token)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		String result;

		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			service.send_exchangeToken(clientId, token);
			result = service.recv_exchangeToken();
		}
		catch(ServiceException e1)
		{
			handleServiceException(e1);
			throw e1;
		}
		catch(TException e2)
		{
			onSystemException(e2);
			throw e2;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * Non-blocking. reqSeq and list are sent, and the task for recv_syncContactBySnsIds reads the
	 * reply. Compare syncContacts.
	 */
	public final void syncContactBySnsIds(int reqSeq, List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_syncContactBySnsIds, this, seq, resultCallback4, service));
			service.send_syncContactBySnsIds(reqSeq, list);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Six arguments go to send_checkSnsIdStatus in the order given.
	 */
	public final RegisterWithSnsIdResult checkSnsIdStatus(SnsPlatform snsplatform, String s,
			String s1, String s2, DeviceInfo deviceinfo, String s3) 
            throws ServiceException, TException
    {
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		RegisterWithSnsIdResult registerwithsnsidresult;
		
		try 
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			// Four of the six arguments are Strings passed by position, and s3 goes after
			// deviceinfo.
			talkserviceclient.send_checkSnsIdStatus(snsplatform, s, s1, s2, deviceinfo, s3);
			registerwithsnsidresult = talkserviceclient.recv_checkSnsIdStatus();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
		
		return registerwithsnsidresult;
	}

	/**
	 * The four values after snsplatform are all Strings, so the compiler cannot catch a swap. They
	 * go out in the order listed.
	 */
	public final void findSnsIdUserStatus(SnsPlatform snsplatform, String snsAccessToken, String udidHash, String migrationPincodeSessionId, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient service;
		try
		{
			service = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)service.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_findSnsIdUserStatus, this, seq, resultCallback4, service));
			service.send_findSnsIdUserStatus(snsplatform, snsAccessToken, udidHash, migrationPincodeSessionId);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * snsplatform and s are sent. removeSnsId below sends the platform alone.
	 */
	public final void addSnsId(SnsPlatform snsplatform, String s, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_addSnsId, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_addSnsId(snsplatform, s);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Only snsplatform is sent, and the task for recv_removeSnsId reads the reply.
	 */
	public final void removeSnsId(SnsPlatform snsplatform, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_removeSnsId, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_removeSnsId(snsplatform);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Callback form with two arguments. verifyIdentityCredential below is a separate blocking call
	 * with seven arguments and a String result.
	 */
	public final void verifyIdentityCredentialWithResult(IdentityCredential identitycredential, String s, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_verifyIdentityCredentialWithResult, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_verifyIdentityCredentialWithResult(identitycredential, s);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Seven arguments go to send_verifyIdentityCredential in the order given.
	 */
	public final String verifyIdentityCredential(SnsPlatform snsplatform, String s, IdentityCredential identitycredential, String s1, String s2, DeviceInfo deviceinfo, String s3) 
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		String result;

		try 
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			talkserviceclient.send_verifyIdentityCredential(snsplatform, s, identitycredential, s1, s2, deviceinfo, s3);
			result = talkserviceclient.recv_verifyIdentityCredential();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * s and s1 are sent in that order, and the task for recv_notifyInstalled reads the reply.
	 */
	public final void notifyInstalled(String s, String s1, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_notifyInstalled, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_notifyInstalled(s, s1);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Same shape as notifyInstalled, naming notifyRegistrationComplete instead.
	 */
	public final void notifyRegistrationComplete(String s, String s1, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_notifyRegistrationComplete, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_notifyRegistrationComplete(s, s1);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * The EmailRequest is sent as one struct, and the task for recv_requestEmailConfirmation reads
	 * the reply.
	 */
	public final void requestEmailConfirmation(EmailRequest emailconfirmation, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_requestEmailConfirmation, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_requestEmailConfirmation(emailconfirmation);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * s is the only value sent, and the task for recv_resendEmailConfirmation reads the reply.
	 */
	public final void resendEmailConfirmation(String s, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_resendEmailConfirmation, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_resendEmailConfirmation(s);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * s and s1 are sent in that order, and the task for recv_confirmEmail reads the reply.
	 */
	public final void confirmEmail(String s, String s1, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_confirmEmail, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_confirmEmail(s, s1);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Only provider is sent, and the task for recv_getRSAKeyInfo reads the reply.
	 */
	public final void getRSAKeyInfo(IdentityProvider provider, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getRSAKeyInfo, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_getRSAKeyInfo(provider);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * s and the two lists are sent in that order without checks, and the task for
	 * recv_reportSpammer reads the reply.
	 */
	public final void reportSpammer(String s, List list, List list1, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_reportSpammer, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_reportSpammer(s, list, list1);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Sends reportSpammers with four lists. The async reportSpammer sends a different call with
	 * two lists.
	 */
	public final void reportSpammersSync(String s, List list, List list1, List list2, List list3)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			// The four lists follow s in the order given. None of them is copied or checked.
			talkserviceclient.send_reportSpammers(s, list, list1, list2, list3);
			talkserviceclient.recv_reportSpammers();
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * The list is sent as given, so an empty list goes out as an empty list.
	 */
	public final void inviteFriendsBySms(List list, ResultCallback5 resultCallback4)
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_inviteFriendsBySms, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_inviteFriendsBySms(list);
		}
		catch (Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Primitive long result: the caller gets a number or an exception, never null.
	 */
	public final long getLastSyncRevision()
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		long result;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			talkserviceclient.send_getLastSyncRevision();
			result = talkserviceclient.recv_getLastSyncRevision();
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * Blocking twin of getConfigurations(…, callback), with the same five arguments in the same
	 * order.
	 */
	public final Configurations getConfigurationsSync(long l, String fieldType, String l1, String date, String os)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient talkserviceclient;
			Configurations configurations;

			try
			{
				talkserviceclient = (AccountServiceClient)acquireStub(seq);
				// l is the only non-String argument of the five.
				talkserviceclient.send_getConfigurations(l, fieldType, l1, date, os);
				configurations = talkserviceclient.recv_getConfigurations();
			}
			catch(ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch(TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}
			// Reached only when recv_ returned. Any failure above has already left through the
			// outer catch.
			return configurations;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Non-blocking twin of getConfigurationsSync. The five values are sent in the same order, and
	 * the task for recv_getConfigurations reads the reply.
	 */
	public final void getConfigurations(long l, String fieldType, String l1, String date, String os, ResultCallback5 resultCallback4)
	{

		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getConfigurations, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_getConfigurations(l, fieldType, l1, date, os);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}

	}

	/**
	 * The contact type is fixed to ContactType3.PHONE, so s is looked up only as a phone value.
	 */
	public final Contact2 getContactByPhone(String s)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		Contact2 contactinfo;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			talkserviceclient.send_findContactByType(s, ContactType3.PHONE);
			contactinfo = talkserviceclient.recv_findContactByType();
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return contactinfo;
	}

	/**
	 * Returns the result of createAccountMigrationPincodeSession, waiting for it.
	 * createAccountMigrationPincodeSession(callback) sends the same call without blocking.
	 */
	public final String getSessionId()
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient talkserviceclient;
			String result;

			try
			{
				talkserviceclient = (AccountServiceClient)acquireStub(seq);
				talkserviceclient.send_createAccountMigrationPincodeSession();
				result = talkserviceclient.recv_createAccountMigrationPincodeSession();
			}
			catch(ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch(TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return result;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * No arguments. The task names the same operation that getSessionId waits for.
	 */
	public final void createAccountMigrationPincodeSession(ResultCallback5 resultCallback4)
	{

		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_createAccountMigrationPincodeSession, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_createAccountMigrationPincodeSession();
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Blocks until the server accepts. A rejection surfaces as ServiceException.
	 */
	public final void registerPincode(String s, String s1)
			throws ServiceException, TException
	{

		int seq = ServiceClientPool.getInstance().nextId();
  
		AccountServiceClient talkserviceclient;
  
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			// s and s1 are sent in that order, and no result comes back.
			talkserviceclient.send_registerPincode(s, s1);
			talkserviceclient.recv_registerPincode();
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * Checks the migration code given for the phone number; a wrong code comes back as
	 * ServiceException.
	 */
	public final void verifyAccountMigrationCode(String phoneNumber, String migrationCode)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		try
		{
			// The stub is declared inside the try here because it is not needed after it.
			AccountServiceClient service = (AccountServiceClient)acquireStub(seq);
			service.send_verifyAccountMigrationCode(phoneNumber, migrationCode);
			service.recv_verifyAccountMigrationCode();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * How a call reaches the user of the mid: host, one-time key, port and, in the long form,
	 * version, two zones and a flag, all as strings.
	 */
	public final List getAccountInfo(String mid) throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		try
		{
			AccountServiceClient service = (AccountServiceClient)acquireStub(seq);
			service.send_getAccountInfo(mid);
			// Returning from inside the try still runs the finally, so the seq is released after
			// recv_ has produced the list and before the caller receives it.
			return service.recv_getAccountInfo();
		}
		catch (ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch (TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * s is the only value sent, and the task for recv_verifyAccountMigration reads the reply.
	 */
	public final void verifyAccountMigration(String s, ResultCallback5 resultCallback4)
	{

		int seq = ServiceClientPool.getInstance().nextId();

		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_verifyAccountMigration, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_verifyAccountMigration(s);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Same shape as verifyAccountMigration, naming updateAccountMigrationPincode instead.
	 */
	public final void updateAccountMigrationPincode(String s, ResultCallback5 resultCallback4)
	{

		int seq = ServiceClientPool.getInstance().nextId();

		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_updateAccountMigrationPincode, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_updateAccountMigrationPincode(s);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * No arguments. The String from recv_ is returned as it is.
	 */
	public final String getAccountMigrationState()
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		String result;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			talkserviceclient.send_getAccountMigrationState();
			result = talkserviceclient.recv_getAccountMigrationState();
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * No arguments are sent, and the String from recv_ is returned as it is.
	 */
	public final String getCountryWithRequestIp()
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		String result;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			talkserviceclient.send_getCountryWithRequestIp();
			result = talkserviceclient.recv_getCountryWithRequestIp();
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return result;
	}

	/**
	 * i, s and messageid are sent in that order, and the task for recv_destroyMessage reads the
	 * reply.
	 */
	public final void destroyMessage(int i, String s, String messageid, ResultCallback5 resultCallback4)
	{

		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_destroyMessage, this, seq, resultCallback4, talkserviceclient));
			talkserviceclient.send_destroyMessage(i, s, messageid);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}
	}

	/**
	 * Retry is switched off after the listener is set and before the send. The setting applies to
	 * this request on the pooled client.
	 */
	public final void updatePublicKeychain(PublicKeychain publickeychain, ResultCallback5 resultCallback4)
	{

		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			// setRetryFlag is called on the same transport object that received the listener, so
			// both settings belong to this stub.
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_updatePublicKeychain, this, seq, resultCallback4, talkserviceclient));
		 		((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport()).setRetryFlag(Boolean.valueOf(false));
		 		talkserviceclient.send_updatePublicKeychain(publickeychain);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}

	}

	/**
	 * Retry is off for this request, as in updatePublicKeychain.
	 */
	public final void getPublicKeychain(String s, ResultCallback5 resultCallback4)
	{

		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getPublicKeychain, this, seq, resultCallback4, talkserviceclient));
		 		((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport()).setRetryFlag(Boolean.valueOf(false));
		 		talkserviceclient.send_getPublicKeychain(s);
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}

	}

	/**
	 * Blocking form with retry off. No listener is attached, because recv_ reads the reply here.
	 */
	public final PublicKeychain getPublicKeychainSync(String s)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient talkserviceclient;
			PublicKeychain publickeychain;

			try
			{
				talkserviceclient = (AccountServiceClient)acquireStub(seq);
			 	((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport()).setRetryFlag(Boolean.valueOf(false));
			 	talkserviceclient.send_getPublicKeychain(s);
			 	publickeychain = talkserviceclient.recv_getPublicKeychain();
			}
			catch(ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch(TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return publickeychain;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Fire and forget with a null callback. Unlike the other keychain calls, the retry flag is not
	 * changed here.
	 */
	public final void notifyUpdatePublicKeychain(String s)
	{

		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_notifyUpdatePublicKeychain, this, seq, null, talkserviceclient));
		 		talkserviceclient.send_notifyUpdatePublicKeychain(s);
		}
		catch(Exception e)
		{
			deliverError(seq, null, e);
		}

	}

	/**
	 * The result is logged only after a reply has arrived. Failed calls are not logged here.
	 */
	public final DictionaryInfo getSuggestSettings(String s)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		DictionaryInfo dictionaryinfo;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
		 	talkserviceclient.send_getSuggestSettings(s);
		 	dictionaryinfo = talkserviceclient.recv_getSuggestSettings();
		 	// This line is inside the try, so an unchecked exception from logging skips the
		 	// handlers but still releases the seq in finally.
		 	DebugLog.dump("getSuggestSettings", dictionaryinfo);
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}

		return dictionaryinfo;
	}

	/**
	 * No throws clause. The result is logged before it is returned.
	 */
	public final SuggestDictionaryRevisions getSuggestRevisions()
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient talkserviceclient;
			SuggestDictionaryRevisions suggestdictionaryrevisions;

			try
			{
				talkserviceclient = (AccountServiceClient)acquireStub(seq);
			 	talkserviceclient.send_getSuggestRevisions();
			 	suggestdictionaryrevisions = talkserviceclient.recv_getSuggestRevisions();
			 	// dump runs before the finally, so the seq is still held while the result is
			 	// logged.
			 	DebugLog.dump("getSuggestRevisions", suggestdictionaryrevisions);
			}
			catch(ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch(TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return suggestdictionaryrevisions;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * The caller's revisions are sent as given. The increments are logged and then returned.
	 */
	public final SuggestIncrements getSuggestIncrements(SuggestDictionaryRevisions suggestdictionaryrevisions)
	{
		try
		{
			int seq = ServiceClientPool.getInstance().nextId();
			AccountServiceClient talkserviceclient;
			SuggestIncrements suggestincrements;

			try
			{
				talkserviceclient = (AccountServiceClient)acquireStub(seq);
			 	talkserviceclient.send_getSuggestIncrements(suggestdictionaryrevisions);
			 	suggestincrements = talkserviceclient.recv_getSuggestIncrements();
			 	// As in getSuggestRevisions, logging happens inside the inner try, before the seq
			 	// is released.
			 	DebugLog.dump("getSuggestIncrements", suggestincrements);
			}
			catch(ServiceException serviceexception)
			{
				handleServiceException(serviceexception);
				throw serviceexception;
			}
			catch(TException thriftexception)
			{
				onSystemException(thriftexception);
				throw thriftexception;
			}
			finally
			{
				releaseId(seq);
			}

			return suggestincrements;
		}
		catch(Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * s, clientinfo and s2 are sent in that order, and no result comes back.
	 */
	public final void registerClientInfo(String s, ClientInfo clientinfo, String s2)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
		 	talkserviceclient.send_registerClientInfo(s, clientinfo, s2);
		 	talkserviceclient.recv_registerClientInfo();
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * s is the only value sent, and the method returns once the reply has been read.
	 */
	public final void unregisterDevice(String s)
			throws ServiceException, TException
	{
		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;

		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
		 	talkserviceclient.send_unregisterDevice(s);
		 	talkserviceclient.recv_unregisterDevice();
		}
		catch(ServiceException serviceexception)
		{
			handleServiceException(serviceexception);
			throw serviceexception;
		}
		catch(TException thriftexception)
		{
			onSystemException(thriftexception);
			throw thriftexception;
		}
		finally
		{
			releaseId(seq);
		}
	}

	/**
	 * Asynchronous with no arguments. The reply goes to the task for recv_getAnalyticsInfo.
	 */
	public final void getAnalyticsInfo(ResultCallback5 resultCallback4)
	{

		int seq = ServiceClientPool.getInstance().nextId();
		AccountServiceClient talkserviceclient;
		try
		{
			talkserviceclient = (AccountServiceClient)acquireStub(seq);
			((ThriftHttpClient)talkserviceclient.getOutputProtocol().getTransport())
				.setListener(new ThriftCallTask(TalkRequestType.recv_getAnalyticsInfo, this, seq, resultCallback4, talkserviceclient));
		 	talkserviceclient.send_getAnalyticsInfo();
		}
		catch(Exception e)
		{
			deliverError(seq, resultCallback4, e);
		}

	}

	// Lets methods without a throws clause pass on the service's checked exceptions unchanged
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// The cast is to an erased type parameter, so nothing is checked at run time and the
		// original exception, checked or not, is thrown as it is. Call sites infer T as
		// RuntimeException, which spares them a throws clause. The method never returns normally,
		// so its declared RuntimeException result is never produced.
		throw (T)thrown;
	}

}
