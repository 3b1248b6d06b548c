/*
 * View contract for the tip screen: adds a default tip-parameter builder and an adapter refresh
 * hook to BaseViewInterface.
 */
package com.fentevik.tips

import com.fentevik.mvp.BaseViewInterface
import com.fentevik.utils.Utils

interface TipViewInterface: BaseViewInterface {

        /**
         * Each call makes a fresh requestId; reqCode is never read. The reference type is fixed to
         * "emoji", and insertion order is kept.
         */
        fun getParametersMap(reqCode: Int, tip: Tip, entertainerId: Int ): HashMap<String, Any> {
                val params = LinkedHashMap<String, Any>()
                params["requestId"] = Utils.randomUuid()
                params["transactionReferenceType"] =  "emoji"
                params["transactionReferenceId"] = tip.id
                params["receiverUserId"] = entertainerId

                return params
        }

        fun notifyAdapterChanges(data: Any?)
}
