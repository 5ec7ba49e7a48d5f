/*
 * Declares the abstract binding base for a system message layout, keeping public final references
 * to four views and a protected SysMessage that subclasses set through setMessage. The constructor
 * passes the binding component, root and observable field count to ViewDataBinding and stores the
 * views.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.module.bean.SysMessage;

public abstract class SysMessageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llMessage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvContent;
    protected SysMessage mMessage;

    protected SysMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout llMessage, TextView tvTitle, TextView tvTime, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMessage = llMessage;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
    }

    /**
     * SysMessageItemBinding implements this by storing the message, marking bit 0x2 and requesting
     * a rebind.
     */
    public abstract void setMessage(@Nullable SysMessage message);

}
