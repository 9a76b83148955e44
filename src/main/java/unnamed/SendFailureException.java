/*
 * A checked Thrift exception with no fields; only the implicit no-argument constructor exists.
 */
package unnamed;

import org.apache.thrift.TException;

public class SendFailureException extends TException {

	private static final long serialVersionUID = 1L;

}
