/*
 * Wraps the Material 3 spinner so callers pass only a modifier, with the colour fixed.
 */
package com.sylavex.composeanimationkit.utils.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The turning spinner that LoadingButton shows while loading, white to stand out on its background. */
@Composable
fun CircularProgressIndicator(modifier: Modifier) {
    // The name is fully qualified because the Material 3 function shares this function's name and
    // is not imported.
    androidx.compose.material3.CircularProgressIndicator(modifier = modifier, color = Color.White)
}
