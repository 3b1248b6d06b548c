/*
 * Result of a sent tip: transaction ids, amount and the referenced item. Its requestId and
 * reference fields match the keys built by getParametersMap.
 */
package com.fentevik.tips

import com.fentevik.model.BaseModel
import java.io.Serializable

data class TipDataModel(
        val createdAt: String,
        val transactionId: String,
        val requestId: String,
        val amount: Int,
        val transactionReferenceType: String,
        val transactionReferenceId: String
) : BaseModel(), Serializable
