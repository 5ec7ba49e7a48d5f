/*
 * Mutable holder of a status code, title and message. Note that the constructor takes the code
 * before the title.
 */
package unnamed;

public class StatusInfo {
     public String title;
     public int code;
     public String message;


    public StatusInfo(int code, String title, String message) {
        this.title = title;
        this.code = code;

        this.message = message;
    }
}
