/*
 * Maps the call-history screen's views from a five-slot array. On a full rebind it shows or hides
 * a text view depending on whether the stored user is an entertainer. Bit 0x2 stands for a full
 * rebind and 0x1 for a whole-object toolbar change. The included toolbar is invalidated, rebound
 * and given the lifecycle owner together with this binding.
 */
package com.fentevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevik.BR;
import com.fentevik.R;

public class ActivityCallHistoryBindingImpl extends ActivityCallHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, whose include of layout_toolbar_call fills slot 2; slot 1 is
        // the text view, and slots 3 and 4 are the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_call"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar_call});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_callHistory, 3);
        sViewsWithIds.put(R.id.vp_callHistory, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ActivityCallHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCallHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.fentevik.databinding.LayoutToolbarCallBinding) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Kept privately as the target of the visibility expression.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings acts on for this screen's own view.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The screen declares no variables, so nothing is stored and the method reports true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.fentevik.databinding.LayoutToolbarCallBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object toolbar change sets 0x1.
     */
    private boolean onChangeToolbar(LayoutToolbarCallBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so bits set by a concurrent
        // invalidateAll survive to the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userModelIsEntertainer = false;
        int userModelIsEntertainerViewVISIBLEViewGONE = 0;

        // The entertainer state is read from stored preferences only on a full rebind, so a change
        // to the saved user shows only after invalidateAll is called again.
        if ((dirtyFlags & 0x2L) != 0) {
                // read userModel.isEntertainer()
                userModelIsEntertainer = ((com.fentevik.AppClass) getRoot().getContext().getApplicationContext()).getMyPref().getUserModel().isEntertainer();
            if((dirtyFlags & 0x2L) != 0) {
                if(userModelIsEntertainer) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Example: an entertainer gets View.VISIBLE; anyone else gets View.GONE, which
                // also removes the text view's space from the layout.
                if (userModelIsEntertainer) {
                    userModelIsEntertainerViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                    userModelIsEntertainerViewVISIBLEViewGONE = View.GONE;
                }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setVisibility(userModelIsEntertainerViewVISIBLEViewGONE);
        }
        // Runs the toolbar's pending bindings in the same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): all bindings, set by invalidateAll()
        flag 2 (0x4L): user is not an entertainer
        flag 3 (0x8L): user is an entertainer
    flag mapping end*/
}
