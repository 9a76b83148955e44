/*
 * Value object naming one resource to fetch by file type, package id and package version, plus a
 * mutable meta version and sticon code. equals and hashCode both use all five fields, so they
 * agree.
 */
package unnamed;

public final class SticonResourceRequest {
  public final int packageId;
  public final int packageVersion;
  /**
   * metaVersion and sticonCode can change after construction and feed hashCode, so changing them
   * while the object is a key in a hash-based collection makes it unfindable.
   */
  public int metaVersion;
  public final ResourceFileType resourceType;
  public int sticonCode;

  public SticonResourceRequest(ResourceFileType resourceType, int packageId, int packageVersion)
  {
    this.resourceType = resourceType;
    this.packageId = packageId;
    this.packageVersion = packageVersion;
  }

  @Override
  public final int hashCode()
  {
    // Take metaVersion 0, packageId 1, packageVersion 2, a null type and sticonCode 3. Then i =
    // 31*(31*(31*31+1)+2) = 924544 and j = 0, so the result is 31*924544+3 = 28660867.
    int i = 31 * (31 * (31 * (31 + this.metaVersion) + this.packageId) + this.packageVersion);
    int j = 0;
    if (this.resourceType != null) {
      j = this.resourceType.hashCode();
    }
    return 31 * (i + j) + this.sticonCode;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    if (getClass() != other.getClass()) {
      return false;
    }
    SticonResourceRequest request = (SticonResourceRequest)other;
    if (this.metaVersion != request.metaVersion) {
      return false;
    }
    if (this.packageId != request.packageId) {
      return false;
    }
    if (this.packageVersion != request.packageVersion) {
      return false;
    }
    // Enum constants are singletons, so reference comparison is enough here.
    if (this.resourceType != request.resourceType) {
      return false;
    }
    if (this.sticonCode != request.sticonCode) {
      return false;
    }
    return true;
  }

  @Override
  public final String toString()
  {
    return "SticonResourceRequest [resourceType=" + this.resourceType + ", packageId=" + this.packageId + ", packageVer=" + this.packageVersion + ", metaVer=" + this.metaVersion + ", sticonCode=" + this.sticonCode + "]";
  }
}
