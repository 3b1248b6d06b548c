/*
 * Binds the upload screen, where one variable, the video path, drives the preview image and the
 * included toolbar keeps its own bindings. setPath stores the path and sets dirty bit 0x2, a
 * toolbar change sets 0x1, and invalidateAll sets 0x4. executeBindings takes a snapshot of these
 * bits, reloads the preview only when 0x2 or 0x4 is present, then runs the toolbar's pass.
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
 * Loads a frame of the picked video (path) into the preview.
 */
public class ActivityUploadVideoBindingImpl extends ActivityUploadVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, ivVideoThumb at 1 (bound in executeBindings, so it has no id
        // entry), the toolbar at 2, and id'd views at 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_upload_video, 3);
        sViewsWithIds.put(R.id.ll_select_video, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.tv_upload_video, 7);
    }

    public ActivityUploadVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityUploadVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (com.fentevik.databinding.LayoutToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the preview image's tag once it has been mapped, as is done for the root.
        this.ivVideoThumb.setTag(null);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 falls inside the 0x6 mask that executeBindings tests, so a full invalidation
            // reloads the preview.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.path is recognised, and any other id returns false. A value that is not a String
        // fails the cast with ClassCastException.
        if (BR.path == variableId) {
            setPath((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPath(@Nullable java.lang.String Path) {
        // The field is written before bit 0x2 is set, so a pass that sees the bit also sees the
        // new path.
        this.mPath = Path;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners on this binding, then schedules the pass that applies the
        // path.
        notifyPropertyChanged(BR.path);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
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
        java.lang.String path = mPath;

        // Example: if only the toolbar changed, flags are 0x1, and 0x1 & 0x6 is 0, so the preview
        // is not reloaded. After setPath the flags hold 0x2, and 0x2 & 0x6 is nonzero, so it is
        // reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
            com.fentevik.utils.BindingHelper.loadImageUploadVideo(this.ivVideoThumb, path);
        }
        // Runs after the preview update, so the toolbar is bound in the same pass.
        executeBindingsOn(toolbar);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): path
        flag 2 (0x4L): null
    flag mapping end*/
}
