/*
 * Binds a chat Message to an audio-sender row by loading the sender's profile picture into the
 * circular image and setting the message time text. The constructor maps the views and then
 * invalidates everything. setMessage and invalidateAll only record dirty bits and ask for a
 * rebind. executeBindings consumes the bits, reads the message fields null-safely and writes both
 * views. The dirty mask is shared state between those calls and is touched only inside
 * synchronized(this).
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevik.BR;
import com.fentevik.R;

public class RowAudioSenderBindingImpl extends RowAudioSenderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The profile container, play button, seek bar, duration text and options button are found
        // by id into slots 3 to 7. Slots 0 to 2 are the tagged root, image and time views.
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

    public RowAudioSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers slots 0 to 7; a different size would break the indexed casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowAudioSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Tags used for lookup are cleared once the references are held. setRootTag links the
        // binding to the root for later bind() lookups.
        this.ivProfile.setTag(null);
        this.llChatList.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ensures the views are written on the first pass even if setMessage is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the invalidation bit. 0x2 & 0x3 is
                // nonzero, so the whole row rebinds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, including a pending invalidation, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.message is accepted. Any other id returns false and leaves the binding
        // unchanged.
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
        // The field is set before the bit, so a pass triggered by this call sees the new message.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together keeps bits set by a concurrent setter for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageTime = null;
        com.fentevik.model.chatresponse.Message message = mMessage;
        java.lang.String messageSenderProfilePic = null;
        com.fentevik.model.UserModel messageSender = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null checks stop at each level: a null message skips sender and time, and a null
                // sender skips the picture URL. Those values stay null when passed on.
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
