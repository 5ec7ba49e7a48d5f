package unnamed;

public abstract class BaseSettings {
	/**
	 * 标题
	 */
	public abstract String getTitle();
	/**
	 * 刷新
	 */
	public abstract void refresh();
	/**
	 * 创建时间
	 */
	public final String createdStamp = String.valueOf(System.currentTimeMillis());

	public String hintText;
	public final int startIndex =0;
	/**
	 * These hold the character codes of '1' and '0' (49 and 48), not the numbers 1 and 0.
	 */
	public int enabledCode = '1';
	public int activeCode = '1';
	public final int fallbackCode = '0';
	public String fontName;
	public String colorHex;
	public int widthPx;
	public int heightPx;
	public int marginPx;
	public int paddingPx;
	public int gravityFlag;
	public int maxLines;

}
