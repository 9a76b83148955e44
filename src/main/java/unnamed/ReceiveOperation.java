package unnamed;

import org.apache.thrift.TException;

import java.util.Arrays;
import java.util.List;

public abstract class ReceiveOperation
{
    private final OperationType opType;

    /**
     * Instantiates a new abstract receive operation.
     *
     * @param opType the op type
     */
    protected ReceiveOperation(OperationType opType)
    {
        this.opType = opType;
    }

    /**
     * オペレーションタイプ
     *
     * @return the op type
     */
    public final OperationType getOpType()
    {
        return opType;
    }

    /**
     * 받은 오퍼레이션을 처리합니다.
     *
     * @param operation 오퍼레이션
     * @return true, 이미 처리했음을 전달.
     * @throws ServiceException the service exception
     */
    protected boolean onReceive(Operation operation) throws ServiceException, TException
    {
        // Subclasses may override this to add steps around receive.
        return receive(operation);
    }

    /**
     * 받은 오퍼레이션을 처리합니다.
     *
     * @param operation 오퍼레이션
     * @return true, 이미 처리했음을 전달.
     * @throws ServiceException the service exception
     */
    protected abstract boolean receive(Operation operation) throws ServiceException, TException;

    /**
     * 수신자 알림을 허용 여부
     *
     * @param operation the operation
     * @return true, operation 이 null 인 경우도 포함
     */
    protected static boolean isAlertEnabled(Operation operation)
    {
        // Alerts are allowed unless the status is exactly ALERT_DISABLED, and also when the
        // operation or its status is null.
        return operation == null || operation.status == null
                || operation.status != OperationCategory.ALERT_DISABLED;
    }

    /**
     * Returns null, not an empty list, for null or empty input. The list is backed by an array, so
     * its size is fixed.
     */
    public static List<String> splitIds(String ids)
    {
        List<String> idList = null;
        if (StringUtils.isNotEmpty(ids))
        {
            String[] idArray = ids.split("\u001e");
            idList = Arrays.asList(idArray);
        }
        return idList;
    }

    /**
     * 기본 구현은 false 를 반환한다.
     *
     * @param operation the operation
     * @return true, if successful
     * @throws ServiceException the service exception
     */
    protected boolean onOtherReceive(Operation operation) throws ServiceException, TException
    {
        return false;
    }

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("AbstractReceiveOperation [opType=");
        sb.append(opType);
        sb.append("]");
        return sb.toString();
    }
}
