/*
 * Observable string field whose get() never returns a blank value: null, empty, "--" and the
 * masked card text all read back as "0".
 */
package unnamed;

import android.databinding.ObservableField;
import android.support.annotation.Nullable;

public  class StringValueField extends ObservableField {

    public StringValueField(String field) {
        super(field);
    }

    @Nullable
    @Override
    public Object get() {
        return getValueOrZero();
    }

    @Nullable
    public String getValueOrZero() {
        String value = (String) super.get();
        if (ValueUtils.isBlank(value)) {
            return ValueUtils.ZERO;
        }
        return value;
    }
}
