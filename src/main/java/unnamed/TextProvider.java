/*
 * Declares one method that supplies a text string.
 */
package unnamed;

public interface TextProvider  {

    /**
     * @return 文本内容
     */
    String getText();

}
