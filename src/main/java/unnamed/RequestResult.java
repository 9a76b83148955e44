/*
 * Lists the four results a request can end with: success and three kinds of failure.
 */
package unnamed;

enum RequestResult {

    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR

}
