/*
 * Each instance creates and privately holds its own GroupDao.
 */
package unnamed;

public final class GroupDaoHolder
{

    private final GroupDao store = new GroupDao();

}
