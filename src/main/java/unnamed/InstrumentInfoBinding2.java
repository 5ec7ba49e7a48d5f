/*
 * Abstract binding base with no view fields, holding only a protected InstrumentInfo slot;
 * subclasses implement setInstrumentInfo.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.test.iAppTrade.module.instrument.InstrumentInfo;

public  abstract class InstrumentInfoBinding2 extends ViewDataBinding  {


     /**
      * Set by subclasses, and no getter is declared here.
      */
     protected InstrumentInfo instrumentInfo;

     protected InstrumentInfoBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
                                     ) {
         // localFieldCount is passed to ViewDataBinding unchanged.
         super(bindingComponent, root, localFieldCount);
     }

     public abstract void setInstrumentInfo(@Nullable InstrumentInfo instrumentInfo);

}
