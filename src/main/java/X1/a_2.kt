package X1

/** kotlin.ResultKt: K = createFailure (the value runCatching holds for a throwable) */
object a_2 { @JvmStatic fun K(exception: Throwable): Any = Result.failure<Any?>(exception) }
