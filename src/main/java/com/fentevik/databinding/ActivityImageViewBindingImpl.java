/*
 * Connects an image string to the layout's picture view. setImage or setVariable stores the string
 * and sets a dirty bit, and the next executeBindings passes it to BindingHelper.loadImage. The
 * close button is found by id. The picture view has no id and is found by its binding marker at
 * slot 1. All methods share one dirty mask under this object's lock.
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

public class ActivityImageViewBindingImpl extends ActivityImageViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the close button. Slot 1 is the view without an id that holds the image
        // expression, and slot 0 is the root, so there are three slots in all.
        sViewsWithIds.put(R.id.iv_close, 2);
    }

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ActivityImageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        // Clears the marker tag that mapBindings used to locate this view, leaving the tag free
        // for other use.
        this.mboundView1.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full refresh and 0x1 marks only a new image. Either one makes
            // executeBindings reload the picture.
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
        boolean variableSet = true;
        // Only BR.image is accepted; any other id returns false, telling the caller the variable
        // is not part of this layout.
        if (BR.image == variableId) {
            setImage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImage(@Nullable java.lang.String Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The value is stored before listeners on BR.image are notified, so they read the new
        // string. Only then is the rebind scheduled.
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String image = mImage;

        // Mask 0x3 covers both bits. After setImage the mask is 0x1 and after invalidateAll it is
        // 0x2, and both give a nonzero result. A rebind with neither bit set leaves the view
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            com.fentevik.utils.BindingHelper.loadImage(this.mboundView1, image);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
