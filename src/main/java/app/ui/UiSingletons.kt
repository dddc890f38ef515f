/*
 * The shared content lambdas the cards read under holder names of their own, each pointing at the one
 * definition in the label holders (SetupGuideLiteralsB, ButtonContent.kt): UiSingletons (the refine and normal
 * mode chips' labels, the setup card's "got it" button), ContentLambdas (the blocked-licence card's buttons: log
 * in again with another Gmail, check again), and ButtonIcons (the copy and refresh icons of the button labels).
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Refresh

object UiSingletons {
    @JvmField val refineChipLabel: M.b_2 = SetupGuideLiteralsB.refineOnLabelContent
    @JvmField val normalChipLabel: M.b_2 = SetupGuideLiteralsB.refineOffLabelContent
    @JvmField val continueButtonContent: M.b_2 = SetupGuideLiteralsB.gotItContent
}

object ContentLambdas {
    val loggedOutButtonContent = ChangeGmail
    val noInternetButtonContent = CheckAgain
}

object ButtonIcons {
    val copyIcon get() = Icons.Filled.ContentCopy
    val refreshIcon get() = Icons.Filled.Refresh
}
