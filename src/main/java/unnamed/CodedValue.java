/*
 * Abstract base pairing an integer code with a typed value; both fields are public and mutable.
 */
package unnamed;

public abstract class CodedValue<T> {

    public int code;
    public T value;

    public CodedValue(int code, T value) {
        this.code = code;
        this.value = value;
    }

}
