/*
 * Holds a log file with a display name and a selection flag. Sorting puts newer files first, and
 * equality compares name and file.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * 日志文件
 */
public class LogFile implements Comparable {
    private boolean selected;
    private File file;
    private String name;

    @Override
    public int compareTo(@NonNull Object o) {
        return compareByLastModified((LogFile) o);
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }


    @Override
    public int hashCode() {
        // Equal objects share name and file, so they always get the same hash, including 0.
        if (ValueUtils.isBlank(name) || file == null) {
            return 0;
        }
        return name.hashCode() + file.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj instanceof LogFile) {
            LogFile other = (LogFile) obj;
            equals = (other.name == null ? name == null : other.name.equals(name))
                    && (other.file == null ? this.file == null : other.file.equals(this.file));
        }
        return equals;
    }

    /**
     * Example: other modified at 2000 and this at 1000 gives Long.compare(2000, 1000) = 1, placing
     * the newer file first. A null file throws unless both objects are equal.
     */
    public int compareByLastModified(@NonNull LogFile other) {
        if (equals(other)) {
            return 0;
        } else {
            return Long.compare(other.file.lastModified(), file.lastModified());
        }
    }

}
