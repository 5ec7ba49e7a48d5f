/*
 * Holds four tiers of percentage and multiple settings in PrefsCache through static methods. Each
 * getter returns the stored int for its key, or a fixed default when none is stored, and
 * setIntPref writes any key.
 */
package unnamed;

/**
 * @function: 手数档位配置类
 */
public class VolumeConfig {

	/*
	 * 设置手数参数
	 * @param key 配置配置标志
	 * @param value 配置参数
	 */
	public static void setIntPref(String key, int value) {
		// Getters read only the KEY_VOLUME_PERCENT_n and KEY_VOLUME_MULTIPLE_n keys, so a caller
		// must pass one of those exact keys for a getter to see the value.
		PrefsCache.getDefault().putInt3(key, value);
	}


	/*
	 * 获取当前档1的比例
	 */
	public static int getVolumePercent1() {
		// Unset percentages default to 20, 30, 50 and 70 for tiers one to four.
		return PrefsCache.getDefault().getInt("KEY_VOLUME_PERCENT_1", 20);
	}

	/*
	 * 获取当前档2的比例
	 */
	public static int getVolumePercent2() {
		return PrefsCache.getDefault().getInt("KEY_VOLUME_PERCENT_2", 30);
	}

	/*
	 * 获取当前档3的比例
	 */
	public static int getVolumePercent3() {
		return PrefsCache.getDefault().getInt("KEY_VOLUME_PERCENT_3", 50);
	}
	/*
		 * 获取当前档4的比例
		 */
	public static int getVolumePercent4() {
		return PrefsCache.getDefault().getInt("KEY_VOLUME_PERCENT_4", 70);
	}


	/*
	 * 获取当前档1的倍数
	 */
	public static int getVolumeMultiple1() {
		// Unset multiples default to 5, 10, 20 and 30 for tiers one to four.
		return PrefsCache.getDefault().getInt("KEY_VOLUME_MULTIPLE_1", 5);
	}

	/*
	 * 获取当前档2的倍数
	 */
	public static int getVolumeMultiple2() {
		return PrefsCache.getDefault().getInt("KEY_VOLUME_MULTIPLE_2", 10);
	}

	/*
	 * 获取当前档3的倍数
	 */
	public static int getVolumeMultiple3() {
		return PrefsCache.getDefault().getInt("KEY_VOLUME_MULTIPLE_3", 20);
	}
	/*
		 * 获取当前档4的倍数
		 */
	public static int getVolumeMultiple4() {
		return PrefsCache.getDefault().getInt("KEY_VOLUME_MULTIPLE_4", 30);
	}





}
