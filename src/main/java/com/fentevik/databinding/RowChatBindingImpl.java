/*
 * Fills one chat-list row from a single UserModel. setUser stores the user, raises a dirty bit and
 * asks for a rebind. The later executeBindings pass copies the picture, name, last-message
 * summary, time and unread count into the five bound views. The dirty bits are the only state
 * shared by the setter, invalidateAll, hasPendingBindings and executeBindings, and each of those
 * methods touches them under the instance lock.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevik.BR;
import com.fentevik.R;

/**
 * Binds one conversation of the chat list: the other user's picture and name, the last message
 * (or its kind for a file), its time and the unread count.
 */
public class RowChatBindingImpl extends RowChatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are the bound views inside ll_chat; the swipe container and its two
        // children are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.ll_delete, 7);
        sViewsWithIds.put(R.id.ll_chat, 8);
    }
    // views
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public RowChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root row layout, 1 to 5 are the bound views, and 6 to 8 are the
        // views found by id through the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives ll_chat (slot 8), the root (slot 0), ll_delete (slot 7) and the
        // swipe layout (slot 6) in that order; each cast must match its slot's view type or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[6]
            );
        // The tags that mapBindings used to find each view are cleared; setRootTag then attaches
        // this binding to the root view.
        this.llChatList.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Queues the first bind so the row is filled even if setUser is never called; with no user
        // every text and the picture get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with bit 0x2, which executeBindings handles
                // exactly like a new user because it tests the mask 0x3.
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
        boolean variableSet = true;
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
        // The field is written before the bit is raised, so the pass that sees 0x1 reads this
        // user; null is accepted and blanks the row.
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
        // Snapshot and clear under the lock: a setter running meanwhile either lands in this
        // snapshot or leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevik.model.UserModel user = mUser;
        java.lang.String userProfilePic = null;
        java.lang.String userFullName = null;
        java.lang.String userUnreadCount = null;
        com.fentevik.model.chatresponse.LastMessage userLastMessage = null;
        java.lang.String userLastMessageText = null;
        java.lang.String userLastMessageCreatedAt = null;
        boolean hasUnread = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.profile_pic
                    userProfilePic = user.getProfile_pic();
                    // read user.fullName
                    userFullName = user.getFullName();
                    // read user.unread_count
                    userUnreadCount = user.getUnread_count();
                    // read user.lastMessage
                    userLastMessage = user.getLastMessage();
                }
                // With a null user or a null last message, both the summary text and the time stay
                // null.
                if (userLastMessage != null) {
                    // read user.lastMessage.created_at
                    userLastMessageCreatedAt = userLastMessage.getCreated_at();
                    // a file message has no text, so its kind is shown instead
                    if (com.fentevik.retrofit.RequestParam.CHAT.Image.name().equals(userLastMessage.getType())) {
                        userLastMessageText = getRoot().getContext().getString(R.string.chat_photo);
                    }
                    else if (com.fentevik.retrofit.RequestParam.CHAT.Audio.name().equals(userLastMessage.getType())) {
                        userLastMessageText = getRoot().getContext().getString(R.string.audio);
                    }
                    else {
                        // Reached for any type other than the exact names Image and Audio,
                        // including null and "image" in lower case, because name().equals is
                        // case-sensitive and never calls a method on the type value.
                        userLastMessageText = userLastMessage.getMessage();
                    }
                }
                // For example, "3" shows the badge and "0" hides it, while "00" still shows it
                // because only the exact string "0" is excluded; any value isNotEmpty rejects also
                // hides it.
                hasUnread = com.fentevik.utils.StringUtils.isNotEmpty(userUnreadCount) && !"0".equals(userUnreadCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.fentevik.utils.BindingHelper.loadChatImage(this.mboundView1, userProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userLastMessageText);
            com.fentevik.utils.BindingHelper.getTime(this.mboundView4, userLastMessageCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userUnreadCount);
            // GONE rather than INVISIBLE, so a hidden badge takes no room in the row, although its
            // text was still set on the line above.
            this.mboundView5.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
