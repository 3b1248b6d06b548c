/*
 * Binds a call-history row from two inputs. The UserModel supplies the profile picture and full
 * name; the CallReceiverModel supplies start time, duration in seconds and coins. Each setter
 * marks its own dirty bit, and invalidateAll marks a third. executeBindings then writes only the
 * views whose mask matches: 0x5 for user-driven views, 0x6 for call-driven ones. All reads and
 * writes of the shared mask happen under synchronized(this), so setters and the binding pass can
 * interleave without losing changes.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevik.BR;
import com.fentevik.R;

public class RowCallHistoryBindingImpl extends RowCallHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the details container and call icon are found by id, into slots 6 and 7. Slots 0 to
        // 5 are tagged views that the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_details, 6);
        sViewsWithIds.put(R.id.iv_call, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public RowCallHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indexes 0 to 7 used by the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowCallHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 7 call icon, 2 profile image, 0 root, 6 details container, 5 coin text.
        // Slots 1, 3 and 4 are kept as private text views below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.ivProfile.setTag(null);
        this.llChatList.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Clearing the lookup tags finishes view mapping, and setRootTag registers the binding on
        // the root.
        this.tvCallCoin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidation bit. It lies in both 0x5 and 0x6, so every bound view is
                // rewritten; the first pass starts from all bits set for the same effect.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Dispatches on the property id. Unknown ids return false without touching either
            // field.
            if (BR.user == variableId) {
                setUser((com.fentevik.model.UserModel) variable);
            }
            else if (BR.callData == variableId) {
                setCallData((com.fentevik.socket.CallReceiverModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.fentevik.model.UserModel User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 matches only the 0x5 and 0x7 masks. Changing the user leaves the call texts
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setCallData(@Nullable com.fentevik.socket.CallReceiverModel CallData) {
        this.mCallData = CallData;
        synchronized(this) {
            // Bit 0x2 matches only the 0x6 and 0x7 masks. Changing the call data leaves the
            // profile picture and name untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the base was given 0 local fields, so no field change can mark the row
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock, so a setter running during this pass sets a fresh
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevik.model.UserModel user = mUser;
        com.fentevik.socket.CallReceiverModel callData = mCallData;
        java.lang.String callDataSeconds = null;
        java.lang.String callDataCoins = null;
        java.lang.String userProfilePic = null;
        java.lang.String userFullName = null;
        java.lang.String callDataStartTime = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Example: after only setCallData the mask is 0x2, and 0x2 & 0x5 = 0, so user
                // values are not read. A null user leaves both values null.
                if ((dirtyFlags & 0x5L) != 0 && user != null) {
                    // read user.profile_pic
                    userProfilePic = user.getProfile_pic();
                    // read user.fullName
                    userFullName = user.getFullName();
                }
                // With mask 0x2, 0x2 & 0x6 = 0x2, so seconds, coins and start time are read. A
                // null callData leaves all three null, and they are still written below.
                if ((dirtyFlags & 0x6L) != 0 && callData != null) {
                    // read callData.seconds
                    callDataSeconds = callData.getSeconds();
                    // read callData.coins
                    callDataCoins = callData.getCoins();
                    // read callData.start_time
                    callDataStartTime = callData.getStart_time();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs for a user change or invalidation and may receive null picture and name.
            com.fentevik.utils.BindingHelper.loadImage(this.ivProfile, userProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userFullName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // getCallFormat and getDisplayTime take the target view and the raw string and do the
            // formatting themselves, while coins are set as plain text.
            com.fentevik.utils.BindingHelper.getCallFormat(this.mboundView1, callDataStartTime);
            com.fentevik.utils.BindingHelper.getDisplayTime(this.mboundView4, callDataSeconds);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallCoin, callDataCoins);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): callData
    flag mapping end*/
}
