/*
 * An operation that sends a request and later receives its result, run as a Runnable. run() stamps
 * the start time, registers the instance in OperationHandlerRegistry under its request sequence
 * and calls the subclass's execute2. If no outcome has been reported by then, it asks
 * ScheduledFetchManager for a fetch. The reply arrives through onReceive, which marks the instance
 * received and, for a request, completes it once receive() returns true. Completion, error and
 * cancellation share one AtomicBoolean, so only the first of them delivers to the callback, which
 * is then cleared and posted to the executor.
 */
package unnamed;

import org.apache.thrift.TException;
import android.text.format.DateFormat;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.util.BackgroundExecutor;

public abstract class RequestReceiveOperation extends ReceiveOperation implements Runnable
{

    /**
     * All three callback runnables are posted to this one executor instead of being run inline by
     * the thread that reports the outcome.
     */
    private static final Executor EXECUTOR = BackgroundExecutor.getExecutor();

    /**
     * 要求用のインスタンスかどうか.
     */
    private final boolean isRequest;

    /**
     * 請求シーケンス.(要求でない場合は -1)
     */
    private final int reqSeq;

    /**
     * 送信リクエストの開始時間 (REQ)
     */
    private long requestedTime;

    /**
     * コールバックを実行したかどうか
     */
    private AtomicBoolean callbackExecuted = new AtomicBoolean(false);

    /**
     * 完了時のコールバック. NULL の場合もある.
     */
    ResultCallback4 callback;

    /**
     * run() 時に負の reqSeq で登録するかどうか.
     */
    private final boolean isRequestInstance;

    /**
     * 받았는지 아닌지(REQ 한 것 대응용)
     */
    private volatile boolean received;

    /**
     * メッセージ送信用のコンストラクタ.
     *
     * @param reqSeq        the req seq
     * @param callbackAfter the callback after
     */
    protected RequestReceiveOperation(int reqSeq, ResultCallback4 callbackAfter)
    {
        // The message-sending constructor fixes the type to SEND_MESSAGE and marks the instance as
        // a request whose caller-given reqSeq is registered negated in run().
        super(OperationType.SEND_MESSAGE);
        this.isRequest = true;
        this.isRequestInstance = true;
        this.reqSeq = reqSeq;
        this.callback = callbackAfter;
    }

    /**
     * Instantiates a new abstract request and receive operation.
     *
     * @param opType                   the op type
     * @param isRequestFromOtherClient true: 要求用のインスタンス (reqSeq を生成) false: reqSeq は -1
     */
    protected RequestReceiveOperation(OperationType opType, boolean isRequestFromOtherClient)
    {
        super(opType);
        this.isRequest = isRequestFromOtherClient;
        this.isRequestInstance = false;
        // A request draws a fresh sequence from RequestSequence. A listener for server notices
        // gets -1 and keeps the default isRequestInstance of false.
        if (this.isRequest)
        {
            this.reqSeq = RequestSequence.next();
        }
        else
        {
            this.reqSeq = -1;
        }
    }

    /**
     * Instantiates a new abstract request and receive operation.
     *
     * @param opType        the op type
     * @param callbackAfter the callback after
     */
    protected RequestReceiveOperation(OperationType opType, ResultCallback4 callbackAfter)
    {
        // Delegating with true gives this instance its own sequence before the callback is stored.
        this(opType, true);
        this.callback = callbackAfter;
    }

    /**
     * 要求側のためのインスタンスの場合は true. しかし、サーバー通知を受けるためのインスタンスの場合は false を返す.
     *
     * @return true, if is request
     */
    public final boolean isRequestInstance()
    {
        // Returns isRequest, not the isRequestInstance field, which only the message constructor
        // sets to true.
        return this.isRequest;
    }

    /**
     * Gets the req seq.
     *
     * @return the req seq
     */
    public final int getReqSeq()
    {
        return reqSeq;
    }

    /**
     * Gets the requested time.
     *
     * @return the requested time
     */
    public final long getRequestedTime()
    {
        return this.requestedTime;
    }

