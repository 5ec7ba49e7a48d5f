/*
 * Static logging facade. Each level method drops the call when the minimum level's value exceeds
 * its own; otherwise it stamps the current time, wraps level, time, tag and message in a LogRecord
 * and hands it to one shared LogPrinter. configure sets the printer's tag and directory together
 * with the minimum level, and getTag and getLogDir read the tag and directory back from the
 * printer's writer.
 */
package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {
    private static SimpleDateFormat dateFormat;
    private static LogPrinter printer = new LogPrinter();
    /**
     * The lowest level let through until configure changes it; levels compare by getValue.
     */
    private static LogRecord.LogLevel minLevel = LogRecord.LogLevel.DEBUG;

    public static synchronized void configure(String tag, String logDir, LogRecord.LogLevel minLevel) {
        printer.init(tag, logDir);
        Logger.minLevel = minLevel;
    }

    public static void verbose(String tag, String logContent) {
        if (minLevel.getValue() > LogRecord.LogLevel.VERBOSE.getValue()) {
            return;
        }
        // A fresh formatter per call, because SimpleDateFormat is not thread-safe; timestamps read
        // year-month-day hour:minute:second milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        final String time = dateFormat.format(new Date());
        LogRecord record = new LogRecord(LogRecord.LogLevel.VERBOSE, time, tag, logContent);
        printer.print(record);
    }

    public static void info(String tag, String msg) {
        if (minLevel.getValue() > LogRecord.LogLevel.INFO.getValue()) {
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        final String time = dateFormat.format(new Date());
        LogRecord record = new LogRecord(LogRecord.LogLevel.INFO, time, tag, msg);
        printer.print(record);
    }

    /**
     * Behaves exactly like info.
     */
    public static void infoSecond(String tag, String msg) {
        if (minLevel.getValue() > LogRecord.LogLevel.INFO.getValue()) {
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        final String time = dateFormat.format(new Date());
        LogRecord record = new LogRecord(LogRecord.LogLevel.INFO, time, tag, msg);
        printer.print(record);
    }

    public static void warn(String tag, String msg) {
        if (minLevel.getValue() > LogRecord.LogLevel.WARN.getValue()) {
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        final String time = dateFormat.format(new Date());
        LogRecord record = new LogRecord(LogRecord.LogLevel.WARN, time, tag, msg);
        printer.print(record);
    }

    public static void logError(String tag, String msg) {
        // Passes no throwable, so no stack trace is appended.
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (minLevel.getValue() > LogRecord.LogLevel.ERROR.getValue()) {
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        final String time = dateFormat.format(new Date());
        // Log.getStackTraceString returns an empty string for a null throwable, which the blank
        // check skips; otherwise the trace follows the message on a new line.
        final String stackTrace = Log.getStackTraceString(tr);
        if (!ValueUtils.isBlank(stackTrace)) {
            msg += "\n" + stackTrace;
        }
        LogRecord record = new LogRecord(LogRecord.LogLevel.ERROR, time, tag, msg);
        printer.print(record);
    }

    public static String getTag() {
        String tag = ValueUtils.EMPTY;
        // Falls back to ValueUtils.EMPTY while the printer has no writer; getLogDir does the same.
        if (printer.getWriter() != null) {
            tag = printer.getWriter().getTag();
        }
        return tag;
    }

    public static String getLogDir() {
        String logDir = ValueUtils.EMPTY;
        if (printer.getWriter() != null) {
            logDir = printer.getWriter().getLogDir();
        }

        return logDir;
    }
}
