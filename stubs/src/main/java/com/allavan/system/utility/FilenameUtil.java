/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.system.utility;

public class FilenameUtil {

	public static String normalizeInUnixStyle(String path) {
		return path == null ? null : path.replace('\\', '/');
	}

	/**
	 * The rest of path after base, such as "/META-INF/spring/a.xml", when path lies under base;
	 * else null.
	 */
	public static String getRelativePath(String base, String path) {
		String folder = base.endsWith("/") ? base : base + "/";
		return path.startsWith(folder) ? path.substring(base.length()) : null;
	}
}
