/*
 * Base record whose content field stores the collection time; subclasses define staleness.
 */
package unnamed;

public abstract class SysInfo {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public abstract boolean isStale();
}
