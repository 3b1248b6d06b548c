/*
 * Fills an entertainer row from one UserModel. setUser stores it and flags a rebind.
 * executeBindings then passes the picture, the name and the online flag to the picture, name and
 * status views. The three action icons are found by id and handed to the base class but get no
 * bound data. Bit 0x1 marks a new user and 0x2 a full refresh, and both lead to the same writes.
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

public class RowEntertainerBindingImpl extends RowEntertainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The icons take slots 4 to 6; slots 1 to 3 are the bound views and 0 the root, seven
        // slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat, 4);
        sViewsWithIds.put(R.id.iv_voice_call, 5);
        sViewsWithIds.put(R.id.iv_video_call, 6);
    }

    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public RowEntertainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RowEntertainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: slot 4 is chat, slot 6 video and slot 5 voice, matching the base
        // constructor's parameters; swapping the last two would swap the video and voice fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The first bind runs with no user, sending a null picture, a null name and false to
        // setOnlineOffline.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.user is accepted; other ids return false.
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
        // Stored before the bit is raised, so the pass that sees 0x1 reads this user.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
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
            // Snapshot and reset under the lock, so a bit raised meanwhile survives to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevik.model.UserModel user = mUser;
        java.lang.String userProfilePic = null;
        java.lang.String userFullName = null;
        // False is also what is passed when the user is null, so a missing user looks the same as
        // one that is not online.
        boolean userIsOnline = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.profile_pic
                    userProfilePic = user.getProfile_pic();
                    // read user.fullName
                    userFullName = user.getFullName();
                    // read user.is_online
                    userIsOnline = user.isIs_online();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This row uses loadImage for the picture, whereas the chat rows call loadChatImage.
            com.fentevik.utils.BindingHelper.loadImage(this.mboundView1, userProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userFullName);
            com.fentevik.utils.BindingHelper.setOnlineOffline(this.mboundView3, userIsOnline);
        }
    }

    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
