package com.sylavex.composeanimationkit.animation

import androidx.compose.ui.graphics.Color

/** Content and background colours of LoadingButton in each of its four states. */
class LoadingButtonColors(
    val onReadyContentColor: Color = Color.White,
    val onSuccessContentColor: Color = Color.White,
    val onErrorContentColor: Color = Color.White,
    val onReadyBackgroundColor: Color = Color(0xFF1565C0),
    val onLoadingBackgroundColor: Color = Color(0xFF616161),
    val onSuccessBackGroundColor: Color = Color(0xFF2E7D32),
    val onErrorBackgroundColor: Color = Color(0xFFC62828),
)
