package com.sylavex.composeanimationkit.animation

/** Alphas of the Ready, Loading, Success and Error content layers. */
data class ContentAlpha(
    val content1: Float,
    val content2: Float,
    val content3: Float,
    val content4: Float,
)
