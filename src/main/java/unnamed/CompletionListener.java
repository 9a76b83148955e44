package unnamed;

/**
 * Receives the task key; failure is null on success.
 */
public interface CompletionListener {
    /**
     * Task 작업이 완료되면 리스너를 호출하여 결과값을 전달합니다.<br>
     * Callback 호출 시 Exception이 발생하면 무시합니다.
     *
     * @param key Task의 id
     * @param result Task의 결과
     * @param failure 실패 시 예외처리 Exception
     */
    void onCompletion(Object key, Object result, Throwable failure);
}
