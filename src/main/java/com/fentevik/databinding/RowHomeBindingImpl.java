/*
 * Fills one video tile from a VideoDataModel. setVideo stores the model, sets a dirty bit and asks
 * for a rebind, and executeBindings later writes the thumbnail, like state, like count and
 * uploader into the views. The two meet in a long of dirty bits guarded by the object's lock: 0x1
 * means a new video, 0x2 means invalidateAll, and either bit makes executeBindings rebind every
 * bound view. The constructor maps the inflated layout into eleven slots and keeps the views that
 * get values. It ends with invalidateAll so the first frame shows the current, possibly null,
 * video.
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

public class RowHomeBindingImpl extends RowHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 10 hold views found by these IDs. They get no values here and are only handed
        // to the base class. Slots 1 to 5 are the bound views and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_profile, 6);
        sViewsWithIds.put(R.id.ll_like, 7);
        sViewsWithIds.put(R.id.callOptions, 8);
        sViewsWithIds.put(R.id.optionVoiceCall, 9);
        sViewsWithIds.put(R.id.optionVideoCall, 10);
    }

    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public RowHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, five bound views and the five IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RowHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        // setTag(null) removes the tag that mapBindings used to find each bound view, and the
        // root's tag is cleared too.
        this.mboundView2 = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.ivThumb.setTag(null);
        ((View) bindings[0]).setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so any pending bit is replaced. 0x2 still falls inside the
        // 0x3 mask, so the next executeBindings rewrites every view.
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
        // Only BR.video is accepted. Any other ID returns false and changes nothing, and a value
        // that is not a VideoDataModel fails at the cast.
        if (BR.video == variableId) {
            setVideo((com.fentevik.model.VideoDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideo(@Nullable com.fentevik.model.VideoDataModel Video) {
        // The model is stored before the bit is set, so a rebind triggered by the bit reads the
        // new model. The views change later, on the rebind, not inside this call.
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A setVideo that arrives during
        // binding therefore sets a fresh bit and is bound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevik.model.VideoDataModel video = mVideo;
        com.fentevik.model.UserModel videoUserModel = null;
        java.lang.String videoThumbnail = null;
        java.lang.String videoUserModelProfilePic = null;
        java.lang.String videoUserModelFullName = null;
        boolean videoLiked = false;
        long videoLikesCount = 0;
        java.lang.String likesCountText = null;
        android.graphics.drawable.Drawable videoLikedDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null video leaves every value at its default: no thumbnail, no uploader, likes
                // text "0" and the empty star. A video without a user model leaves only the
                // picture and name null.
                if (video != null) {
                    // read video.thumbnail
                    videoThumbnail = video.getThumbnail();
                    // read video.liked
                    videoLiked = video.isLiked();
                    // read video.likesCount
                    videoLikesCount = video.getLikesCount();
                    // read video.userModel
                    videoUserModel = video.getUserModel();
                }
                if (videoUserModel != null) {
                    // read video.userModel.profile_pic
                    videoUserModelProfilePic = videoUserModel.getProfile_pic();
                    // read video.userModel.fullName
                    videoUserModelFullName = videoUserModel.getFullName();
                }
                // read String.valueOf(video.likesCount)
                likesCountText = java.lang.String.valueOf(videoLikesCount);
                // read video.liked ? @android:drawable/btn_star_big_on : @android:drawable/btn_star_big_off
                videoLikedDrawable = videoLiked ? getDrawableFromResource(mboundView4, android.R.drawable.btn_star_big_on) : getDrawableFromResource(mboundView4, android.R.drawable.btn_star_big_off);
        }
        // Example: a liked video with likesCount 12 shows btn_star_big_on and the text "12"; an
        // unliked one shows btn_star_big_off.
        if ((dirtyFlags & 0x3L) != 0) {
            // iv_thumb gets the home image options in BindingHelper.loadImage.
            com.fentevik.utils.BindingHelper.loadImage(this.ivThumb, videoThumbnail);
            com.fentevik.utils.BindingHelper.loadImage(this.mboundView2, videoUserModelProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoUserModelFullName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, videoLikedDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, likesCountText);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): null
    flag mapping end*/
}
