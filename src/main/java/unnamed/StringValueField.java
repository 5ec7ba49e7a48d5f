package unnamed;

import android.support.annotation.Nullable;

public  class StringValueField extends ObservableField {

    public StringValueField(String field) {
        super(field);
    }

    @Nullable
    @Override
    public Object getValue() {
        return getValueOrZero();
    }

    @Nullable
    public String getValueOrZero() {
        // Blank values read as "0", so getValue never returns null. A non-String value stored here
        // throws ClassCastException.
        String value = (String) super.getValue();
        if (ValueUtils.isBlank(value)) {
            return ValueUtils.ZERO;
        }
        return value;
    }
}
