/*
 * Maps the entertainer-request form's views from a slot array and fills them in executeBindings. A
 * long of dirty flags records what changed: the frontImage and backImage setters set 0x2 and 0x4,
 * invalidateAll sets 0x8, and a toolbar change sets 0x1. Each pass snapshots and clears the flags,
 * then reads the saved user back from preferences through the application object. Derived bits
 * decide whether text and images come from the submitted request model or from the user's own
 * profile and the passed image strings. The included toolbar binding is invalidated, rebound and
 * given the lifecycle owner along with this one.
 */
package com.fentevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevik.BR;
import com.fentevik.R;

public class ActivityBecomeAnEntertainerBindingImpl extends ActivityBecomeAnEntertainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots cover indices 0 to 14; index 0 is the root, and its include of
        // layout_toolbar occupies slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {8},
            new int[] {R.layout.layout_toolbar});
        // Views that carry an id but no binding expression get fixed slots here so that
        // mapBindings places them in the array too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.tv_code, 9);
        sViewsWithIds.put(R.id.rl_front, 10);
        sViewsWithIds.put(R.id.tv_tractor_image1, 11);
        sViewsWithIds.put(R.id.rl_back, 12);
        sViewsWithIds.put(R.id.tv_tractor_image2, 13);
        sViewsWithIds.put(R.id.tv_send_request, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityBecomeAnEntertainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityBecomeAnEntertainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the toolbar at index 0; slot indices do not follow
        // field order, for example etEmail is slot 3 while etFirstName is slot 1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.fentevik.databinding.LayoutToolbarBinding) bindings[8]
            , (com.hbb20.CountryCodePicker) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clearing the tags removes the layout-time binding markers from the views that receive
        // expressions.
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etLastName.setTag(null);
        this.etMobile.setTag(null);
        this.imgBackimage.setTag(null);
        this.imgFrontimage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches the toolbar binding as a child of this one so the two rebind together.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // A pending toolbar rebind also counts, so a caller waiting for this binding to settle
        // also waits for the include.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.frontImage == variableId) {
            setFrontImage((String) variable);
        }
        else if (BR.backImage == variableId) {
            setBackImage((String) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than frontImage and backImage, so callers can detect
            // unsupported variables.
            return variableSet;
    }

    @Override
    public void setFrontImage(@Nullable String FrontImage) {
        this.mFrontImage = FrontImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged lets outside observers see the new value; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.frontImage);
        super.requestRebind();
    }

    @Override
    public void setBackImage(@Nullable String BackImage) {
        this.mBackImage = BackImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.backImage);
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
            case 0 :
                return onChangeToolbar((com.fentevik.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object toolbar change sets 0x1; changes to single toolbar fields return false
     * and set nothing.
     */
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a setter running during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String frontImage = mFrontImage;
        java.lang.String backImage = mBackImage;
        java.lang.String entertainerRequestModelFirstName = null;
        boolean userModelIsRequestSent = false;
        java.lang.String entertainerRequestModelLastName = null;
        java.lang.String entertainerRequestModelAadharCardBack = null;
        java.lang.String userModelFirstName = null;
        java.lang.String entertainerRequestModelEmail = null;
        java.lang.String entertainerRequestModelAadharCard = null;
        java.lang.String userModelEmail = null;
        java.lang.String userModelLastName = null;
        java.lang.String entertainerRequestModelMobileNo = null;

        // 0xe is 0x2 | 0x4 | 0x8, so the sent-request state is read from stored preferences
        // whenever either image changed or everything is invalid.
        if ((dirtyFlags & 0xeL) != 0) {
                // read userModel.isRequestSent()
                userModelIsRequestSent = ((com.fentevik.AppClass) getRoot().getContext().getApplicationContext()).getMyPref().getUserModel().isRequestSent();
            // On a full rebind the four text fields get derived bits. 0x20, 0x80, 0x200 and 0x800
            // select the request model's mobile, last name, email and first name. 0x40, 0x100 and
            // 0x400 select the user's own last name, email and first name.
            if((dirtyFlags & 0x8L) != 0) {
                if(userModelIsRequestSent) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // 0xa means frontImage or a full rebind: 0x2000 marks reading the request's aadharCard
            // and 0x1000 marks the other branch. The 0xc block below does the same for the back
            // image with 0x8000 and 0x4000.
            if((dirtyFlags & 0xaL) != 0) {
                if(userModelIsRequestSent) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(userModelIsRequestSent) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        com.fentevik.model.EntertainerRequestModel userModelEntertainerRequestModel = null;
        // 0xaaa0 is 0x8000 | 0x2000 | 0x800 | 0x200 | 0x80 | 0x20, every bit that needs the
        // request model, so preferences are read again only when at least one of them is set.
        if ((dirtyFlags & 0xaaa0L) != 0) {

            // read userModel.getRequestModel()
            userModelEntertainerRequestModel = ((com.fentevik.AppClass) getRoot().getContext().getApplicationContext()).getMyPref().getUserModel().getRequestModel();

            // With a sent request but no stored request model, every request-derived value stays
            // null and the views receive null.
            if(userModelEntertainerRequestModel != null) {
                if ((dirtyFlags & 0x2000L) != 0) {
                    entertainerRequestModelAadharCard = userModelEntertainerRequestModel.getAadharCard();
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    entertainerRequestModelMobileNo = userModelEntertainerRequestModel.getMobile_no();
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    entertainerRequestModelAadharCardBack = userModelEntertainerRequestModel.getAadharCard_back();
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    entertainerRequestModelEmail = userModelEntertainerRequestModel.getEmail();
                }
                if ((dirtyFlags & 0x800L) != 0) {
                    entertainerRequestModelFirstName = userModelEntertainerRequestModel.getFirst_name();
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    entertainerRequestModelLastName = userModelEntertainerRequestModel.getLast_name();
                }
            }
        }
        // The user's own fields are read only when a full rebind found no sent request, and each
        // is fetched with its own preferences read.
        if ((dirtyFlags & 0x40L) != 0) {

                // read userModel.getLast_name()
                userModelLastName = ((com.fentevik.AppClass) getRoot().getContext().getApplicationContext()).getMyPref().getUserModel().getLast_name();
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // read userModel.getFirst_name()
                userModelFirstName = ((com.fentevik.AppClass) getRoot().getContext().getApplicationContext()).getMyPref().getUserModel().getFirst_name();
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // read userModel.getEmail()
                userModelEmail = ((com.fentevik.AppClass) getRoot().getContext().getApplicationContext()).getMyPref().getUserModel().getEmail();
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // without a sent request the fields show the user's own data
            if(!userModelIsRequestSent) {
                    entertainerRequestModelLastName = userModelLastName;
                    entertainerRequestModelEmail = userModelEmail;
                    entertainerRequestModelFirstName = userModelFirstName;
                    // The mobile field starts empty rather than being filled from the user model.
                    entertainerRequestModelMobileNo = "";
            }
        }
        // Example: with a sent request, setFrontImage("x") sets 0x2. Both 0xe and 0xa match, so
        // 0x2000 is added, the request's aadharCard is read, and it replaces "x". The passed
        // string is therefore shown only while no request has been sent.
        if ((dirtyFlags & 0xaL) != 0) {
            if(userModelIsRequestSent) {
                    // is userModel.isRequestSent() ? userModel.requestModel.aadharCard : frontImage
                    frontImage = entertainerRequestModelAadharCard;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if(userModelIsRequestSent) {
                    // is userModel.isRequestSent() ? userModel.requestModel.aadharCard_back : backImage
                    backImage = entertainerRequestModelAadharCardBack;
            }
        }
        // Text fields are written only on a full rebind; an image setter alone leaves them
        // untouched.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, entertainerRequestModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirstName, entertainerRequestModelFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLastName, entertainerRequestModelLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, entertainerRequestModelMobileNo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs when backImage changed or on a full rebind, passing the chosen string together
            // with the R.drawable.back resource.
            com.fentevik.utils.BindingHelper.loadImage(this.imgBackimage, backImage, R.drawable.back);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.fentevik.utils.BindingHelper.loadImage(this.imgFrontimage, frontImage, R.drawable.front);
        }
        // The toolbar's pending bindings are executed as part of this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): frontImage
        flag 2 (0x4L): backImage
        flag 3 (0x8L): all bindings, set by invalidateAll()
    flag mapping end*/
}
