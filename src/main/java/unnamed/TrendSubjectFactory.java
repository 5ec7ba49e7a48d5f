/*
 * Each create call returns a new TrendSubject; nothing is cached or shared.
 */
package unnamed;

public class TrendSubjectFactory {
    public static <T> TrendSubject<T> create() {
        return new TrendSubject<>();
    }
}
