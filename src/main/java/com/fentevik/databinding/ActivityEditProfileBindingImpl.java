/*
 * Binds the edit profile form. It maps fifteen views plus the included toolbar and copies the
 * user's fields and picture into them during each binding pass. Four dirty bits decide what a pass
 * rewrites: 0x1 a tracked field, 0x2 user, 0x4 image, 0x8 invalidate-all. Setters and
 * invalidateAll only set bits and request a rebind. executeBindings then takes and clears the bits
 * under lock, reads the user and image, writes the text fields only for user or full invalidation,
 * writes the picture for any of those three bits, and finally runs the toolbar.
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

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: the root 0, the views bound by expression 1 to 10, the toolbar include
        // 11, and the id-only views 12 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {11},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_image, 12);
        sViewsWithIds.put(R.id.spinner_unit, 13);
        sViewsWithIds.put(R.id.tv_save, 14);
        sViewsWithIds.put(R.id.progress, 15);
    }

    public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout's bound views: picture 1, first name 2, last name 3, email 4,
        // code 5, mobile 6, about 7, gender 8, birth date 9, city 10. The casts are listed in the
        // parent's parameter order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (com.fentevik.databinding.LayoutToolbarBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.hbb20.CountryCodePicker) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Clears the binding tags on the ten expression-bound views once mapping has found them.
        this.etAboutMe.setTag(null);
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etLastName.setTag(null);
        this.etMobile.setTag(null);
        this.ivProfile.setTag(null);
        this.tvBirthDate.setTag(null);
        this.tvCity.setTag(null);
        this.tvCode.setTag(null);
        this.tvGender.setTag(null);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The invalidate bit 0x8 falls inside both masks, 0xa and 0xe, so a full invalidation
            // rewrites texts and picture alike.
            mDirtyFlags = 0x8L;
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
        // Returns false for any other id, so a caller can tell the variable does not belong to
        // this layout.
        if (BR.user == variableId) {
            setUser((com.fentevik.model.UserModel) variable);
        }
        else if (BR.image == variableId) {
            setImage((java.lang.String) variable);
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
            // Bit 0x2 falls in both masks, so a new user rewrites every text field and the
            // picture.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable java.lang.String Image) {
        this.mImage = Image;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xe, so a new image reloads the picture and leaves the text
            // fields as they were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.image);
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
        // Flags are taken and cleared under the same lock the setters use, so a bit set during the
        // swap is either handled in this pass or kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the pass works on one user and image even if a setter
        // runs meanwhile.
        com.fentevik.model.UserModel user = mUser;
        java.lang.String image = mImage;
        java.lang.String userFirstName = null;
        java.lang.String userLastName = null;
        java.lang.String userEmail = null;
        java.lang.String userCountryCode = null;
        java.lang.String userMobileNo = null;
        java.lang.String userAboutMe = null;
        java.lang.String userGender = null;
        java.lang.String userDobFormate = null;
        java.lang.String userCityModelCity = null;
        java.lang.String userProfilePic = null;
        java.lang.String picture = null;

        // 0xa: user or invalidateAll; 0xe adds image, which only touches the picture
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: only setImage called gives flags 0x4. Then 0x4 & 0xe is nonzero but 0x4 &
            // 0xa is zero, so only getProfile_pic is read and only the picture is reloaded. A null
            // user leaves userProfilePic null, so the fallback is null.
            if (user != null) {
                userProfilePic = user.getProfile_pic();
                if ((dirtyFlags & 0xaL) != 0) {
                    userFirstName = user.getFirst_name();
                    userLastName = user.getLast_name();
                    userEmail = user.getEmail();
                    userCountryCode = user.getCountry_code();
                    userMobileNo = user.getMobile_no();
                    userAboutMe = user.getAbout_me();
                    userGender = user.getGender();
                    userDobFormate = user.getDobFormate();
                    // A user with no city model leaves the city text null instead of failing.
                    if (user.getCityModel() != null) {
                        userCityModelCity = user.getCityModel().getCity();
                    }
                }
            }
            // a picked picture wins over the stored one
            picture = com.fentevik.utils.StringUtils.isNotEmpty(image) ? image : userProfilePic;
        }
        // The same 0xa test as the read step, so texts are written only after they have been read.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirstName, userFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLastName, userLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, userEmail);
            // Takes the picker and the raw code string; the setting is left to BindingHelper.
            com.fentevik.utils.BindingHelper.getCode(this.tvCode, userCountryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, userMobileNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAboutMe, userAboutMe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, userGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthDate, userDobFormate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, userCityModelCity);
        }
        // picture was computed under the same 0xe test, so this call never sees a stale value.
        if ((dirtyFlags & 0xeL) != 0) {
            com.fentevik.utils.BindingHelper.loadImageEdit(this.ivProfile, picture);
        }
        // Runs the toolbar's own pass after this form's views are written.
        executeBindingsOn(toolbar);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
