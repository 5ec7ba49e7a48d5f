package unnamed;

/**
 * One entry handed to FileLogger.log. The message is written after the tag as is, so a null
 * message shows up as "null".
 */
public class LogRecord {
    private LogLevel level;
    private String time;
    private String tag;
    private String message;

    public LogRecord(LogLevel level, String time, String tag, String message) {
        this.level = level;
        this.time = time;
        this.tag = tag;
        this.message = message;
    }

    public enum LogLevel {
        /**
         * Values rank severity from -1 (VERBOSE) to 3 (ERROR).
         */
        VERBOSE(-1), DEBUG(0), INFO(1), WARN(2), ERROR(3);

        LogLevel(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }

        public String getName() {
            return name();
        }

    }

    public LogLevel getLevel() {
        return level;
    }

    public String getTime() {
        return time;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }


}
