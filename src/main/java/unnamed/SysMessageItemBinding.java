/*
 * Binds a system message row to a SysMessage: its rvTime and rvTitle fill two text views, and its
 * isReadObservable flag fades the status image and recolors three text views. Bits 0x1 (read flag
 * changed), 0x2 (message set) and 0x4 (full refresh) are ORed into mDirtyFlags under the lock by
 * the observable callback, the setter and invalidateAll. executeBindings snapshots and clears
 * them, recomputes the values and writes only the views whose inputs were dirty.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.module.bean.SysMessage;

/**
 * Adds three private views, the root, tvRvTime and ivStatus, to the four the base class exposes,
 * and implements the binding logic.
 */
public class SysMessageItemBinding extends SysMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only ll_message is found by id, into slot 6; slots 0 to 5 hold the root and the five
        // views the constructor reads by index.
        sViewsWithIds.put(R.id.ll_message, 6);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView tvRvTime;
    @NonNull
    private final ImageView ivStatus;

    /**
     * mapBindings fills an array of 7 views from root before the private constructor unpacks it.
     */
    public SysMessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SysMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, the single isRead slot 0; the four indexes must
        // follow SysMessageBinding's parameter order of llMessage, tvTitle, tvTime, tvContent.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvRvTime = (TextView) bindings[4];
        this.tvRvTime.setTag(null);
        this.ivStatus = (ImageView) bindings[5];
        this.ivStatus.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTime.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks tested in executeBindings, so one refresh rewrites colors,
                // alpha and texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the property id setMessage notifies.
        if (5 == variableId) {
            // A non-null variable of another type fails the cast with ClassCastException; null is
            // accepted and clears the message.
            setMessage((SysMessage) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMessage(@Nullable SysMessage message) {
        // Bit 0x2 makes the next pass re-read the texts and the read flag of the new message.
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageIsRead((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1; 0x1 lies outside 0x6, so a read-state change restyles the row but
     * leaves its texts alone.
     */
    private boolean onChangeMessageIsRead(ObservableBoolean messageIsRead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageRvTime = null;
        int rvTimeTextColor = 0;
        int contentTextColor = 0;
        java.lang.String messageRvTitle = null;
        boolean messageIsReadGet = false;
        SysMessage message = mMessage;
        int titleTextColor = 0;
        ObservableBoolean messageIsRead = null;
        float statusAlpha = 0f;

        // 0x7 is any bit; the read flag is re-read and slot 0 re-registered on every pass, because
        // a new message brings a different observable.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                    if (message != null) {
                        // read Message.rvTitle
                        messageRvTitle = message.getRvTitle();
                        // read Message.rvTime
                        messageRvTime = message.getRvTime();
                    }
                }

            // A null message or flag counts as unread: default_text_color text and alpha 1.
            if (message != null) {
                // read Message.isRead
                messageIsRead = message.isReadObservable;
            }
            updateRegistration(0, messageIsRead);


            if (messageIsRead != null) {
                // read Message.isRead.get()
                messageIsReadGet = messageIsRead.get();
            }
        if((dirtyFlags & 0x7L) != 0) {
            if(messageIsReadGet) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
        }
                // read Message.isRead.get() ? @color/indicator_text_normal : @color/default_text_color
                rvTimeTextColor = ((messageIsReadGet) ? (getColorFromResource(tvRvTime, R.color.indicator_text_normal)) : (getColorFromResource(tvRvTime, R.color.default_text_color)));
                // read Message.isRead.get() ? @color/indicator_text_normal : @color/default_text_color
                contentTextColor = ((messageIsReadGet) ? (getColorFromResource(tvContent, R.color.indicator_text_normal)) : (getColorFromResource(tvContent, R.color.default_text_color)));
                // read Message.isRead.get() ? @color/indicator_text_normal : @color/default_text_color
                titleTextColor = ((messageIsReadGet) ? (getColorFromResource(tvTitle, R.color.indicator_text_normal)) : (getColorFromResource(tvTitle, R.color.default_text_color)));
                // Read messages fade the status image to half alpha; unread ones stay opaque.
                statusAlpha = ((messageIsReadGet) ? (0.5f) : (1f));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvRvTime.setTextColor(rvTimeTextColor);
            this.tvTitle.setTextColor(titleTextColor);
            this.tvContent.setTextColor(contentTextColor);
            // View.setAlpha exists only from API 11, so older runtimes skip the fade but still get
            // the text colors.
            if(getBuildSdkInt() >= 11) {
                this.ivStatus.setAlpha(statusAlpha);
            }
        }
        // Texts change only when the message is set or on refresh; tvTime gets rvTime and
        // tvContent gets rvTitle.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, messageRvTime);
            TextViewBindingAdapter.setText(this.tvContent, messageRvTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
