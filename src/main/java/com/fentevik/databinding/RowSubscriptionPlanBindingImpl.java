/*
 * Fills a subscription-plan row from a SubscriptionModel and restyles it according to whether the
 * row's context is a CoinPurchaseActivity. A bitmask records pending work: setPlan sets bit 0x1,
 * invalidateAll replaces the mask with 0x2, and executeBindings takes and clears the mask under
 * the object lock before reading mPlan. Plan text is rebound when either bit is set. The
 * context-dependent parts (coin visibility, the price drawable, and the subscribe button's
 * background and label) are rebound only on 0x2.
 */
package com.fentevik.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fentevik.BR;
import com.fentevik.R;
import com.fentevik.activity.CoinPurchaseActivity;
import com.fentevik.enums.DrawableDirection;
import com.fentevik.model.SubscriptionModel;
import com.fentevik.utils.BindingHelper;

import java.util.List;

public class RowSubscriptionPlanBindingImpl extends RowSubscriptionPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings puts the view with id ll_price_coin into slot 6; no expression is bound to
        // it, so this class never clears its tag or updates it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_price_coin, 6);
    }

    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;

    public RowSubscriptionPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6 of the array that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RowSubscriptionPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the description container, 6 the price/coin container, 3 the coin text, 2 the
        // price text and 5 the subscribe button; the root card is slot 0 and the title is slot 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.llDescription.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCoin.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSubscribe.setTag(null);
        setRootTag(root);
        // Starting with mask 0x2 makes the first pass bind both the plan text and the context
        // styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; a pending 0x1 is still covered, because the 0x3 test in
            // executeBindings also matches 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.plan is accepted; any other id returns false, so the caller can tell the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.plan == variableId) {
            setPlan((com.fentevik.model.SubscriptionModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlan(@Nullable com.fentevik.model.SubscriptionModel Plan) {
        this.mPlan = Plan;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.plan);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setPlan that arrives during this pass
        // sets a fresh bit and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionModel plan = mPlan;
        String planTitle = null;
        List<String> planDescription = null;
        String planPrice = null;
        String planCoins = null;
        String coinsText = null;
        int priceDrawableDirection = 0;

        // Example: after setPlan alone the mask is 0x1, so 0x1 & 0x3 is nonzero and the text is
        // refreshed, while 0x1 & 0x2 is zero and the styling block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (plan != null) {
                planTitle = plan.getTitle();
                planDescription = plan.getDescription();
                planPrice = plan.getPrice();
                planCoins = plan.getCoins();
            }

            // coins followed by the localized "coins" label
            coinsText = planCoins + " " + getRoot().getContext().getString(R.string.coins);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            priceDrawableDirection = DrawableDirection.START.DIRECTION;

            if (getRoot().getContext() instanceof CoinPurchaseActivity) {
                dirtyFlags |= 0x8L | 0x20L | 0x80L;
            } else {
                dirtyFlags |= 0x4L | 0x10L | 0x40L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The description list goes to BindingHelper.addViewsInLinear; when plan is null it
            // receives null.
            BindingHelper.addViewsInLinear(this.llDescription, planDescription);
            TextViewBindingAdapter.setText(this.mboundView1, planTitle);
            TextViewBindingAdapter.setText(this.tvCoin, coinsText);
            TextViewBindingAdapter.setText(this.tvPrice, planPrice);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The coin count is shown only when the root's context is a CoinPurchaseActivity;
            // otherwise it is GONE and takes no space.
            this.tvCoin.setVisibility((getRoot().getContext() instanceof CoinPurchaseActivity) ? View.VISIBLE : View.GONE);
            BindingHelper.load_drawable(this.tvPrice, R.drawable.rs, priceDrawableDirection);

            Context context = getRoot().getContext();
            // The same context test chooses the buy-coin background and buy_now label, and
            // otherwise the subscribe background and label.
            ViewBindingAdapter.setBackground(this.tvSubscribe, (context instanceof CoinPurchaseActivity)
                    ? context.getDrawable(R.drawable.background_buy_coin)
                    : context.getDrawable(R.drawable.background_subscribe));
            TextViewBindingAdapter.setText(this.tvSubscribe, (context instanceof CoinPurchaseActivity)
                    ? context.getString(R.string.buy_now)
                    : context.getString(R.string.subscribe));
        }
    }
    // dirty flags: 0x1L plan, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
