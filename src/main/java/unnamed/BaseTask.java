package unnamed;

import org.apache.thrift.TException;

/**
 * A server task in two steps: executeTask does the work and returns its result, which onResult
 * then receives, also when it is null.
 */
public abstract class BaseTask {

    protected abstract Object executeTask(Object input) throws ServiceException, TException;

    protected abstract void onResult(Object result);

    public final Object execute(Object input) throws ServiceException, TException {
        Object result = executeTask(input);
        onResult(result);
        return result;
    }
}
