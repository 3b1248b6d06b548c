/*
 * One tip option: its identifier, image URL and coin value, defaulting to 20.
 */
package com.fentevik.tips

data class Tip (
        val id: String = "",
        val url: String = "https://media.example/emoji/2728.svg",
        val coins: Int = 20
)
