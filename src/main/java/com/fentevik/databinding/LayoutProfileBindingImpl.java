/*
 * Fills the profile header from a UserModel. setUser stores the model, raises dirty bit 0 and
 * schedules a rebind. executeBindings then takes and clears the flags under the lock, reads the
 * model's fields once and pushes them to seven views through BindingHelper and
 * TextViewBindingAdapter. Bit 1 marks a full refresh, set on construction and by invalidateAll,
 * and either bit triggers the same complete update. Only the user reference is watched, so edits
 * inside an existing model appear only after setUser or invalidateAll.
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

public class LayoutProfileBindingImpl extends LayoutProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are kept for the views that receive bound values, so the id views start at
        // 8. Slot 0 is the root, giving the 17-slot array used below.
        sViewsWithIds.put(R.id.rl_image, 8);
        sViewsWithIds.put(R.id.iv_setting, 9);
        sViewsWithIds.put(R.id.tv_follow, 10);
        sViewsWithIds.put(R.id.ll_online_offline, 11);
        sViewsWithIds.put(R.id.tv_online, 12);
        sViewsWithIds.put(R.id.tv_offline, 13);
        sViewsWithIds.put(R.id.ll_follower, 14);
        sViewsWithIds.put(R.id.ll_following, 15);
        sViewsWithIds.put(R.id.fl_total_coin, 16);
    }

    /**
     * These three bound views have no id in sViewsWithIds, so they are held only here rather than
     * as public fields.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    public LayoutProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LayoutProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes its slot to fit the parent's parameter order. For example, tvStatus
        // comes from slot 4, tvCoin from slot 7 and ivSetting from id slot 9.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.ivEntertain.setTag(null);
        this.tvCoin.setTag(null);
        this.tvFollowerCount.setTag(null);
        this.tvStatus.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit. It replaces any pending flags rather than adding to
            // them, and executeBindings treats it the same as a user change.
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
        // Only the user id is accepted. A value of another type under that id fails the cast with
        // ClassCastException, and any other id returns false with nothing stored.
        if (BR.user == variableId) {
            setUser((com.fentevik.model.UserModel) variable);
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
            // OR keeps a pending full-refresh bit: flags 0x2 become 0x3, and the rebind still
            // updates every bound view.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the user property are told at once. The views themselves change only when
        // the scheduled rebind runs.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock, so a setUser arriving during the update
        // raises a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every value below comes from the same object
        // even if setUser swaps mUser during the pass.
        com.fentevik.model.UserModel user = mUser;
        java.lang.String userProfilePic = null;
        boolean userEntertainer = false;
        java.lang.String userFullName = null;
        boolean userIsOnline = false;
        java.lang.String userFollowersCount = null;
        java.lang.String userFollowingsCount = null;
        java.lang.String userCoinBalance = null;

        // Mask 0x3 covers both bits. With flags 0x2 after construction and a null user, the
        // defaults stay null and false and are still written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.profile_pic
                    userProfilePic = user.getProfile_pic();
                    // read user.entertainer
                    userEntertainer = user.isEntertainer();
                    // read user.fullName
                    userFullName = user.getFullName();
                    // read user.is_online
                    userIsOnline = user.isIs_online();
                    // read user.followers_count
                    userFollowersCount = user.getFollowers_count();
                    // read user.followings_count
                    userFollowingsCount = user.getFollowings_count();
                    // read user.coin_balance
                    userCoinBalance = user.getCoin_balance();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.fentevik.utils.BindingHelper.setEntertainerBadge(this.ivEntertain, userEntertainer);
            com.fentevik.utils.BindingHelper.loadImage(this.mboundView1, userProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userFollowingsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoin, userCoinBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowerCount, userFollowersCount);
            com.fentevik.utils.BindingHelper.setOnlineOffline(this.tvStatus, userIsOnline);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
