/*
 * Kinds of list refresh, each with a one-letter label that some kinds share.
 */
package unnamed;

public enum RefreshType {

  ENTIRE("g"),
  UPDATE("g"),
  PULLDOWN("p"),
  RECOVERY("r"),
  FULLFETCH("p");

  public String label;

  private RefreshType(String label) {
    this.label = label;
  }

}
