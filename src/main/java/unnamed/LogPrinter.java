package unnamed;

import android.util.Log;

/**
 * Hands each record Logger makes to the console and, once init has named the log, to its file,
 * as LogSettings allows.
 */
public class LogPrinter {
    private FileLogger writer;

    public synchronized void init(String tag, String logDir) {
        try {
            writer = new FileLogger(tag, ValueUtils.isBlank(logDir) ? tag + ".log" : logDir);
        } catch (Exception e) {
            Log.e("LogPrinter", "日志文件初始化失败", e);
            writer = null;
        }
    }

    public FileLogger getWriter() {
        return writer;
    }

    /**
     * Logger builds records as (level, time, tag, message).
     */
    public void print(LogRecord record) {
        LogSettings settings = LogSettings.getInstance();
        if (record.getLevel() == LogRecord.LogLevel.VERBOSE && !settings.isVerbose()) {
            return;
        }
        if (settings.isConsoleEnabled()) {
            Log.println(priorityOf(record.getLevel()), record.getTag(), String.valueOf(record.getMessage()));
        }
        FileLogger fileLogger = writer;
        if (settings.isFileEnabled() && fileLogger != null) {
            fileLogger.log(record);
        }
    }

    private static int priorityOf(LogRecord.LogLevel level) {
        switch (level) {
            case VERBOSE:
                return Log.VERBOSE;
            case INFO:
                return Log.INFO;
            case WARN:
                return Log.WARN;
            case ERROR:
                return Log.ERROR;
            default:
                return Log.DEBUG;
        }
    }
}
