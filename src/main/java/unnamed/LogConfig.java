package unnamed;

/**
 * Where the app keeps its log files; the application sets it at start-up.
 */
public class LogConfig {
    private static String logDir;

    public static void setLogDir(String dir) {
        logDir = dir;
    }

    public static String getLogDir() {
        return logDir;
    }
}
