package stateflow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

/** kotlinx.coroutines' internal ReadonlyStateFlow (what asStateFlow() returns): a read-only view of state */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ReadOnlyState<T>(state: StateFlow<T>) : StateFlow<T> by state
