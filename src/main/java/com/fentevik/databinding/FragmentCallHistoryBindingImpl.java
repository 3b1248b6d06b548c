/*
 * Wires the call-history layout into the base binding. mapBindings fills a nine-slot array in
 * which slot 0 is the root, slot 7 holds the binding of the included layout_no_data, and the other
 * slots hold the views listed in sViewsWithIds. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on noData, so the include stays in step.
 * mDirtyFlags uses 0x1 for a change reported through field 0 and 0x2 for a full invalidation.
 */
package com.fentevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevik.BR;
import com.fentevik.R;

/**
 * No expressions: only looks up the views and the included empty-list layout.
 */
public class FragmentCallHistoryBindingImpl extends FragmentCallHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine must match the slot count passed to mapBindings. setIncludes(0, ...) places the
        // include directly under slot 0, the root, and stores its binding in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_no_data"},
            new int[] {7},
            new int[] {R.layout.layout_no_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_coin_data, 1);
        sViewsWithIds.put(R.id.iv_call_video_icon, 2);
        sViewsWithIds.put(R.id.tv_call_min, 3);
        sViewsWithIds.put(R.id.tv_call_coin, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.rv_call_history, 6);
        // The progress bar takes slot 8 because the include already occupies slot 7.
        sViewsWithIds.put(R.id.progress, 8);
    }

    public FragmentCallHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentCallHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is field 0, whose whole-object changes onFieldChange turns into
        // bit 0x1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.fentevik.databinding.LayoutNoDataBinding) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Links the include to this binding so that its rebind requests are routed here. It must
        // follow super(), which is where noData is set.
        setContainedBinding(this.noData);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone marks a full pass, and the include is invalidated too so both bindings
            // redraw together.
            mDirtyFlags = 0x2L;
        }
        noData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here as well.
        if (noData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the include's expressions observe under the same lifecycle.
        noData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a BR._all change on field 0 sets 0x1 and returns true, which makes the base
                // schedule a rebind; any other field id changes nothing.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here is bound to data, so once the flags are cleared the only remaining work is
        // to run the include's pending bindings.
        executeBindingsOn(noData);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
