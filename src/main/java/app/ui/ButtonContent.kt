/*
 * Holds reusable button bodies as top-level composable lambdas with a `RowScope` receiver, the
 * shape Material 3 buttons take as their content slot, so a caller passes one straight into a
 * button. Each draws a Bengali label, and some draw a decorative icon from `ButtonIcons` or
 * `InputIcons` with a fixed `Spacer` gap before the text. `GuideSection` uses `ColumnScope`
 * instead, so its steps stack vertically. None holds state. Theme values are read inside each
 * lambda at composition, so they follow whichever `MaterialTheme` encloses the caller.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ime.InputIcons

val ChangeGmail: @Composable RowScope.() -> Unit = @Composable {
    Text(
        text = "আবার লগ-ইন / অন্য Gmail দিন",
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * A compact copy label with a 16dp icon, a 4dp gap and `labelMedium` text. Other icon rows use an
 * 8dp gap. The icon's null content description leaves the text as the only description that
 * accessibility services read.
 */
val BackupCopy: @Composable RowScope.() -> Unit = @Composable {
    Icon(
        imageVector = ButtonIcons.copyIcon,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = "কপি",
        style = MaterialTheme.typography.labelMedium
    )
}

/**
 * The icon has no size modifier, so it takes `Icon`'s default size. `MessageWhatsAppToActivate` fixes the
 * same icon at 18dp instead.
 */
val SendActivationOnWhatsApp: @Composable RowScope.() -> Unit = @Composable {
    Icon(
        imageVector = InputIcons.getCheckCircle(),
        contentDescription = null
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = "WhatsApp-এ অ্যাক্টিভেশন মেসেজ পাঠান",
        fontWeight = FontWeight.SemiBold
    )
}

val SkipForNow: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "এখনই নয়, ফিরে যান")
}

val ContactWhatsApp: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "জরুরি হলে WhatsApp-এ যোগাযোগ করুন")
}

val TryAnotherGmail: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "অন্য Gmail দিয়ে চেষ্টা করুন")
}

val LoginWithAnotherGmail: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "অন্য Gmail দিয়ে ঢুকুন")
}

val CheckAgain: @Composable RowScope.() -> Unit = @Composable {
    Icon(
        imageVector = ButtonIcons.refreshIcon,
        contentDescription = null
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = "আবার যাচাই করুন")
}

/**
 * This has the same icon-gap-text layout as `SendActivationOnWhatsApp`. Only the 18dp icon size and the
 * wording differ.
 */
val MessageWhatsAppToActivate: @Composable RowScope.() -> Unit = @Composable {
    Icon(
        imageVector = InputIcons.getCheckCircle(),
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = "অ্যাক্টিভ করতে WhatsApp-এ মেসেজ করুন",
        fontWeight = FontWeight.SemiBold
    )
}

val ChangeSetting: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "পরিবর্তন")
}

/**
 * The white colour is fixed rather than taken from the theme, so the text stays white in both
 * light and dark schemes. It needs a dark container behind it to stay readable.
 */
val PackageActivity: @Composable RowScope.() -> Unit = @Composable {
    Text(
        text = "প্যাকেজ / অ্যাক্টিভ",
        color = Color.White,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelSmall
    )
}

/**
 * The emoji prefixes here and in the next two labels are part of the string, not separate icons.
 */
val ReturnToMain: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "↩️ মূল কথা ফেরত নিন")
}

val CopyClipboard: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "📋 কপি")
}

val DeleteConfirm: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "🗑️ মুছুন")
}

val NotificationToggle: @Composable RowScope.() -> Unit = @Composable {
    Text(
        text = "নোটিফিকেশন",
        style = MaterialTheme.typography.labelSmall
    )
}

val FixSetting: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "ঠিক করুন")
}

/**
 * Three numbered steps, with the Bengali digits written into the strings. Each step reads
 * `bodySmall` and `onSurfaceVariant` from the current theme, so all three render identically.
 */
val GuideSection: @Composable ColumnScope.() -> Unit = @Composable {
    val style1 = MaterialTheme.typography.bodySmall
    Text(
        text = "১. ভাসমান বাটন চালু করুন এবং পছন্দের ভাষা (Auto / বাংলা / English) নির্বাচন করুন।",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = style1
    )
    val style2 = MaterialTheme.typography.bodySmall
    Text(
        text = "২. যেকোনো ইনপুট বক্সে কার্সর রেখে ভাসমান মাইকে ট্যাপ করুন—বক্স না থাকলে স্বয়ংক্রিয়ভাবে ভাসমান প্যাড খুলবে।",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = style2
    )
    val style3 = MaterialTheme.typography.bodySmall
    Text(
        text = "৩. ভাসমান বাটন চেপে ধরে (Long Press) প্যাড খোলা, বাটন হাইড বা বন্ধ করতে পারবেন।",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = style3
    )
}

/**
 * The text offers to download an update in the browser and is drawn in fixed white semibold.
 */
val DownloadUpdate: @Composable RowScope.() -> Unit = @Composable {
    Text(
        text = "ব্রাউজারে আপডেট ডাউনলোড করুন",
        color = Color.White,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * This label only promises not to show the item again. Any hiding must be done by the caller's
 * click handler.
 */
val GotIt: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "বুঝেছি, আর দেখাবেন না")
}

val EnableKeyboard: @Composable RowScope.() -> Unit = @Composable {
    Text(
        text = "কিবোর্ড চালু করুন",
        color = Color.White
    )
}

/**
 * Renders exactly what `ImportButton` renders, so the two are interchangeable.
 */
val ImportOutlined: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "Import")
}

/**
 * Renders exactly what `EditDetail` renders.
 */
val EditText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "এডিট")
}

/**
 * Renders the same "✕" glyph as `CloseIcon`. As plain text, it is sized by the enclosing text
 * style rather than an icon size.
 */
val CloseX: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "✕")
}

val EditDetail: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "এডিট")
}

val CloseIcon: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "✕")
}

val ImportButton: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "Import")
}

val CancelButton: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "বাতিল")
}

val DefaultSelect: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "ডিফল্ট সিলেক্ট করুন")
}

/**
 * The label shown is "delete photo".
 */
val DeletePhoto: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "ছবি মুছুন")
}

/**
 * The label shown is "delete recent".
 */
val ClearRecent: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "সাম্প্রতিক মুছুন")
}
