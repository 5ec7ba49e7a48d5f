package unnamed;

/**
 * Switches for where log records go: the console, the log file, and whether verbose records are
 * printed at all.
 */
public class LogSettings {
    private static final LogSettings instance = new LogSettings();

    private boolean consoleEnabled = true;
    private boolean fileEnabled = true;
    private boolean verbose = true;

    public static LogSettings getInstance() {
        return instance;
    }

    public LogSettings setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
        return this;
    }

    public LogSettings setFileEnabled(boolean enabled) {
        fileEnabled = enabled;
        return this;
    }

    public LogSettings setVerbose(boolean enabled) {
        verbose = enabled;
        return this;
    }

    public boolean isConsoleEnabled() {
        return consoleEnabled;
    }

    public boolean isFileEnabled() {
        return fileEnabled;
    }

    public boolean isVerbose() {
        return verbose;
    }
}
