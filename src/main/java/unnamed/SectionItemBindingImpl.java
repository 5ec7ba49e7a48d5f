/*
 * Binds a Section to one TextView. setSection or invalidateAll sets a dirty bit and requests a
 * rebind, and executeBindings then writes the section's name as the text and its id as the view's
 * tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.test.iAppTrade.service.information.found.bean.Section;

/**
 * Binds a Section with no observable fields, so the row changes only through setSection or
 * invalidateAll.
 */
public class SectionItemBindingImpl extends SectionItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private long mDirtyFlags = -1L;

  public SectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, which is why onFieldChange below always returns false.
    super(bindingComponent, root, 0
          , (TextView) bindings[0]);
    

    // The layout tag is cleared here; executeBindings later stores the section id in this same
    // tag.
    this.nameText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 alone is enough because the only mask used, 0x3, includes it.
        mDirtyFlags = 0x2L;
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
    // 3 is the property id setSection notifies.
    if (3 == variableId) {
      setSection((Section) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setSection(@Nullable Section section) {
    this.section = section;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the lock lets a setSection arriving mid-pass set bit 0 again and schedule
      // another pass.
      mDirtyFlags = 0;
    }
    java.lang.String sectionName = null;
    java.lang.String sectionId = null;
    com.test.iAppTrade.service.information.found.bean.Section section = this.section;

    // 0x3 matches bit 0 from setSection or bit 1 from invalidateAll; a null section leaves name
    // and id null, so the row shows no text and its tag becomes null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (section != null) {
        // read section.name
        sectionName = section.getName();
        // read section.id
        sectionId = section.getId();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      this.nameText.setTag(sectionId);
      TextViewBindingAdapter.setText(this.nameText, sectionName);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty count: 1
  /* flag mapping
      flag 0 (0x1L): section
        flag 1 (0x2L): null
       flag mapping end*/
}
