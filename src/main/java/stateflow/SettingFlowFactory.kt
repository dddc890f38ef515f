package stateflow

import kotlinx.coroutines.flow.MutableStateFlow

/** kotlinx.coroutines.flow.MutableStateFlow(value) */
object SettingFlowFactory { fun <T> createStateFlow(initialState: T): MutableStateFlow<T> = MutableStateFlow(initialState) }
