package com.dradeno.pro.licensing

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

internal suspend fun awaitAnonymousSignIn(auth: FirebaseAuth): Any =
    auth.signInAnonymously().await()
