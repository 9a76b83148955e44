/*
 * Plain holder for one row's values, filled by SticonCache.readInfos.
 */
package unnamed;

final class ResourceInfo {
	int packageId;
	int frameCount;
	int version;
	int type;
}
