/*
 * Launcher for the README's "Run" section, not a test: Robolectric plays the device, installs its
 * keystore (the AndroidKeyStore stand-in) and starts the Application named in the manifest, as
 * Android does when the app's process starts. It then prints what the start did. Left out of the
 * default test run (the pom's surefire excludes this package); selected with -Dtest=AppLauncher.
 */
package com.dradeno.pro.run

import androidkeystore.AndroidKeyStoreProvider
import app.clipboard.ClipboardHistory
import app.ime.BigramModel
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.prefs.SnippetStore
import com.dradeno.pro.licensing.LicenseManager
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    companion object {
        @JvmStatic
        @BeforeClass
        fun device() = AndroidKeyStoreProvider.install()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val log = AppLogger.logFile
        println("== Application started: ${app.javaClass.name}")
        println("crash handler: ${Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name}")
        println("log file: $log (${if (log?.exists() == true) "${log.length()} bytes" else "empty, not written yet"})")
        println("settings: theme=${AppSettings.themeModeFlow.value} voiceMode=${AppSettings.voiceWritingModeFlow.value}" +
            " aiStyle=${AppSettings.aiWritingModeFlow.value} translate=${AppSettings.translateDirectionFlow.value}" +
            " language=${AppSettings.selectedLanguageFlow.value} model=${AppSettings.selectedFreeModelOptionFlow.value}" +
            " apiKey=${if (AppSettings.hasApiKeyFlow.value) AppSettings.apiKeyFlow.value else "none"}" +
            " silence=${AppSettings.silenceTimeoutSecondsFlow.value}s")
        println("quick snippets (${SnippetStore.snippetsFlow.value.size}) in ${SnippetStore.storeFile}:")
        SnippetStore.snippetsFlow.value.forEach { println("  [${it.title}] ${it.content}") }
        println("personal dictionary: ${PersonalDictionary.entries.value.size} entries in ${PersonalDictionary.storeFile}")
        println("clipboard history: ${ClipboardHistory.items.value.size} items, listening=${ClipboardHistory.listener != null}")
        println("word list: loaded=${BigramModel.loaded} words=${BigramModel.words.size}, bigram buckets=${BigramModel.bigramMap.size}")
        // init only loads the cached state; the setup screen's refresh asks the licence server.
        val licence = LicenseManager.snapshot.value
        println("licence: ${licence.accessState} ${licence.errorMessageBn}")
    }
}
