/*
 * Binds the profile tab. mapBindings fills an 18-slot array: slot 0 is the root, slots 1 to 3 are
 * three text views written by expressions, slot 4 is the included layout_profile binding, and
 * slots 5 to 17 are the views listed in sViewsWithIds. setUser sets a dirty bit and schedules a
 * pass. executeBindings then copies the user's referral code and audio and video coin minutes into
 * those three views and runs the header's bindings. The flag mapping at the end gives the bits:
 * 0x1 header, 0x2 user, 0x4 full invalidation.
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

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots, with the header include under the root at slot 4. Slots 1 to 3 have no
        // id entry; they are kept in the private mboundView fields below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
            new String[] {"layout_profile"},
            new int[] {4},
            new int[] {R.layout.layout_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_copy, 5);
        sViewsWithIds.put(R.id.ll_become_entertainer, 6);
        sViewsWithIds.put(R.id.ll_chat_sub, 7);
        sViewsWithIds.put(R.id.tv_plan_price, 8);
        sViewsWithIds.put(R.id.tv_exp_date, 9);
        sViewsWithIds.put(R.id.tv_next_date, 10);
        sViewsWithIds.put(R.id.tv_call_rates, 11);
        sViewsWithIds.put(R.id.ll_call_rates, 12);
        sViewsWithIds.put(R.id.rl_viewCallLogs, 13);
        sViewsWithIds.put(R.id.tv_upload_video, 14);
        sViewsWithIds.put(R.id.swipe_refresh, 15);
        sViewsWithIds.put(R.id.rv_list, 16);
        sViewsWithIds.put(R.id.tv_no_data, 17);
    }

    /**
     * Text views with no public field: mboundView1 shows the referral code, and mboundView2 and
     * mboundView3 show the audio and video coin minutes, all set in executeBindings.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the header binding, observed as field 0 and flagged by 0x1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (com.fentevik.databinding.LayoutProfileBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // Clears the tag mapBindings used to find the view. The root's tag is cleared the same way
        // before setRootTag stores this binding on it.
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        ((View) bindings[0]).setTag(null);
        // Links the header to this binding so its rebind requests route here; it comes after
        // super() so that profile is already set.
        setContainedBinding(this.profile);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full pass. Because executeBindings tests 0x6, this rewrites the three
            // texts even before any user is set, writing null to them.
            mDirtyFlags = 0x4L;
        }
        profile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here.
        if (profile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.user is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.user == variableId) {
            // A value of any other type makes this cast throw ClassCastException.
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
            // The OR keeps bits already pending, so after invalidateAll's 0x4 the value becomes
            // 0x6.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that BR.user changed, then schedules the pass that
        // applies it.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header receives the same lifecycle owner for its own expressions.
        profile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // A header-wide change sets 0x1, and returning true makes the base schedule a
                // rebind.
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
        // The user is read once into a local, so all three texts in this pass come from the same
        // user.
        com.fentevik.model.UserModel user = mUser;
        java.lang.String userMyReferralCode = null;
        java.lang.String userAudioCoinMinutes = null;
        java.lang.String userVideoCoinMinutes = null;

        // 0x6 covers the user bit and the full-invalidation bit but not the header bit. With only
        // 0x1 set, 0x1 & 0x6 is 0, so the texts are left alone and only the header rebinds. After
        // setUser, 0x2 & 0x6 is 0x2, and they are rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null user all three strings stay null, and the views below are still
                // written with null.
                if (user != null) {
                    // read user.my_referral_code
                    userMyReferralCode = user.getMy_referral_code();
                    // read user.audio_coin_minutes
                    userAudioCoinMinutes = user.getAudio_coin_minutes();
                    // read user.video_coin_minutes
                    userVideoCoinMinutes = user.getVideo_coin_minutes();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userMyReferralCode);
            // Coin minutes are handed, together with the target view, to BindingHelper.getCoinText
            // instead of being set directly.
            com.fentevik.utils.BindingHelper.getCoinText(this.mboundView2, userAudioCoinMinutes);
            com.fentevik.utils.BindingHelper.getCoinText(this.mboundView3, userVideoCoinMinutes);
        }
        // Runs last, so the header's pending bindings are applied in the same pass.
        executeBindingsOn(profile);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
