/*
 * Defines the four button loading states as singletons, each tied to the integer code used when
 * saving.
 */
package com.sylavex.composeanimationkit.animation

sealed class LoadingState(val code: Int) {
    object Ready : LoadingState(0)
    object Loading : LoadingState(1)
    object Success : LoadingState(2)
    object Error : LoadingState(3)

    companion object {
        /**
         * Any code outside 0 to 2, such as 7 or -1, maps to Error.
         */
        fun getState(code: Int): LoadingState {
            return when (code) {
                0 -> Ready
                1 -> Loading
                2 -> Success
                else -> Error
            }
        }
    }
}
