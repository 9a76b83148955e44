/*
 * IOException subclass thrown when a download answers 401 Unauthorized.
 */
package jp.quatenex.line.barato.obs.net;

import java.io.IOException;

public class UnauthorizedException extends IOException
{
  private static final long serialVersionUID = 8412040508742816729L;

  public UnauthorizedException() {}

  public UnauthorizedException(String message) {
    super(message);
  }
}
