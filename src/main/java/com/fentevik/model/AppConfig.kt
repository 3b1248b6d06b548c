/*
 * Configuration holder whose emoji list supplies the tip choices offered to users.
 */
package com.fentevik.model

import com.fentevik.tips.Tip

data class AppConfig(
        val emoji: List<Tip>
)
