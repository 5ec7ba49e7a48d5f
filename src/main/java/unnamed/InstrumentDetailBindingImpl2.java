/*
 * Keeps an instrument position row in step with an InstrumentPosition. It locates the row's views,
 * listens to eleven observable fields of the item, and writes their values, plus a few plain item
 * fields, into texts, colors, visibilities and an alpha. Changes are recorded as bits in
 * mDirtyFlags: each observable owns one of bits 0 to 10, setItem sets bit 11 and invalidateAll
 * sets bit 12. After requestRebind, the framework runs executeBindings. That method takes and
 * clears the bits under the object's lock, recomputes only the values whose masks match, and then
 * writes only the matching views.
 */
package unnamed;

import android.databinding.adapters.Converters;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;

import android.databinding.ObservableField;
import android.databinding.DataBindingComponent;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

public class InstrumentDetailBindingImpl2 extends InstrumentDetailBinding3
{

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Views without a binding tag are found by id and placed in fixed slots 16 to 21, after the
   * sixteen tagged views in slots 0 to 15; for example, slot 18 becomes shortActionLayout in the
   * constructor.
   */
  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_inst_name, 16);
    sViewsWithIds.put(R.id.tv_space, 17);
    sViewsWithIds.put(R.id.ll_warp_short_action, 18);
    sViewsWithIds.put(R.id.tv_fast_revolt, 19);
    sViewsWithIds.put(R.id.tv_fast_lock, 20);
    sViewsWithIds.put(R.id.tv_fast_close, 21);
  }

  @NonNull
  private final LinearLayout instructionsLayout;
  /**
   * Slot 1; its background is position_item_selected while pendingFlag is true and
   * not_open_item_color otherwise.
   */
  @NonNull
  private final LinearLayout positionLayout;

  /**
   * Slot 4; VISIBLE only when the item's hedge equals 51, GONE for every other value.
   */
  @NonNull
  private final ImageView instrumentImage;

  // dirty flag
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the inflated root and fills a 22-slot array, tagged views by their tag and
   * the ids above by id; the private constructor then unpacks that array.
   */
  public InstrumentDetailBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private InstrumentDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // 11 matches registration ids 0 to 10 in executeBindings and the cases of onFieldChange. The
    // slot order must follow the parameter order of InstrumentDetailBinding3; for example, slot 9
    // goes to instPriceText, which later shows tdFloatPnlField.
    super(bindingComponent, root, 11
          , (LinearLayout) bindings[18]
          , (RelativeLayout) bindings[16]
          , (LinearLayout) bindings[14]
          , (android.widget.TextView) bindings[21]
          , (android.widget.TextView) bindings[20]
          , (android.widget.TextView) bindings[19]
          , (View) bindings[2]
          , (TextView) bindings[3]
          , (TextView) bindings[7]
          , (TextView) bindings[5]
          , (TextView) bindings[8]
          , (TextView) bindings[9]
          , (TextView) bindings[12]
          , (TextView) bindings[13]
          , (TextView) bindings[6]
          , (TextView) bindings[10]
          , (TextView) bindings[11]
          , (TextView) bindings[17]
          , (TextView) bindings[15]);

    this.instructionsLayout = (LinearLayout) bindings[0];
    // The layout tags are only needed by mapBindings, so each located view has its tag cleared.
    this.instructionsLayout.setTag(null);

    this.positionLayout = (LinearLayout) bindings[1];
    this.positionLayout.setTag(null);
    this.instrumentImage = (ImageView) bindings[4];
    this.instrumentImage.setTag(null);
    this.layoutPanel.setTag(null);
    this.divider.setTag(null);
    this.instNameText.setTag(null);
    this.revoltText.setTag(null);
    this.instTypeText.setTag(null);
    this.instCodeText.setTag(null);
    this.instPriceText.setTag(null);
    this.instChangeText.setTag(null);
    this.instVolumeText.setTag(null);
    this.instStatusText.setTag(null);
    this.instTimeText.setTag(null);
    this.instMarkText.setTag(null);
    this.warpText.setTag(null);

    // setRootTag lets this binding be found from the root view; invalidateAll then marks
    // everything dirty so the first pass fills every view.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs: bit 12 alone is enough, because every mask tested in
      // executeBindings includes 0x1000, so one pass rebinds all views and re-registers all
      // observables.
      mDirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Nonzero means some change has not yet reached the views; the field starts at -1, so this
      // is already true before the constructor's invalidateAll.
      if (mDirtyFlags != 0)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setItem(@Nullable InstrumentPosition item)
  {
    this.item = item;
    synchronized (this)
    {
      // Bit 11 is part of every mask in executeBindings, so a new item, or null, re-reads every
      // field and moves all eleven registrations to the new item's observables.
      mDirtyFlags |= 0x800L;
    }
    // 14 is the property id announced for item; setVariable does not check ids, so this number
    // matters only to property listeners.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  /**
   * Called for a registered observable; returning true tells the framework a bit was set and a
   * rebind is needed.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the id passed to updateRegistration, e.g. 0 for item.tdFloatPnlField, and each
    // case sets bit 1 << id.
    switch (localFieldId)
    {
      case 0:
        return onChangeItemTdFloatPnlField((ObservableField<String>) object, fieldId);
      case 1:
        return onChangeItemYdFloatPnlPositiveField((ObservableBoolean) object, fieldId);
      case 2:
        return onChangeItemPendingFlag((ObservableBoolean) object, fieldId);
      case 3:
        return onChangeItemYdPosField((ObservableField<String>) object, fieldId);
      case 4:
        return onChangeItemTdAvPriceField((ObservableField<String>) object, fieldId);
      case 5:
        return onChangeItemTdPosField((ObservableField<String>) object, fieldId);
      case 6:
        return onChangeItemTdFloatPnlPositiveField((ObservableBoolean) object, fieldId);
      case 7:
        return onChangeItemCloseQtyField((ObservableField<String>) object, fieldId);
      case 8:
        return onChangeItemYdAvPriceField((ObservableField<String>) object, fieldId);
      case 9:
        return onChangeItemTotalPosField((ObservableField<String>) object, fieldId);
      case 10:
        return onChangeItemYdFloatPnlField((ObservableField<String>) object, fieldId);
    }
    // Ids outside 0 to 10 set no bit and cause no rebind.
    return false;
  }
  /**
   * Only fieldId 0, the id ObservableField and ObservableBoolean report from set, marks the slot
   * dirty; any other id is ignored. The ten handlers below repeat this pattern with their own bit.
   */
  private boolean onChangeItemTdFloatPnlField(ObservableField<String> itemTdFloatPnlField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemYdFloatPnlPositiveField(ObservableBoolean itemYdFloatPnlPositiveField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 2 drives both the positionLayout background and the divider's visibility, so one
   * pendingFlag change updates both.
   */
  private boolean onChangeItemPendingFlag(ObservableBoolean itemPendingFlag, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemYdPosField(ObservableField<String> itemYdPosField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemTdAvPriceField(ObservableField<String> itemTdAvPriceField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemTdPosField(ObservableField<String> itemTdPosField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 6 only recolors instPriceText; that view's text is driven by bit 0.
   */
  private boolean onChangeItemTdFloatPnlPositiveField(ObservableBoolean itemTdFloatPnlPositiveField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemCloseQtyField(ObservableField<String> itemCloseQtyField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemYdAvPriceField(ObservableField<String> itemYdAvPriceField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemTotalPosField(ObservableField<String> itemTotalPosField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemYdFloatPnlField(ObservableField<String> itemYdFloatPnlField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings()
  {
    long dirtyFlags = 0;
    synchronized (this)
    {
      // Copying and zeroing under the lock means a change arriving while views are written sets a
      // fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so every block in this pass works on the same item even if setItem
    // runs meanwhile.
    InstrumentPosition item = this.item;
    // These defaults are what a null item produces. For example, side 0 is not 48, so instTypeText
    // gets quote_green; hedge 0 hides instrumentImage; expanded false hides layoutPanel. pro falls
    // back to 0, so instVolumeText is INVISIBLE and warpText's alpha is 0.7.
    java.lang.String itemTdFloatPnlField = null;
    java.lang.String itemDirectionText = null;
    int itemExpandedVisibility = 0;
    int itemSideColor = 0;
    int itemHedgeVisibility = 0;
    int instrumentInfoProEqual49Visibility = 0;
    float instrumentInfoProEqual49Alpha = 0.0F;
    int itemPendingBackgroundColorColorPositionItemSelectedColorColorNotOpenItemColor = 0;
    java.lang.String itemCloseQtyField = null;
    java.lang.String itemYdFloatPnlField = null;
    java.lang.String itemYdPosField = null;
    int itemYdFloatPnlPositiveColorColorQuoteRedColorQuoteGreen = 0;
    java.lang.String itemTdAvPriceField = null;
    java.lang.String itemTdPosField = null;
    java.lang.String itemTotalPosField = null;
    int itemPendingFlagVisibility = 0;
    java.lang.String itemYdAvPriceField = null;
    int itemTdFloatPnlPositiveColorColorQuoteRedColorQuoteGreen = 0;
    boolean instrumentInfoProEqual49 = false;

    // 0x1fff covers bits 0 to 12; if none is set, no value is read and every view write below is
    // skipped as well.
    if ((dirtyFlags & 0x1fffL) != 0)
    {

      // Each block tests its own bit plus 0x1800 (new item or invalidateAll). For example, 0x1801
      // runs when tdFloatPnlField fires, when the item is replaced, or when everything is
      // invalidated, and leaves the other ten fields unread.
      if ((dirtyFlags & 0x1801L) != 0)
      {
        ObservableField<java.lang.String> itemTdFloatPnl = null;
        if (item != null)
        {
          // read item.tdFloatPnlField
          itemTdFloatPnl = item.tdFloatPnlField;
        }
        // updateRegistration moves slot 0's listener onto the current observable and off any
        // previous item's one; with null it only unregisters. Each block below does this before
        // reading so a replaced item stops notifying this row.
        updateRegistration(0, itemTdFloatPnl);


        if (itemTdFloatPnl != null)
        {
          // read item.tdFloatPnlField.get()
          itemTdFloatPnlField = itemTdFloatPnl.get();
        }
      }
      // True colors instVolumeText quote_red; false, or a missing observable, colors it
      // quote_green. Both colors are resolved through instVolumeText.
      if ((dirtyFlags & 0x1802L) != 0)
      {
        ObservableBoolean itemYdFloatPnlPositive = null;
        boolean itemYdFloatPnlPositiveField = false;
        if (item != null)
        {
          // read item.ydFloatPnlPositiveField
          itemYdFloatPnlPositive = item.ydFloatPnlPositiveField;
        }
        updateRegistration(1, itemYdFloatPnlPositive);


        if (itemYdFloatPnlPositive != null)
        {
          // read item.ydFloatPnlPositiveField.get()
          itemYdFloatPnlPositiveField = itemYdFloatPnlPositive.get();
        }
        if((dirtyFlags & 0x1802L) != 0) {
          if(itemYdFloatPnlPositiveField) {
            dirtyFlags |= 0x40000L;
          }
          else {
            dirtyFlags |= 0x20000L;
          }
        }


        // read item.ydFloatPnlPositiveField.get() ? @color/quote_red : @color/quote_green
        itemYdFloatPnlPositiveColorColorQuoteRedColorQuoteGreen = ((itemYdFloatPnlPositiveField) ? ((getColorFromResource(instVolumeText, R.color.quote_red))) : ((getColorFromResource(instVolumeText, R.color.quote_green))));
      }
      // Side, hedge, expanded, directionText and instrument are plain fields, not observables, so
      // they are read only for a new item or invalidateAll; changing them on the same item shows
      // nothing until setItem is called again.
      if ((dirtyFlags & 0x1800L) != 0)
      {
        int itemSide = 0;
        InstrumentInfo itemInstrument = null;
        int itemHedge = 0;
        boolean itemExpanded = false;
        if (item != null)
        {
          itemSide = item.getSide();
          itemInstrument = item.instrument;
          itemHedge = item.getHedge();
          itemExpanded = item.expanded;
          itemDirectionText = item.directionText;
        }
        if((dirtyFlags & 0x1800L) != 0) {
          if(itemExpanded) {
            dirtyFlags |= 0x10000L;
          }
          else {
            dirtyFlags |= 0x8000L;
          }
        }

        // Side 48 selects quote_red for instTypeText and hedge 51 makes instrumentImage VISIBLE;
        // any other value gives quote_green and GONE.
        boolean itemSideEqual48 = itemSide == 48;
        boolean itemHedgeEqual51 = itemHedge == 51;

        // read item.expanded ? View.VISIBLE : View.GONE
        itemExpandedVisibility = ((itemExpanded) ? ((View.VISIBLE)) : ((View.GONE)));

        if((dirtyFlags & 0x1800L) != 0) {
          if(itemSideEqual48) {
            dirtyFlags |= 0x40000000L;
          }
          else {
            dirtyFlags |= 0x20000000L;
          }
        }
        if ((dirtyFlags & 0x1800L) != 0)
        {
          if (itemHedgeEqual51)
          {
            dirtyFlags |= 0x100000000L;
          }
          else
          {
            dirtyFlags |= 0x80000000L;
          }
        }

        // A null instrument or a null info leaves this null, which the pro check below treats as
        // pro 0.
        Instrument itemInstrumentInfo = null;
        if (itemInstrument != null)
        {
          // read item.instrument.info
          itemInstrumentInfo = itemInstrument.info;
        }

        // read item.side == 48 ? @color/quote_red : @color/quote_green
        itemSideColor = itemSideEqual48 ? getColorFromResource(instTypeText, R.color.quote_red) : getColorFromResource(instTypeText, R.color.quote_green);

        // read item.hedge == 51 ? View.VISIBLE : View.GONE
        itemHedgeVisibility = ((itemHedgeEqual51) ? ((View.VISIBLE)) : ((View.GONE)));

        // read item.instrument.info.pro == 49
        instrumentInfoProEqual49 = (itemInstrumentInfo != null ? itemInstrumentInfo.pro : 0) == 49;

        // Of these bits, 0x1000000 (pro is 49) and 0x800000 (otherwise) decide which name is
        // fetched after this block, so exactly one of the two name lookups runs.
        if ((dirtyFlags & 0x1800L) != 0)
        {
          if ((instrumentInfoProEqual49))
          {
            dirtyFlags = dirtyFlags | 0x4000L | 0x1000000L | 0x4000000L;
          }
          else
          {
            dirtyFlags = dirtyFlags | 0x2000L | 0x800000L | 0x2000000L;
          }
        }

        // read item.instrument.info.pro == 49 ? View.VISIBLE : View.INVISIBLE
        instrumentInfoProEqual49Visibility = ((instrumentInfoProEqual49) ? ((View.VISIBLE)) : ((View.INVISIBLE)));

        // read item.instrument.info.pro == 49 ? 1.0f : 0.7f
        instrumentInfoProEqual49Alpha = ((instrumentInfoProEqual49) ? (1.0f) : (0.7f));
      }
      // True gives positionLayout the position_item_selected color and shows divider; false gives
      // not_open_item_color and makes divider INVISIBLE, so it still takes space.
      if ((dirtyFlags & 0x1804L) != 0)
      {
        ObservableBoolean itemPendingFlag = null;
        boolean itemPendingFlagValue = false;
        if (item != null)
        {
          // read item.pendingFlag
          itemPendingFlag = item.pendingFlag;
        }
        updateRegistration(2, itemPendingFlag);


        if (itemPendingFlag != null)
        {
          // read item.pendingFlag.get()
          itemPendingFlagValue = itemPendingFlag.get();
        }
        if((dirtyFlags & 0x1804L) != 0) {
          if(itemPendingFlagValue) {
            dirtyFlags |= 0x100000L;
            dirtyFlags |= 0x10000000L;
          }
          else {
            dirtyFlags |= 0x80000L;
            dirtyFlags |= 0x8000000L;
          }
        }

        // read item.pendingFlag.get() ? @color/position_item_selected : @color/not_open_item_color
        itemPendingBackgroundColorColorPositionItemSelectedColorColorNotOpenItemColor = ((itemPendingFlagValue) ? ((getColorFromResource(positionLayout, R.color.position_item_selected))) : ((getColorFromResource(positionLayout, R.color.not_open_item_color))));

        // read item.pendingFlag.get() ? View.VISIBLE : View.INVISIBLE
        itemPendingFlagVisibility = ((itemPendingFlagValue) ? ((View.VISIBLE)) : ((View.INVISIBLE)));
      }
      // ydPosField is shown in instMarkText; a null item, observable or value leaves that text
      // empty.
      if ((dirtyFlags & 0x1808L) != 0)
      {
        ObservableField<java.lang.String> itemYdPos = null;
        if (item != null)
        {
          // read item.ydPosField
          itemYdPos = item.ydPosField;
        }
        updateRegistration(3, itemYdPos);


        if (itemYdPos != null)
        {
          // read item.ydPosField.get()
          itemYdPosField = itemYdPos.get();
        }
      }
      // tdAvPriceField is shown in instCodeText.
      if ((dirtyFlags & 0x1810L) != 0)
      {
        ObservableField<java.lang.String> itemTdAvPrice = null;
        if (item != null)
        {
          // read item.tdAvPriceField
          itemTdAvPrice = item.tdAvPriceField;
        }
        updateRegistration(4, itemTdAvPrice);


        if (itemTdAvPrice != null)
        {
          // read item.tdAvPriceField.get()
          itemTdAvPriceField = itemTdAvPrice.get();
        }
      }
      // tdPosField is shown in instTimeText.
      if ((dirtyFlags & 0x1820L) != 0)
      {
        ObservableField<java.lang.String> itemTdPos = null;
        if (item != null)
        {
          // read item.tdPosField
          itemTdPos = item.tdPosField;
        }
        updateRegistration(5, itemTdPos);


        if (itemTdPos != null)
        {
          // read item.tdPosField.get()
          itemTdPosField = itemTdPos.get();
        }
      }
      // Colors instPriceText the same way as the yd block: true quote_red, false quote_green.
      if ((dirtyFlags & 0x1840L) != 0)
      {
        ObservableBoolean itemTdFloatPnlPositive = null;
        boolean itemTdFloatPnlPositiveField = false;
        if (item != null)
        {
          // read item.tdFloatPnlPositiveField
          itemTdFloatPnlPositive = item.tdFloatPnlPositiveField;
        }
        updateRegistration(6, itemTdFloatPnlPositive);


        if (itemTdFloatPnlPositive != null)
        {
          // read item.tdFloatPnlPositiveField.get()
          itemTdFloatPnlPositiveField = itemTdFloatPnlPositive.get();
        }
        if((dirtyFlags & 0x1840L) != 0) {
          if(itemTdFloatPnlPositiveField) {
            dirtyFlags |= 0x400000L;
          }
          else {
            dirtyFlags |= 0x200000L;
          }
        }

        // read item.tdFloatPnlPositiveField.get() ? @color/quote_red : @color/quote_green
        itemTdFloatPnlPositiveColorColorQuoteRedColorQuoteGreen = ((itemTdFloatPnlPositiveField) ? ((getColorFromResource(instPriceText, R.color.quote_red))) : ((getColorFromResource(instPriceText, R.color.quote_green))));
      }
      // closeQtyField is shown in revoltText.
      if ((dirtyFlags & 0x1880L) != 0)
      {
        ObservableField<java.lang.String> itemCloseQty = null;
        if (item != null)
        {
          // read item.closeQtyField
          itemCloseQty = item.closeQtyField;
        }
        updateRegistration(7, itemCloseQty);


        if (itemCloseQty != null)
        {
          // read item.closeQtyField.get()
          itemCloseQtyField = itemCloseQty.get();
        }
      }
      // ydAvPriceField is shown in instChangeText.
      if ((dirtyFlags & 0x1900L) != 0)
      {
        ObservableField<java.lang.String> itemYdAvPrice = null;
        if (item != null)
        {
          // read item.ydAvPriceField
          itemYdAvPrice = item.ydAvPriceField;
        }
        updateRegistration(8, itemYdAvPrice);


        if (itemYdAvPrice != null)
        {
          // read item.ydAvPriceField.get()
          itemYdAvPriceField = itemYdAvPrice.get();
        }
      }
      // totalPosField is shown in instStatusText.
      if ((dirtyFlags & 0x1a00L) != 0)
      {
        ObservableField<java.lang.String> itemTotalPos = null;
        if (item != null)
        {
          // read item.totalPosField
          itemTotalPos = item.totalPosField;
        }
        updateRegistration(9, itemTotalPos);


        if (itemTotalPos != null)
        {
          // read item.totalPosField.get()
          itemTotalPosField = itemTotalPos.get();
        }
      }
      // ydFloatPnlField becomes instVolumeText's text; that view's color comes from bit 1 and its
      // visibility from the pro check, so three inputs share it.
      if ((dirtyFlags & 0x1c00L) != 0)
      {
        ObservableField<java.lang.String> itemYdFloatPnl = null;
        if (item != null)
        {
          // read item.ydFloatPnlField
          itemYdFloatPnl = item.ydFloatPnlField;
        }
        updateRegistration(10, itemYdFloatPnl);


        if (itemYdFloatPnl != null)
        {
          // read item.ydFloatPnlField.get()
          itemYdFloatPnlField = itemYdFloatPnl.get();
        }
      }
    }
    // Must follow the blocks because it reads bits the pro check added. For example, pro 49 sets
    // 0x1000000, so only the instrument's short name is fetched and itemInstrumentName stays null.
    java.lang.String itemInstrumentName = (dirtyFlags & 0x800000L) != 0 && item != null ? item.getInstrumentName() : null;
    java.lang.String itemSpotInstrumentName = (dirtyFlags & 0x1000000L) != 0 && item != null ? item.instrument.getShortName() : null;
    // read item.instrument.info.pro == 49 ? item.spotInstrumentName : item.instrumentName
    java.lang.String instrumentInfoProEqual49Name = (dirtyFlags & 0x1800L) != 0 ? (instrumentInfoProEqual49 ? itemSpotInstrumentName : itemInstrumentName) : null;
    // batch finished
    if ((dirtyFlags & 0x1804L) != 0)
    {
      // The color int is wrapped into a drawable before it becomes positionLayout's background.
      ViewBindingAdapter.setBackground(this.positionLayout, Converters.convertColorToDrawable(itemPendingBackgroundColorColorPositionItemSelectedColorColorNotOpenItemColor));
      this.divider.setVisibility(itemPendingFlagVisibility);
    }
    // These views depend only on plain item fields and the pro check, so they refresh only for a
    // new item or invalidateAll.
    if ((dirtyFlags & 0x1800L) != 0)
    {
      this.instrumentImage.setVisibility(itemHedgeVisibility);
      this.layoutPanel.setVisibility(itemExpandedVisibility);
      TextViewBindingAdapter.setText(this.instNameText, instrumentInfoProEqual49Name);
      TextViewBindingAdapter.setText(this.instTypeText, itemDirectionText);
      this.instTypeText.setTextColor(itemSideColor);
      this.instVolumeText.setVisibility(instrumentInfoProEqual49Visibility);
      // View.setAlpha exists from API 11, so older platforms keep warpText's alpha from the
      // layout.
      if (getBuildSdkInt() >= 11)
      {
        this.warpText.setAlpha(instrumentInfoProEqual49Alpha);
      }
    }
    if ((dirtyFlags & 0x1880L) != 0)
    {
      TextViewBindingAdapter.setText(this.revoltText, itemCloseQtyField);
    }
    if ((dirtyFlags & 0x1810L) != 0)
    {
      TextViewBindingAdapter.setText(this.instCodeText, itemTdAvPriceField);
    }
    if ((dirtyFlags & 0x1801L) != 0)
    {
      TextViewBindingAdapter.setText(this.instPriceText, itemTdFloatPnlField);
    }
    // Text and color of instPriceText have separate bits, so a tdFloatPnlField change leaves its
    // color alone and vice versa.
    if ((dirtyFlags & 0x1840L) != 0)
    {
      this.instPriceText.setTextColor(itemTdFloatPnlPositiveColorColorQuoteRedColorQuoteGreen);
    }
    if ((dirtyFlags & 0x1900L) != 0)
    {
      TextViewBindingAdapter.setText(this.instChangeText, itemYdAvPriceField);
    }
    if ((dirtyFlags & 0x1c00L) != 0)
    {
      TextViewBindingAdapter.setText(this.instVolumeText, itemYdFloatPnlField);
    }
    // Same split as instPriceText: bit 10 sets this view's text and bit 1 its color.
    if ((dirtyFlags & 0x1802L) != 0)
    {
      this.instVolumeText.setTextColor(itemYdFloatPnlPositiveColorColorQuoteRedColorQuoteGreen);
    }
    if ((dirtyFlags & 0x1a00L) != 0)
    {
      TextViewBindingAdapter.setText(this.instStatusText, itemTotalPosField);
    }
    if ((dirtyFlags & 0x1820L) != 0)
    {
      TextViewBindingAdapter.setText(this.instTimeText, itemTdPosField);
    }
    if ((dirtyFlags & 0x1808L) != 0)
    {
      TextViewBindingAdapter.setText(this.instMarkText, itemYdPosField);
    }
  }
  // dirty count: 11
  /* flag mapping
      flag 0 (0x1L): item.tdFloatPnlField
        flag 1 (0x2L): item.ydFloatPnlPositiveField
        flag 2 (0x4L): item.pendingFlag
        flag 3 (0x8L): item.ydPosField
        flag 4 (0x10L): item.tdAvPriceField
        flag 5 (0x20L): item.tdPosField
        flag 6 (0x40L): item.tdFloatPnlPositiveField
        flag 7 (0x80L): item.closeQtyField
        flag 8 (0x100L): item.ydAvPriceField
        flag 9 (0x200L): item.totalPosField
        flag 10 (0x400L): item.ydFloatPnlField
        flag 11 (0x800L): item
        flag 12 (0x1000L): null
       flag mapping end*/

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is ignored; null clears the item, while an object of any other type is
        // refused with false and leaves the item unchanged.
        if (variable == null || variable instanceof InstrumentPosition) {
            setItem((InstrumentPosition) variable);
            return true;
        }
        return false;
    }
}
