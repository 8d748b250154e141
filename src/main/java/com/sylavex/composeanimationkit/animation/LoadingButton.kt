/*
 * Draws a pill-shaped button whose size, background, border and content visibility each animate
 * toward values picked from the state's currentState. Four animate-as-state calls share one
 * duration and linear easing, so they finish together. While loading, the button shrinks to a
 * circle of its shorter side and a four-channel alpha cross-fades between ready text, spinner,
 * success icon and error icon. A click only reports the current state to the caller, which decides
 * the next state, as the preview does.
 */
package com.sylavex.composeanimationkit.animation

import android.util.Size
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sylavex.composeanimationkit.AnimationKit
import com.sylavex.composeanimationkit.utils.view.CircularProgressIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

// Button that shrinks into a circle while loading and cross-fades the content of each state.

val defaultLoadingButtonColors = LoadingButtonColors()

@Composable
fun AnimationKit.LoadingAnimation.LoadingButton(
    modifier: Modifier = Modifier,
    state: LoadingButtonState = rememberLoadingButtonState(),
    colors: LoadingButtonColors = defaultLoadingButtonColors,
    size: Size = Size(120, 58),
    durationMillis: Int = 300,
    readyContent: @Composable () -> Unit = { Text(text = "Upload", color = colors.onReadyContentColor) },
    successContent: @Composable () -> Unit = { Icon(Icons.Default.Check, contentDescription = null, tint = colors.onSuccessContentColor) },
    errorContent: @Composable () -> Unit = { Icon(Icons.Default.Delete, contentDescription = null, tint = colors.onErrorContentColor) },
    onClicked: (LoadingState) -> Unit = {},
) {
    // The shorter side becomes both sides of the loading circle; with the default 120x58 the
    // circle is 58x58.
    val sizeMin = min(size.height, size.width)
    val circularButtonSize = Size(sizeMin, sizeMin)
    // Each set shows exactly one of the four content layers, so animating between two sets fades
    // one out while the other fades in; halfway from Ready to Loading both channels read 0.5.
    val readyAlpha = ContentAlpha(content1 = 1f, content2 = 0f, content3 = 0f, content4 = 0f)
    val loadingAlpha = ContentAlpha(content1 = 0f, content2 = 1f, content3 = 0f, content4 = 0f)
    val successAlpha = ContentAlpha(content1 = 0f, content2 = 0f, content3 = 1f, content4 = 0f)
    val errorAlpha = ContentAlpha(content1 = 0f, content2 = 0f, content3 = 0f, content4 = 1f)

    // Width and height move as one 2D vector, and converting back truncates to Int, so the
    // animation steps in whole units that are later read as dp.
    val animatedSize by animateValueAsState(
        targetValue = if (state.currentState == LoadingState.Loading) circularButtonSize else size,
        typeConverter =
            TwoWayConverter(
                convertToVector = { AnimationVector2D(it.width.toFloat(), it.height.toFloat()) },
                convertFromVector = { Size(it.v1.toInt(), it.v2.toInt()) },
            ),
        animationSpec = tween(durationMillis, easing = LinearEasing),
    )

    // The whole ContentAlpha animates as a 4D vector, so all four channels move in lockstep under
    // one spec.
    val animAlpha by animateValueAsState(
        targetValue =
            when (state.currentState) {
                LoadingState.Ready -> readyAlpha
                LoadingState.Loading -> loadingAlpha
                LoadingState.Success -> successAlpha
                LoadingState.Error -> errorAlpha
            },
        typeConverter =
            TwoWayConverter(
                convertToVector = { AnimationVector4D(it.content1, it.content2, it.content3, it.content4) },
                convertFromVector = { ContentAlpha(it.v1, it.v2, it.v3, it.v4) },
            ),
        animationSpec = tween(durationMillis, easing = LinearEasing),
    )

    val backgroundColor by animateColorAsState(
        targetValue =
            when (state.currentState) {
                LoadingState.Ready -> colors.onReadyBackgroundColor
                LoadingState.Loading -> colors.onLoadingBackgroundColor
                LoadingState.Success -> colors.onSuccessBackGroundColor
                LoadingState.Error -> colors.onErrorBackgroundColor
            },
        animationSpec = tween(durationMillis, 0, LinearEasing),
    )

    // The border exists only while loading, growing from 0 to 4dp around the circle behind the
    // spinner.
    val borderSize by animateDpAsState(
        targetValue = if (state.currentState == LoadingState.Loading) 4.dp else 0.dp,
        animationSpec = tween(durationMillis, 0, LinearEasing),
    )

    // Children stack in order: the container is drawn first and the content layers on top, all
    // centered. The content layers keep their own size and only change alpha.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Button Container
        Box(
            modifier =
                Modifier
                    .size(width = animatedSize.width.dp, height = animatedSize.height.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .clickable {
                        // The state at click time is passed out unchanged; nothing here moves the
                        // state, so a caller that ignores it leaves the button as it is.
                        onClicked.invoke(state.currentState)
                    }
                    .background(color = backgroundColor)
                    .border(borderSize, Color(0xBBFFFFFF), RoundedCornerShape(100.dp)),
        )

        // Ready
        Box(modifier = Modifier.alpha(animAlpha.content1), contentAlignment = Alignment.Center) {
            readyContent()
        }

        // Loading
        CircularProgressIndicator(modifier = Modifier.alpha(animAlpha.content2).size(sizeMin.dp))

        // Success
        Box(modifier = Modifier.alpha(animAlpha.content3)) {
            successContent()
        }

        // Failed
        Box(modifier = Modifier.alpha(animAlpha.content4)) {
            errorContent()
        }
    }
}

@Composable
fun rememberLoadingButtonState(initialState: LoadingState = LoadingState.Ready): LoadingButtonState {
    // The Saver lets the state survive recreation, and initialState is used only when nothing is
    // saved yet.
    return rememberSaveable(saver = LoadingButtonState.Saver) {
        LoadingButtonState(initialState)
    }
}

@Preview
@Composable
fun LoadingButtonPreview() {
    val state = rememberLoadingButtonState()
    // Clicks step Ready to Loading and Loading to Success, and any other state goes back to Ready.
    AnimationKit.LoadingAnimation.LoadingButton(state = state, onClicked = {
        when (it) {
            is LoadingState.Ready -> state.changeToState(LoadingState.Loading)
            is LoadingState.Loading -> state.changeToState(LoadingState.Success)
            else -> {
                state.changeToState(LoadingState.Ready)
            }
        }
    })

    // The Unit key starts the loop once for this composition, and it is cancelled when the preview
    // leaves composition.
    LaunchedEffect(Unit) {
        launch {
            var isSuccess = true
            while (true) {
                delay(3000)
                // The flag flips after each call, so nextState receives true, false, true and so
                // on, once every three seconds.
                state.nextState(isSuccess)
                isSuccess = !isSuccess
            }
        }
    }
}
