/*
 * Suspends until Firebase anonymous sign-in completes, returning its result or throwing its
 * failure.
 */
package com.dradeno.pro.licensing

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

internal suspend fun awaitAnonymousSignIn(auth: FirebaseAuth): AuthResult =
    auth.signInAnonymously().await()
