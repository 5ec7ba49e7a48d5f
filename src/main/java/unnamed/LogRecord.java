package unnamed;

/**
 * One entry handed to FileLogger.log. Extra is written after the message as is, so a null extra
 * shows up as "null".
 */
public class LogRecord {
    private LogLevel level;
    private String tag;
    private String message;
    private String extra;

    public LogRecord(LogLevel level, String tag, String message, String extra) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.extra = extra;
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

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }


}