    /**
     * コールバックを実行されたかどうか (処理完了、エラーまたはキャンセル)
     *
     * @return true, 이미 실행됨
     */
    public final boolean isCallbackExecuted()
    {
        // A null flag counts as already executed, so run() would then skip its fetch request.
        return callbackExecuted == null ? true : callbackExecuted.get();
    }

    public final boolean isReceived()
    {
        return received;
    }

    /**
     * 要求を実行します。
     *
     * @param reqSeq the req seq
     */
    protected abstract void execute2(int reqSeq);

    @Override
    public void run()
    {
        this.requestedTime = System.currentTimeMillis();
        // Sending instances go straight into requestHandlers keyed by the negated sequence, e.g.
        // reqSeq 12 is stored under -12. All others go through register() with the sequence as is.
        if (isRequestInstance)
        {
            OperationHandlerRegistry.getInstance().requestHandlers.put(reqSeq * -1, this);
        }
        else
        {
            OperationHandlerRegistry.getInstance().register(reqSeq, this);
        }

        try
        {
            execute2(reqSeq);
        }
        catch (Exception ex)
        {
            // Any exception from execute2 is turned into the one-shot error callback, so run()
            // itself does not throw it.
            onError(ex);
        }

        // With no outcome yet, a fetch of server operations is requested; the reply comes back
        // through onReceive.
        if (!isCallbackExecuted())
        {
            flushPending();
        }
    }

    public static void flushPending()
    {
        ScheduledFetchManager.getInstance().requestFetch();
    }

    public final void executeCallback()
    {
        // Only the first of completion, error or cancel passes compareAndSet. The callback is read
        // into a local and the field nulled before posting, so the instance no longer holds it
        // afterwards.
        if (callbackExecuted.compareAndSet(false, true))
        {
            ResultCallback4 callback = this.callback;
            this.callback = null;
            if (callback != null)
            {
                EXECUTOR.execute(new CompleteCallbackRunnable(this, callback));
            }
        }
    }

    public final void onError(Throwable error)
    {
        if (callbackExecuted.compareAndSet(false, true))
        {
            final ResultCallback4 callback = this.callback;
            this.callback = null;
            if (callback != null)
            {
                EXECUTOR.execute(new ErrorCallbackRunnable(this, callback, error));
            }
        }
    }

    /**
     * 오퍼레이션 취소처리(콜백+리스너)
     */
    protected final void onCancelCallback()
    {
        if (callbackExecuted.compareAndSet(false, true))
        {
            try
            {
                // An exception from a subclass's onCancel is dropped, so the cancel callback is
                // still posted.
                onCancel();
            }
            catch (Exception e)
            {
            }
            final ResultCallback4 callback = this.callback;
            this.callback = null;
            if (callback != null)
            {
                EXECUTOR.execute(new CancelCallbackRunnable(this, callback));
            }
        }
    }

    /**
     * 상속관계의 클래스에서 오버라이드. 오퍼레이션 취소처리(리스너용)
     */
    protected void onCancel()
    {
    }

    /** {@inheritDoc} */
    @Override
    protected final boolean onReceive(Operation operation) throws ServiceException, TException
    {
        if (isRequest)
        {
            // received is set before receive() runs, so isReceived() is true even if receive
            // throws or returns false.
            this.received = true;
        }

        boolean ret = receive(operation);

        // Only a request whose receive returned true completes. A false result leaves the callback
        // waiting for a later operation, an error or a cancel.
        if (isRequest && ret)
        {
            executeCallback();
        }

        return ret;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("AbstractRequestAndReceiveOperation [opType=");
        sb.append(getOpType());
        sb.append(", reqSeq=");
        sb.append(reqSeq);
        sb.append(", isRequestInstance=");
        sb.append(isRequest);
        // Start time and callback state are only shown for requests, since listeners never fire
        // callbacks here.
        if (isRequest)
        {
            sb.append(", requestedTime=");
            sb.append(DateFormat.format("kk:mm:ss", requestedTime));
            sb.append(", isExecutedCallback=");
            sb.append(callbackExecuted.get());
            sb.append(", isReceivedOperation=");
            sb.append(received);
        }
        sb.append("]");

        return sb.toString();
    }

}
