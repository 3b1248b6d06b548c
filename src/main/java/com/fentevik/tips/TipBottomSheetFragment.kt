/*
 * Bottom sheet that lists the configured emoji tips in a grid and sends the tapped one to the
 * entertainer given at construction. A tap goes through the presenter as a USER_TIP request. Its
 * success shows a confirmation and triggers a MY_WALLET request, whose result updates the stored
 * user's coin balance and the total on screen. The presenter is created in onCreate, so it exists
 * before any click or callback reaches it. If the config holds no tips, the sheet dismisses itself
 * instead of showing an empty grid.
 */
package com.fentevik.tips

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentevik.R
import com.fentevik.activity.CoinPurchaseActivity
import com.fentevik.database.MyPref
import com.fentevik.databinding.FragmentTipBinding
import com.fentevik.dialog.BottomSheetBaseDialog
import com.fentevik.model.BaseModel
import com.fentevik.model.WalletModel
import com.fentevik.retrofit.ApiCallInterface
import com.fentevik.utils.RecyclerViewClickListener

class TipBottomSheetFragment(context: Context?, val entertainerId:Int): BottomSheetBaseDialog(context), RecyclerViewClickListener, TipViewInterface {

    /**
     * The no-argument form passes a null context and entertainer id 0, so a tip sent from such an
     * instance targets receiver 0.
     */
    constructor() : this(null, 0)

    private lateinit var binding: FragmentTipBinding
    private lateinit var presenter: TipPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = TipPresenter(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tip, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
    }

    private fun  setUpViews(){
        // A null anywhere in this chain leaves tips null, which the check below treats like an
        // empty list.
        val tips = MyPref(context).appConfig?.config?.emoji

        // Comparing with true makes both null and empty lists fall to the dismiss branch.
        if(tips?.isNotEmpty() == true){

            val adapter = TipsAdapter(context, tips,this)
            view?.findViewById<RecyclerView>(R.id.tipsList)?.apply {
                // Four columns per row, so for example 10 tips lay out as rows of 4, 4 and 2.
                layoutManager = GridLayoutManager(this@TipBottomSheetFragment.context, 4)
                this.adapter = adapter
            }

            binding.addCoins.setOnClickListener {
                addCoins()
            }
        }else{
            // The state-loss variant lets dismissal proceed even when the fragment's state has
            // already been saved.
            this.dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the total is reread after returning from the purchase screen
        // opened by addCoins.
        binding.totalCoin.text = myPref.userModel.coin_balance
    }

    fun addCoins() {
        val intent = Intent(context, CoinPurchaseActivity::class.java)
        activity?.startActivity(intent)
    }

    /**
     * The clicked item's data is cast to Tip, so any other type throws ClassCastException here.
     */
    override fun onClick(tag: Int, pos: Int, data: Any?) {
        // 41: send tip request
        presenter.sendRequest(context, ApiCallInterface.USER_TIP, data as Tip, entertainerId)
    }

    override fun hideProgress(progressBar: View?) {
        progressBar?.visibility = View.GONE
    }

    override fun getProgressbar(requestCode: Int): View {
        return binding.progress
    }

    override fun onSuccess(success: Any?, requestCode: Int, resultCode: Int) {
        when(requestCode){
            ApiCallInterface.MY_WALLET -> {
                // Writes the wallet's coin count into the stored user model before the label reads
                // it back.
                var data = success as WalletModel
                var user = MyPref(context).userModel
                user.coin_balance = data.coins
                MyPref(context).userModel = user
                binding.totalCoin.text = myPref.userModel.coin_balance
            }
            ApiCallInterface.USER_TIP -> {
                // A successful tip is followed by a wallet refetch so the displayed balance comes
                // from the server.
                presenter.showAlertDialogForServiceCall(context,"Successful", "Ok", requestCode)
                presenter.sendRequest(context, ApiCallInterface.MY_WALLET) // Updates coin balance
            }
            else -> {

            }
        }
    }

    override fun getParameters(reqCode: Int): HashMap<String, Any> {
        return hashMapOf()
    }

    override fun retry(reqCode: Int) {
        println("Retry")
    }

    override fun notifyAdapterChanges(data: Any?) {
        println("notify")
    }

    /**
     * Only the tip request code passes validation; every other code returns false.
     */
    override fun validate(reqCode: Int) = reqCode == ApiCallInterface.USER_TIP

    /**
     * Errors for every request code go to the presenter for display; the error list is not used.
     */
    override fun onError(errorMsg: String?, errorList: MutableList<BaseModel.Errors>?, requestCode: Int, resultCode: Int) {
        presenter.onErrorMessage(context, null, errorMsg, requestCode)
    }

    override fun showProgress(progressBar: View?, requestCode: Int) {
        progressBar?.visibility = View.VISIBLE
    }
}
