/*
 * Keeps a loading button's current LoadingState in Compose snapshot state, so composables that
 * read it recompose when it changes. Callers either jump to a state with changeToState or step
 * through the cycle with nextState. Saver keeps only the state's integer code and rebuilds the
 * object through LoadingState.getState.
 */
package com.sylavex.composeanimationkit.animation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

///
/// 加载动效按钮状态
///
class LoadingButtonState(
    currentState: LoadingState = LoadingState.Ready
) {
    private var _currentState: LoadingState by mutableStateOf(currentState)

    var currentState: LoadingState
        get() = _currentState
        internal set(value) {
            if (value != _currentState) {
                _currentState = value
            }
        }

    fun changeToState(newState: LoadingState) {
        _currentState = newState
    }

    /**
     * Ready always goes to Loading, and from Loading the flag picks Success or Error. Success and
     * Error both return to Ready, so starting at Ready, two calls with true give Success.
     */
    fun nextState(isSuccess: Boolean) {
        _currentState = if (isSuccess) {
            when (_currentState) {
                LoadingState.Ready -> LoadingState.Loading
                LoadingState.Loading -> LoadingState.Success
                LoadingState.Success -> LoadingState.Ready  // 合法性保护
                LoadingState.Error -> LoadingState.Ready    // 合法性保护
            }
        } else {
            when (_currentState) {
                LoadingState.Ready -> LoadingState.Loading
                LoadingState.Loading -> LoadingState.Error
                LoadingState.Success -> LoadingState.Ready  // 合法性保护
                LoadingState.Error -> LoadingState.Ready    // 合法性保护
            }
        }
    }

    companion object {
        val Saver: Saver<LoadingButtonState, *> = listSaver(
            save = { listOf(it.currentState.code) },
            restore = { LoadingButtonState(LoadingState.getState(it[0] as Int)) }
        )
    }
}
