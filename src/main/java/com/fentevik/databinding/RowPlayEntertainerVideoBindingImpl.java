/*
 * Fills a full-screen video page from a VideoDataModel. setVideo stores it, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later sets the like icon, the thumbnail through
 * loadImageUploadVideo, and the uploader's picture and name. invalidateAll sets bit 0x2, and
 * either bit refreshes all four bound views together. The constructor maps eleven slots, hands
 * seven to the base class and keeps three, then calls invalidateAll so the page is drawn once
 * before a video arrives.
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
 * Shows a video's thumbnail under the player, the uploader's picture and name, and the like star
 * filled when the video is liked. The like count is written by the adapter.
 */
public class RowPlayEntertainerVideoBindingImpl extends RowPlayEntertainerVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 10 come from these IDs: player, progress bar, back icon, like count text,
        // report icon and profile area. executeBindings writes none of them.
        sViewsWithIds.put(R.id.player_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.tv_like_count, 8);
        sViewsWithIds.put(R.id.iv_report, 9);
        sViewsWithIds.put(R.id.ll_profile_detail, 10);
    }

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public RowPlayEntertainerVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RowPlayEntertainerVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, ivLike, is both exposed to callers and bound here, which is why its tag is
        // cleared along with slots 1 to 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.ivLike.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x2; the 0x3 mask still triggers a full rebind.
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
        // Only BR.video is recognised; other IDs return false.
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
        // Set before the dirty bit so the coming rebind reads the new video rather than the old
        // one.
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
        synchronized(this) {
            // Taking and clearing the bits under one lock lets a setVideo during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevik.model.VideoDataModel video = mVideo;
        com.fentevik.model.UserModel videoUserModel = null;
        java.lang.String videoThumbnail = null;
        java.lang.String videoUserModelProfilePic = null;
        java.lang.String videoUserModelFullName = null;
        boolean videoLiked = false;
        android.graphics.drawable.Drawable videoLikedIvLikeAndroidDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null video, or one without a user model, leaves the uploader's picture and
                // name null. A null video also leaves the like state false, so the empty star is
                // shown.
                if (video != null) {
                    // read video.thumbnail
                    videoThumbnail = video.getThumbnail();
                    // read video.liked
                    videoLiked = video.isLiked();
                    // read video.userModel
                    videoUserModel = video.getUserModel();
                }
                if (videoUserModel != null) {
                    // read video.userModel.profile_pic
                    videoUserModelProfilePic = videoUserModel.getProfile_pic();
                    // read video.userModel.fullName
                    videoUserModelFullName = videoUserModel.getFullName();
                }
                // read video.liked ? @android:drawable/btn_star_big_on : @android:drawable/btn_star_big_off
                videoLikedIvLikeAndroidDrawable = videoLiked ? getDrawableFromResource(ivLike, android.R.drawable.btn_star_big_on) : getDrawableFromResource(ivLike, android.R.drawable.btn_star_big_off);
        }
        // Example: isLiked() true sets btn_star_big_on on ivLike, while false or a null video sets
        // btn_star_big_off. Unlike the home tile, no like count text is produced.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLike, videoLikedIvLikeAndroidDrawable);
            com.fentevik.utils.BindingHelper.loadImageUploadVideo(this.mboundView1, videoThumbnail);
            com.fentevik.utils.BindingHelper.loadImage(this.mboundView2, videoUserModelProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoUserModelFullName);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): null
    flag mapping end*/
}
