package unnamed;

import java.util.List;

/**
 * <p>
 * 功能描述：表结构DAO基础类
 */
public interface TableDao<T> {

	/**
	 * 删除记录
	 * @param t
	 * @return 是否成功
     */
	boolean delete(T t);

	/**
	 * Subclasses may filter rows, and on failure some return null.
	 */
	List<T> getAll();

}
