/*
 * app.widgets: the API-key field's placeholder (KeyConstantsC's key hint, or that a key is saved and a new one
 * replaces it) and the test button's label (a spinner line while a test runs).
 */
package app.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.model.KeyTestState

@Composable
fun KeyFieldPlaceholder(apiKeySet: Boolean) =
    Text(if (apiKeySet) "\u09a8\u09a4\u09c1\u09a8 Key \u09a6\u09bf\u09b2\u09c7 \u0986\u0997\u09c7\u09b0\u099f\u09bf \u09ac\u09a6\u09b2\u09c7 \u09af\u09be\u09ac\u09c7" else "AIzaSy...")

@Composable
fun TestKeyButtonContent(state: KeyTestState) =
    Text(if (state is KeyTestState.Testing) "\u23f3 \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be \u099a\u09b2\u099b\u09c7..." else "\u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8")
