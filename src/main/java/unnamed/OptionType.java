/*
 * Identifies option kinds by the character codes '1' and '2', each with a display label.
 */
package unnamed;

public enum OptionType {

    Call('1', "买权"),
    Pull('2', "卖权");

    private char code;
    private String label;

    OptionType(char code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public char getCode() {
        return code;
    }
}
