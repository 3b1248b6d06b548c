/*
 * Binds the video call layout from two variables, with no included layouts. setUser and
 * setCallCost store their value, set bit 0x1 or 0x2, notify listeners and request a rebind, while
 * invalidateAll sets 0x4. executeBindings takes a snapshot of the bits and updates only the views
 * whose inputs changed: the round picture and name text for the user, and tvCoinPerMin for the
 * cost.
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
 * Binds the other user's picture and name, and the per-minute coin cost of the call.
 */
public class ActivityVideoChatViewBindingImpl extends ActivityVideoChatViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remote_video_view_container, 4);
        sViewsWithIds.put(R.id.local_video_view_container, 5);
        sViewsWithIds.put(R.id.fl_coins, 6);
        sViewsWithIds.put(R.id.tv_call_coin, 7);
        sViewsWithIds.put(R.id.tv_callingActivity_inComing, 8);
        sViewsWithIds.put(R.id.tv_callingActivity_time, 9);
        sViewsWithIds.put(R.id.tv_callingActivity_connectionStatus, 10);
        sViewsWithIds.put(R.id.control_panel, 11);
        sViewsWithIds.put(R.id.ll_videoCallingActivity_receiveCall, 12);
    }

    /**
     * The views in slots 1 and 2 are bound but have no id, so they are kept private rather than
     * exposed.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ActivityVideoChatViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityVideoChatViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Unnamed bound views are taken from the mapped array by slot number, and their tags are
        // cleared, as the root's is.
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCoinPerMin.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks that executeBindings uses, 0x5 and 0x6, so a full
            // invalidation refreshes all three bound views.
            mDirtyFlags = 0x4L;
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
        // Each recognised id is passed to its typed setter, and any other id returns false. A
        // value of the wrong type fails the cast with ClassCastException.
        if (BR.user == variableId) {
            setUser((com.fentevik.model.UserModel) variable);
        }
        else if (BR.callCost == variableId) {
            setCallCost((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.fentevik.model.UserModel User) {
        // Stored without registering for changes, because there are no local fields. Edits made
        // inside the model appear only after setUser is called again.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setCallCost(@Nullable java.lang.String CallCost) {
        this.mCallCost = CallCost;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callCost);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is never a change to record.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevik.model.UserModel user = mUser;
        java.lang.String callCost = mCallCost;
        java.lang.String userProfilePic = null;
        java.lang.String userFullName = null;

        // Example: after only setCallCost, flags are 0x2, and 0x2 & 0x5 is 0. The picture and name
        // therefore keep their last values, and only the cost text is redrawn.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null user leaves both values null, and those nulls are still passed on to the
                // image loader and the text view.
                if (user != null) {
                    // read user.profile_pic
                    userProfilePic = user.getProfile_pic();
                    // read user.fullName
                    userFullName = user.getFullName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.fentevik.utils.BindingHelper.loadImage(this.mboundView1, userProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userFullName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // An empty or null cost reads "0 coins / min".
            com.fentevik.utils.BindingHelper.getCoinText(this.tvCoinPerMin, callCost);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): callCost
        flag 2 (0x4L): null
    flag mapping end*/
}
