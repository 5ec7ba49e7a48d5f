/*
 * Three checks telling whether buy, sell or cancel is allowed for a button code.
 */
package unnamed;

/**
 * 委托权限检测接口
 */
public interface OrderPermissionChecker {
	boolean canBuy(int whichButton);
	boolean canSell(int whichButton);
	boolean canCancel(int whichButton);
}
