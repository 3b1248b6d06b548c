/*
 * Binds a Tip into a row made of an image and a text view. setTip stores the tip and sets bit 0x1,
 * and invalidateAll sets 0x2. executeBindings takes and clears the mask under the object lock. On
 * either bit it loads the tip's url through BindingHelper.loadImageSvg and writes the coin count
 * as text.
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

public class RowTipBindingImpl extends RowTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public RowTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the image view and 2 the coin text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RowTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The starting mask 0x2 makes the first pass run even when no tip is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces a pending 0x1, which loses nothing, because the bind test
            // accepts either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.tip is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.tip == variableId) {
            setTip((com.fentevik.tips.Tip) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTip(@Nullable com.fentevik.tips.Tip Tip) {
        this.mTip = Tip;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tip);
        super.requestRebind();
    }

    /**
     * No observable fields, so only setTip and invalidateAll schedule rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step lets a setTip during the pass mark the mask
            // again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevik.tips.Tip tip = mTip;
        int TipGetCoins = 0;
        java.lang.String coins = null;
        java.lang.String TipGetUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: a tip with coins 25 gives the text "25". With a null tip the count
                // stays 0, so the text is "0", and loadImageSvg receives a null url.
                if (tip != null) {
                    // read tip.url
                    TipGetUrl = tip.getUrl();
                    // read tip.coins
                    TipGetCoins = tip.getCoins();
                }

                // read tip.coins.toString()
                coins = (TipGetCoins)+("");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.fentevik.utils.BindingHelper.loadImageSvg(this.mboundView1, TipGetUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, coins);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tip
        flag 1 (0x2L): null
    flag mapping end*/
}
