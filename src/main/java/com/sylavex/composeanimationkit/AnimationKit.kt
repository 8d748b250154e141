/*
 * Declares empty nested objects that serve only as a qualifying name for the animations.
 */
package com.sylavex.composeanimationkit

/** Receiver of the kit's animations: they are called as AnimationKit.LoadingAnimation.Xxx(...). */
object AnimationKit {
    object LoadingAnimation
}
