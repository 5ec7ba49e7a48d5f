/*
 * Keeps two horizontal scrollers moving as mirror images of each other. While unlinked, a scroller
 * records its horizontal position as scrollOffset. Once setOtherScoller links it, each scroll
 * change moves the partner to scrollOffset minus this scroller's position, so moving one right
 * moves the other left.
 */
package com.test.iAppTrade.custom.view.quote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class CombinedHorizontalScrollView extends HorizontalScrollView
{
    private String         name         = "";
    private CombinedHorizontalScrollView otherScroller;
    private int                          scrollOffset = 0;

    public CombinedHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getScrollOffset()
    {
        return scrollOffset;
    }

    public CombinedHorizontalScrollView(Context context)
    {
        this(context, null);
    }

    public CombinedHorizontalScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Links this scroller to another one that follows its scrolling.
     *
     * @param scroller
     */
    public void setOtherScoller(CombinedHorizontalScrollView scroller)
    {
        this.otherScroller = scroller;
        // An offset already recorded is kept, and only a zero offset is replaced by the partner's.
        // Linking the pair both ways therefore leaves them sharing one offset.
        if (this.otherScroller != null && scrollOffset == 0)
        {
            this.scrollOffset = this.otherScroller.getScrollOffset();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if (otherScroller == null)
        {
            scrollOffset = l;
        }
        else
        {
            // Example: with a shared offset of 300, scrolling this view to 250 sends the partner
            // to 50. The partner's own callback then asks for 300 − 50 = 250, which is where this
            // view already is.
            otherScroller.scrollTo(scrollOffset - l, t);
        }
    }

    private int getLWidth()
    {
        if (getChildCount() <= 0)
        {
            return 0;
        }
        // Sums the widths of the children of the first child's first child, leaving out the last
        // two.
        ViewGroup vg   = (ViewGroup) ((ViewGroup) this.getChildAt(0)).getChildAt(0);
        int       size = 0;
        for (int i = 0; i < vg.getChildCount() - 2; ++i)
        {
            View item = vg.getChildAt(i);
            size += item.getRight() - item.getLeft();
        }
        return size;
    }


}
