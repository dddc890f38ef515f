/* coroutines.InternalStateError: what an exhaustive `when` throws on an unknown case (NoWhenBranchMatchedException). */
package coroutines

typealias InternalStateError = NoWhenBranchMatchedException
