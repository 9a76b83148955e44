/*
 * Operations a bound client calls on the transfer service. OBSServiceImpl implements each one by
 * delegating to its download manager with the arguments in the same order.
 */
package jp.quatenex.line.barato.service.observer;

import jp.quatenex.line.barato.common.service.LocalServiceMarker;

public interface ObsService extends LocalServiceMarker {

    void requestWithPayload(long taskId, String parametersJson, String signature, String regionOrHost, ResultListener listener);

    void subscribe(long resourceId, String templateOrUrl, SingleResultListener listener);

    boolean hasTask(long taskOrObjectId);

    boolean addResultListener(long id, ResultListener listener);

    void unsubscribe(long id, String template, SingleResultListener listener);
}
