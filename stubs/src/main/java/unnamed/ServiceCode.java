// Stand-in for the vendor's notice SDK (not published): the service a notice configuration is for.
package unnamed;

public enum ServiceCode {
    LINE
}
