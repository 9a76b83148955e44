package unnamed;

/**
 * Event and parameter names of the app's error and performance reports.
 */
public enum ApiConstants {

    Api_Event_Performance_Application_Create("performance.application.create"),
    Api_Event_Performance_Launch("performance.launch"),
    Api_Application_onCreate_failed("application.oncreate.failed"),
    Api_NotFound_Access_Token("api.notfound.access_token"),
    Net_Error_UnExpected_Exception("net.error.unexpected_exception"),
    Api_Param_Exception("exception"),
    Api_Param_Source_Location("source_location"),
    Net_Param_Exception("net.exception"),
    Api_Param_PARAM1("param1");

    private final String key;

    ApiConstants(final String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The analytics code of this parameter, as ErrorReporter looks events up by name. */
    public int getParamKey() {
        return EventCode.valueOf(name()).getCode();
    }
}
