/*
 * Creates UnzipTask instances from a parameter that must be a SticonResourceRequest.
 */
package unnamed;

final class UnzipTaskFactory implements TaskFactory {

    @Override
    public ListenableTask create(Object param) {
        SticonResourceRequest request = (SticonResourceRequest) param;
        return new UnzipTask(request);
    }
}
