/*
 * Holds two bindable integer fields for data binding, with status starting at 0 and mode at 2.
 */
package unnamed;

import android.databinding.ObservableInt;

public class ObservableStatus {

    public ObservableInt status = new ObservableInt(0);
    public ObservableInt mode = new ObservableInt(2);

}
