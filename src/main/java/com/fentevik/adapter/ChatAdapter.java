/*
 * Lists conversations as swipe-to-reveal rows with a delete action. Each UserModel's isOpen flag
 * holds the row state, and oldPos records the last row that was bound while open. Opening a swipe
 * clears the flag of the previously recorded row, marks the current row and rebinds every row, and
 * rebinding closes the layout of each row whose flag is false. A tap on a closed row reports code
 * 1, a tap on an open row closes it, and a confirmed delete reports code 2.
 */
package com.fentevik.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fentevik.R;
import com.fentevik.databinding.RowChatBinding;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.model.UserModel;
import com.fentevik.utils.RecyclerViewClickListener;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

    private Context context;
    private List<UserModel> senderDetail;
    private RecyclerViewClickListener listener;
    /**
     * -1 means no open row is recorded. It is set only while binding an open row and is reset when
     * another row opens.
     */
    private int oldPos = -1;

    public ChatAdapter(Context context, List<UserModel> senderDetail, RecyclerViewClickListener listener) {
        this.context = context;
        this.senderDetail = senderDetail;
        this.listener = listener;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_chat, parent, false);
        return new ChatHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        holder.binding.setUser(senderDetail.get(position));

        // An open row is left as it is and only recorded; a row flagged closed has its swipe
        // layout shut.
        if (senderDetail.get(position).isOpen())
            oldPos = holder.getAdapterPosition();
        else
            holder.binding.swipe.close(true);

        // Each bind installs a new listener on the holder. The listener reads getAdapterPosition
        // when the event fires, not the position at bind time.
        holder.binding.swipe.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                // Example: with row 2 open (oldPos 2), swiping row 5 open sets row 2's flag false
                // and oldPos to -1, then sets row 5's flag true. The rebind closes row 2 and
                // records oldPos as 5.
                if (oldPos >= 0 && oldPos < senderDetail.size() && oldPos != holder.getAdapterPosition()) {
                    senderDetail.get(oldPos).setOpen(false);
                    oldPos = -1;
                }
                senderDetail.get(holder.getAdapterPosition()).setOpen(true);
                // A full rebind is what visually closes the previous row, because only
                // onBindViewHolder calls swipe.close.
                notifyDataSetChanged();

            }

            @Override
            public void onClosed(SwipeRevealLayout view) {

            }

            @Override
            public void onSlide(SwipeRevealLayout swipeRevealLayout, float slideOffset) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return senderDetail.size();
    }

    public class ChatHolder extends RecyclerView.ViewHolder {

        private RowChatBinding binding;

        public ChatHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.ll_chat)
        void onChatItemClick() {
            // Any recorded open row still in the list is marked closed before the full rebind below.
            if (oldPos >= 0 && oldPos < senderDetail.size())
                senderDetail.get(oldPos).setOpen(false);
            // Tapping an open row closes it through its flag instead of opening the conversation.
            if (binding.swipe.isOpened()) {
                senderDetail.get(getAdapterPosition()).setOpen(false);
            } else
                listener.onClick(1, getAdapterPosition(), senderDetail.get(getAdapterPosition()));

            notifyDataSetChanged();
        }

        @OnLongClick(R.id.ll_chat)
        void onLongChat() {
            // Opening through the layout fires onOpened, which updates the flags as for a swipe.
            binding.swipe.open(true);
        }

        @OnClick(R.id.ll_delete)
        void onDelete() {
            // Deletion is reported with code 2 only after the user confirms. Cancel just dismisses
            // the dialog. The row is taken at the tap, as a reload while the dialog shows moves it.
            int position = getAdapterPosition();
            UserModel user = senderDetail.get(position);
            new AlertDialog(context, "", context.getString(R.string.delete_conversation_msg), context.getString(R.string.delete), context.getString(R.string.cancel), new AlertDialog.AlertInterface() {
                @Override
                public void onPositiveBtnClicked(Dialog dialog) {
                    dialog.dismiss();
                    listener.onClick(2, position, user);
                }

                @Override
                public void onNegativeBtnClicked(Dialog dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
