/*
 * Launcher for the README's "Run" section, not a test: Robolectric plays the device, installs its
 * keystore (the AndroidKeyStore stand-in) and starts the Application named in the manifest, as
 * Android does when the app's process starts. It then prints what the start did, opens the launcher
 * activity (MainActivity, the setup screen), prints each tab's texts and renders the screen to
 * target/app*.png (Robolectric's native graphics). Left out of the default test run (the pom's
 * surefire excludes this package); selected with -Dtest=AppLauncher. The home page's pulses are infinite
 * animations, so the screen never goes idle: Compose runs on the test clock, advanced by hand.
 */
package com.dradeno.pro.run

import app.clipboard.ClipboardHistory
import app.ime.BigramModel
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.prefs.SnippetStore
import com.dradeno.pro.licensing.LicenseManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dradeno.pro.app.MainActivity
import com.dradeno.pro.app.PageTest
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class AppLauncher : PageTest() {
    @Test
    fun start() {
        compose.mainClock.autoAdvance = false
        val app = RuntimeEnvironment.getApplication()
        val log = AppLogger.logFile
        println("== Application started: ${app.javaClass.name}")
        println("crash handler: ${Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name}")
        println("log file: $log (${if (log?.exists() == true) "${log.length()} bytes" else "empty, not written yet"})")
        println("settings: theme=${AppSettings.themeModeFlow.value} voiceMode=${AppSettings.voiceWritingModeFlow.value}" +
            " aiStyle=${AppSettings.aiWritingModeFlow.value} translate=${AppSettings.translateDirectionFlow.value}" +
            " language=${AppSettings.selectedLanguageFlow.value} model=${AppSettings.selectedFreeModelOptionFlow.value}" +
            " apiKey=${if (AppSettings.hasApiKeyFlow.value) AppSettings.maskedApiKeyFlow.value else "none"}" +
            " silence=${AppSettings.silenceTimeoutSecondsFlow.value}s")
        println("quick snippets (${SnippetStore.snippetsFlow.value.size}) in ${SnippetStore.storeFile}:")
        SnippetStore.snippetsFlow.value.forEach { println("  [${it.title}] ${it.content}") }
        println("personal dictionary: ${PersonalDictionary.entries.value.size} entries in ${PersonalDictionary.storeFile}")
        println("clipboard history: ${ClipboardHistory.items.value.size} items, listening=${ClipboardHistory.listener != null}")
        println("word list: loaded=${BigramModel.loaded} words=${BigramModel.words.size}, bigram buckets=${BigramModel.bigramMap.size}")
        // init only loads the cached state; the setup screen's refresh asks the licence server.
        val licence = LicenseManager.snapshot.value
        println("licence: ${licence.accessState} ${licence.errorMessageBn}")

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val decor = controller.get().window.decorView
        val root = (composeView(decor) as ViewGroup).getChildAt(0) as RootForTest
        println("== Activity started: ${controller.get().javaClass.name}")
        for ((tab, label) in listOf("হোম", "AI", "তালিকা", "পছন্দ").withIndex()) {
            root.semanticsOwner.getAllSemanticsNodes(true)
                .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label && it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            repeat(2) { shadowOf(controller.get().mainLooper).idle(); compose.mainClock.advanceTimeBy(1000) }
            shadowOf(controller.get().mainLooper).idle()
            val texts = root.semanticsOwner.getAllSemanticsNodes(true).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            println("-- tab $tab ($label): ${texts.joinToString(" | ")}")
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val png = File("target/app-tab$tab.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("rendered ${decor.width}x${decor.height} px to $png")
        }
    }

    private fun composeView(v: View): View? = if (v is ComposeView) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeView(g.getChildAt(it)) } }
}
