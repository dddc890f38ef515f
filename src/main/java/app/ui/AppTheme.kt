/*
 * The app's UI kit as the app.ui card files name it unqualified: AppColors and LocalAppColors (theme's), the
 * loose colours (AccentColor, BrandColor, HighlightColor, ErrorColor, ActiveColor for an active status,
 * InactiveColor), AppColorsForm (the licence lock's accent and warm amber), LocalAppTextStyles (the text styles
 * label, caption, body and title), and the material3 wrappers AppText, AppIcon, AppCard, AppSurface, AppButton,
 * AppTextButton and AppOutlinedButton with the parameters the cards pass.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTextStyles

/**
 * AppColors and LocalAppColors are aliases, not copies, so any change to theme.AppColors or
 * theme.LocalAppColors reaches every app.ui card that names them here.
 */
typealias AppColors = theme.AppColors
typealias LocalAppColors = theme.LocalAppColors

/**
 * AccentColor reads app.theme.AccentColor, which is theme.AppColors.primary, so AccentColor,
 * ActiveColor and AppColorsForm.Accent all hold one value and move together when primary changes.
 */
val AccentColor = app.theme.AccentColor
val BrandColor = theme.AppColors.Brand
/**
 * HighlightColor and AppColorsForm.Warm both read theme.AppColors.warning, so the two names cannot
 * drift apart.
 */
val HighlightColor = theme.AppColors.warning
val ErrorColor = theme.AppColors.error
val ActiveColor = theme.AppColors.primary
val InactiveColor = theme.AppColors.muted

/**
 * Accent reads this file's AccentColor rather than theme.AppColors directly, so it follows primary
 * through the same path as the loose colours.
 */
object AppColorsForm {
    val Accent = AccentColor
    val Warm = theme.AppColors.warning
}

/** The current text styles (from MaterialTheme's typography). */
object LocalAppTextStyles {
    /**
     * Each read builds a fresh AppTextStyles from the nearest MaterialTheme's typography, so it
     * must be read during composition and reflects whatever theme encloses the caller.
     */
    val current: AppTextStyles @Composable @ReadOnlyComposable get() = AppTextStyles(MaterialTheme.typography)
}

/**
 * fontWeight and textAlign are passed by name because material3 Text puts other parameters between
 * color and them, while style defaults to LocalTextStyle.current as Text itself does.
 */
@Composable
fun AppText(
    text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null, style: TextStyle = LocalTextStyle.current,
) = Text(text, modifier, color, fontWeight = fontWeight, textAlign = textAlign, style = style)

/**
 * With the Unspecified default tint, material3 Icon applies no colour filter, so the vector draws
 * in its own colours instead of the content colour.
 */
@Composable
fun AppIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    Icon(imageVector, contentDescription, modifier, tint)

/**
 * AppCard always fills the available width and takes no modifier, so a caller cannot pad or size
 * the card itself.
 */
@Composable
fun AppCard(content: @Composable ColumnScope.() -> Unit) = Card(Modifier.fillMaxWidth(), content = content)

/**
 * The shape and colour defaults match material3 Surface's own, and border is named because
 * elevation parameters sit between it and color.
 */
@Composable
fun AppSurface(
    modifier: Modifier = Modifier, shape: Shape = RectangleShape, color: Color = MaterialTheme.colorScheme.surface,
    border: BorderStroke? = null, content: @Composable () -> Unit,
) = Surface(modifier, shape, color, border = border, content = content)

@Composable
fun AppButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) = Button(onClick, modifier, colors = colors, content = content)

@Composable
fun AppTextButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) = TextButton(onClick, content = content)

/**
 * The outlinedShape default matches OutlinedButton's own, so a caller passes shape only to
 * override it.
 */
@Composable
fun AppOutlinedButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, shape: Shape = ButtonDefaults.outlinedShape,
    content: @Composable RowScope.() -> Unit,
) = OutlinedButton(onClick, modifier, shape = shape, content = content)
