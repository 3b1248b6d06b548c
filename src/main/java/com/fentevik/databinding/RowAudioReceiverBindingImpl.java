/*
 * Binds a chat Message to an audio row by writing the sender's profile picture into the circular
 * image and the message time into a text view. The constructor finds the views, then
 * invalidateAll. Setters and invalidateAll only set bits in mDirtyFlags and call requestRebind.
 * executeBindings later reads and clears those bits and pushes the values to the views. Every
 * write to the mask happens under synchronized(this), so setters and the binding pass never lose
 * each other's bits.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevik.BR;
import com.fentevik.R;

public class RowAudioReceiverBindingImpl extends RowAudioReceiverBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 7 of the bindings array are filled by looking up these ids. Slots 0 to 2 hold
        // the root layout, profile image and time text, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_profile, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.seekbar, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.iv_options, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public RowAudioReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns 8 view references in the
        // slot order used below. sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowAudioReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tags through which these views were located. setRootTag then records this
        // binding on the root view.
        this.ivProfile.setTag(null);
        this.llChatList.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Required: without it the first pass would run with whatever flags the field initializer
        // left and could skip writing the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. It lies inside the 0x3 mask tested in
                // executeBindings, so both the image and the time are rewritten on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.message, so a caller can tell that this layout
        // has no such variable.
        boolean variableSet = true;
            if (BR.message == variableId) {
                setMessage((com.fentevik.model.chatresponse.Message) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.fentevik.model.chatresponse.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 alone triggers a rebind: 0x1 & 0x3 = 0x1, which is nonzero, so time and
            // sender are reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so nothing is observed here and no field change can
        // mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means a setMessage call made during
            // this pass sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageTime = null;
        com.fentevik.model.chatresponse.Message message = mMessage;
        java.lang.String messageSenderProfilePic = null;
        com.fentevik.model.UserModel messageSender = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null message, or a null sender, leaves the matching values null. Those nulls
                // are still passed to loadChatImage and setText below.
                if (message != null) {
                    // read message.time
                    messageTime = message.getTime();
                    // read message.sender
                    messageSender = message.getSender();
                }


                if (messageSender != null) {
                    // read message.sender.profile_pic
                    messageSenderProfilePic = messageSender.getProfile_pic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.fentevik.utils.BindingHelper.loadChatImage(this.ivProfile, messageSenderProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
