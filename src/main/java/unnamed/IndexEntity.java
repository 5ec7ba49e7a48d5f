/*
 * Base for entries sorted by their getPinYin key. compareTo puts keys starting with '#' first,
 * plain keys next and keys starting with '@' last.
 */
package unnamed;

import android.support.annotation.NonNull;

public abstract class IndexEntity implements Comparable<IndexEntity> {

    public abstract String getPinYin();

    public abstract String getIndexTitle();

    @Override
    public int compareTo(@NonNull IndexEntity another) {
        String py1 = getPinYin();
        String py2 = another.getPinYin();

        // For example, "#x" against "abc" gives -1 and "abc" against "#x" gives 1. Keys with the
        // same prefix fall through to plain string order.
        if (!py1.startsWith("@") && !py2.startsWith("#")) {
            if (py1.startsWith("#") || py2.startsWith("@")) {
                return -1;
            }
        } else if (py1.startsWith("@") != py2.startsWith("@") || py1.startsWith("#") != py2.startsWith("#")) {
            return 1;
        }

        return py1.compareTo(py2);
    }

}
