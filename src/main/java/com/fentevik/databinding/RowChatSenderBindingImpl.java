/*
 * Fills a sent-message row from one Message, reading the same fields as the received-message
 * binding. setMessage stores the message, raises bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. Either bit makes executeBindings write the text to tvMsg, the time to slot 3 and
 * the sender's picture to slot 1.
 */
package com.fentevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevik.BR;

public class RowChatSenderBindingImpl extends RowChatSenderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;

    public RowChatSenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the sender picture, 2 the message text and 3 the time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RowChatSenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes tvMsg in the base class; a view there that is not an AppCompatTextView
        // fails this cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Untagged only after the base constructor has stored it from slot 2.
        this.tvMsg.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The first bind runs right away with no message, so each view starts from null.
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
        // Only BR.message is accepted; other ids return false without changing anything.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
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
            // Taken and cleared together under the lock, so a concurrent setMessage either lands
            // in this snapshot or stays flagged for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevik.model.chatresponse.Message message = mMessage;
        java.lang.String messageMessage = null;
        java.lang.String messageTime = null;
        com.fentevik.model.UserModel messageSender = null;
        java.lang.String messageSenderProfilePic = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (message != null) {
                // read message.message
                messageMessage = message.getMessage();
                // read message.time
                messageTime = message.getTime();
                // read message.sender
                messageSender = message.getSender();
            }
            // A null message or a null sender leaves the picture null, and it is still passed to
            // loadChatImage below.
            if (messageSender != null) {
                // read message.sender.profile_pic
                messageSenderProfilePic = messageSender.getProfile_pic();
            }
            // Runs for a new message and for a full refresh alike, rewriting the picture, text and
            // time each time.
            com.fentevik.utils.BindingHelper.loadChatImage(this.mboundView1, messageSenderProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, messageMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, messageTime);
        }
    }

    /**
     * All bits start set and are narrowed to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
