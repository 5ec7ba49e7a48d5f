/*
 * Abstract data-binding base for a trade main screen. It keeps final, non-null references to a
 * navigation title, a horizontal tab scroller, order panels with their OrderButtons, seven radio
 * tabs, a list, a TabLayout with four items and nine labels. A subclass supplies every view
 * through one positional constructor, and this class only stores them. It also declares a navData
 * variable of type InstrumentPosition whose setter is left to the subclass. Unlike
 * InstrumentDetailBinding it exposes no getter for its variable, so only subclasses read navData.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.test.iAppTrade.custom.view.CommonNavTitle;
import com.test.iAppTrade.custom.view.MonitorableHorizontalScrollView;
import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.RHRadioButton;

 public abstract class TradeMainBinding extends ViewDataBinding  {

   @NonNull
   public final CommonNavTitle navTitle;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final MonitorableHorizontalScrollView tabScroll;

   /**
    * Each of the buy, sell and orders panels is paired with the OrderButton declared right after
    * it, while the positions and account panels have no button field.
    */
   @NonNull
   public final LinearLayout buyPanel;

   @NonNull
   public final OrderButton buyButton;

   @NonNull
   public final LinearLayout sellPanel;

   @NonNull
   public final OrderButton sellButton;

   @NonNull
   public final LinearLayout ordersPanel;

   @NonNull
   public final OrderButton ordersButton;

   @NonNull
   public final LinearLayout positionsPanel;

   @NonNull
   public final LinearLayout accountPanel;

   @NonNull
   public final RadioButton radioTab1;

   @NonNull
   public final RadioButton radioTab2;

   /**
    * The one tab typed as RHRadioButton; the other six are plain RadioButtons, so code that treats
    * the tabs alike must use the RadioButton type.
    */
   @NonNull
   public final RHRadioButton radioTab3;

   @NonNull
   public final RadioButton radioTab4;

   @NonNull
   public final RadioButton radioTab5;

   @NonNull
   public final RadioButton radioTab6;

   @NonNull
   public final RadioButton radioTab7;

   /**
    * The screen's single RecyclerView. Its adapter and layout manager are not set here.
    */
   @NonNull
   public final RecyclerView recyclerList;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final TabItem tabItem1;

   @NonNull
   public final TabItem tabItem2;

   @NonNull
   public final TabItem tabItem3;

   @NonNull
   public final TabItem tabItem4;

   @NonNull
   public final TextView labelOne;

   @NonNull
   public final TextView labelTwo;

   @NonNull
   public final TextView labelThree;

   @NonNull
   public final TextView labelFour;

   @NonNull
   public final TextView labelFive;

   @NonNull
   public final TextView labelSix;

   @NonNull
   public final TextView labelSeven;

   @NonNull
   public final TextView labelEight;

   @NonNull
   public final TextView labelNine;

   /**
    * Written by the subclass's setNavData; there is no public getter.
    */
   protected InstrumentPosition navData;

   /**
    * Parameters follow the field declaration order, but all are positional and many share a type,
    * such as the nine label TextViews. A swapped argument compiles yet binds the wrong view, so
    * keep this order in step with every subclass call.
    */
   protected TradeMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CommonNavTitle navTitle, TextView titleText, TextView subtitleText,
      MonitorableHorizontalScrollView tabScroll, LinearLayout buyPanel, OrderButton buyButton,
      LinearLayout sellPanel, OrderButton sellButton, LinearLayout ordersPanel,
      OrderButton ordersButton, LinearLayout positionsPanel, LinearLayout accountPanel,
      RadioButton radioTab1, RadioButton radioTab2, RHRadioButton radioTab3, RadioButton radioTab4,
      RadioButton radioTab5, RadioButton radioTab6, RadioButton radioTab7,
      RecyclerView recyclerList, TabLayout tabLayout, TabItem tabItem1, TabItem tabItem2,
      TabItem tabItem3, TabItem tabItem4, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix,
      TextView labelSeven, TextView labelEight, TextView labelNine) {
     // localFieldCount is passed to ViewDataBinding unchanged.
     super(bindingComponent, root, localFieldCount);
     this.navTitle = navTitle;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
     this.tabScroll = tabScroll;
     this.buyPanel = buyPanel;
     this.buyButton = buyButton;
     this.sellPanel = sellPanel;
     this.sellButton = sellButton;
     this.ordersPanel = ordersPanel;
     this.ordersButton = ordersButton;
     this.positionsPanel = positionsPanel;
     this.accountPanel = accountPanel;
     this.radioTab1 = radioTab1;
     this.radioTab2 = radioTab2;
     this.radioTab3 = radioTab3;
     this.radioTab4 = radioTab4;
     this.radioTab5 = radioTab5;
     this.radioTab6 = radioTab6;
     this.radioTab7 = radioTab7;
     this.recyclerList = recyclerList;
     this.tabLayout = tabLayout;
     this.tabItem1 = tabItem1;
     this.tabItem2 = tabItem2;
     this.tabItem3 = tabItem3;
     this.tabItem4 = tabItem4;
     this.labelOne = labelOne;
     this.labelTwo = labelTwo;
     this.labelThree = labelThree;
     this.labelFour = labelFour;
     this.labelFive = labelFive;
     this.labelSix = labelSix;
     this.labelSeven = labelSeven;
     this.labelEight = labelEight;
     this.labelNine = labelNine;
   }

   /**
    * Accepts null; what a subclass does with the value, including any view refresh, is up to it.
    */
   public abstract void setNavData(@Nullable InstrumentPosition navData);

 }
