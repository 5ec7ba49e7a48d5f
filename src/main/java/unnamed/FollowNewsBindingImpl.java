/*
 * Fills a news item row from a FollowSectionNews. The constructor maps the inflated layout into a
 * 14-slot array, hands the views to the parent's fields and marks everything dirty.
 * setSectionNews, or setVariable, stores the item and sets a dirty bit, and requestRebind
 * schedules executeBindings. executeBindings snapshots and clears the bits under the object's
 * lock, reads the item once, and writes the counts, texts, date and like icon into the views. Bit
 * 0x1 means the item changed; bit 0x2 means invalidate all.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ImageViewBindingAdapter;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnevex.www.R;
import com.test.iAppTrade.service.information.found.bean.FollowSectionNews;

public class FollowNewsBindingImpl extends FollowNewsBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound expression are found by id and placed in slots 9 to 13; for example,
        // R.id.tv_section lands in slot 9, which the constructor passes on as extraText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_section, 9);
        sViewsWithIds.put(R.id.guide_center, 10);
        sViewsWithIds.put(R.id.ll_share, 11);
        sViewsWithIds.put(R.id.ll_discuss, 12);
        sViewsWithIds.put(R.id.ll_like, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FollowNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills all 14 slots: slots 0 to 8 come from the views
        // the layout marks for binding, and 9 to 13 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FollowNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says there are no observable fields to watch, which is why onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views, leaving those tags free
        // after mapping.
        this.likeIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.replyCount.setTag(null);
        this.supportCount.setTag(null);
        this.readCount.setTag(null);
        this.shareCount.setTag(null);
        this.summaryText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings writes every view even if
        // setSectionNews is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so an earlier 0x1 is dropped; the 0x2 bit alone
                // still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 or 0x8, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSectionNews(@Nullable FollowSectionNews sectionNews) {
        // The field is assigned before the bit is set, so the rebind this call triggers reads the
        // new item.
        this.sectionNews = sectionNews;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: with zero local fields, no observable change has to be handled
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside one lock, so a setSectionNews that arrives
        // during binding sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when sectionNews is null: each count becomes
        // "0", the read count becomes "0阅读", the title and summary become null,
        // DateFormatter.formatDate receives null, and the icon is R.drawable.like.
        java.lang.String sectionNewsReplaycountInteger = null;
        java.lang.String sectionNewsSupportcountInteger = null;
        com.test.iAppTrade.service.information.found.bean.FollowSectionNews sectionNews = this.sectionNews;
        java.lang.String sectionNewsPubdate = null;
        java.lang.String stringValueOfSectionNewsReadcountInteger = null;
        java.lang.String sectionNewsPubdateText = null;
        int sectionNewsSharecount = 0;
        java.lang.String stringValueOfSectionNewsSharecount = null;
        int sectionNewsSupportcount = 0;
        boolean sectionNewsSupport = false;
        int sectionNewsReplaycount = 0;
        int sectionNewsReadcount = 0;
        android.graphics.drawable.Drawable likeIconDrawable = null;
        java.lang.String sectionNewsSummary = null;
        java.lang.String sectionNewsTitle = null;

        // The 0x3 mask lets either an item change (0x1) or invalidate all (0x2) recompute the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (sectionNews != null) {
                    // read sectionNews.replaycount
                    sectionNewsReplaycount = sectionNews.getReplaycount();
                    // read sectionNews.support
                    sectionNewsSupport = sectionNews.isSupport();
                    // read sectionNews.supportcount
                    sectionNewsSupportcount = sectionNews.getSupportcount();
                    // read sectionNews.readcount
                    sectionNewsReadcount = sectionNews.getReadcount();
                    // read sectionNews.sharecount
                    sectionNewsSharecount = sectionNews.getSharecount();
                    // read sectionNews.title
                    sectionNewsTitle = sectionNews.getTitle();
                    // read sectionNews.summary
                    sectionNewsSummary = sectionNews.getSummary();
                    // read sectionNews.pubdate
                    sectionNewsPubdate = sectionNews.getPubdate();
                }
                // Records which like-icon branch was taken in the local copy only; the bits are
                // not written back to mDirtyFlags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionNewsSupport) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read String.valueOf(sectionNews.replaycount)
                sectionNewsReplaycountInteger = java.lang.String.valueOf(sectionNewsReplaycount);
                // read String.valueOf(sectionNews.supportcount)
                sectionNewsSupportcountInteger = java.lang.String.valueOf(sectionNewsSupportcount);
                // read String.valueOf(sectionNews.readcount)
                stringValueOfSectionNewsReadcountInteger = java.lang.String.valueOf(sectionNewsReadcount);
                // read String.valueOf(sectionNews.sharecount)
                stringValueOfSectionNewsSharecount = java.lang.String.valueOf(sectionNewsSharecount);
                // isSupport true selects like_yellow; false, or a null item, selects like.
                likeIconDrawable = getDrawableFromResource(likeIcon, sectionNewsSupport ? R.drawable.like_yellow : R.drawable.like);
                // read DateFormatter.formatDate(sectionNews.pubdate)
                sectionNewsPubdateText = DateFormatter.formatDate(sectionNewsPubdate);
                // read String.valueOf(sectionNews.readcount) + "阅读"
                stringValueOfSectionNewsReadcountInteger = stringValueOfSectionNewsReadcountInteger + "阅读";
        }
        // All seven bound views are written together, because every expression depends only on
        // sectionNews.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.likeIcon, likeIconDrawable);
            TextViewBindingAdapter.setText(this.replyCount, sectionNewsReplaycountInteger);
            TextViewBindingAdapter.setText(this.supportCount, sectionNewsSupportcountInteger);
            TextViewBindingAdapter.setText(this.readCount, stringValueOfSectionNewsReadcountInteger);
            TextViewBindingAdapter.setText(this.shareCount, stringValueOfSectionNewsSharecount);
            TextViewBindingAdapter.setText(this.summaryText, sectionNewsSummary);
            TextViewBindingAdapter.setText(this.dateText, sectionNewsPubdateText);
            TextViewBindingAdapter.setText(this.titleText, sectionNewsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variableId is ignored. Null clears the item through setSectionNews, and any other
        // type returns false without changing state.
        if (variable == null || variable instanceof FollowSectionNews) {
            setSectionNews((FollowSectionNews) variable);
            return true;
        }
        return false;
    }
}
