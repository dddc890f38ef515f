/*
 * The app's start (BanglaVoiceApp.onCreate) under Robolectric: the Application comes from the
 * manifest; restart() forgets the process-wide "already loaded" flags and runs onCreate again, as a
 * new process would over the same files.
 */
package com.dradeno.pro.app

import android.content.Context
import androidkeystore.AndroidKeyStoreProvider
import app.clipboard.ClipboardHistory
import app.crash.CrashHandler
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.prefs.SnippetStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The tests share one Application that Robolectric creates from the manifest and starts through
 * onCreate before each test, and restart() reruns that start over the files already written.
 */
@RunWith(RobolectricTestRunner::class)
class BanglaVoiceAppTest {
    /**
     * The cast fails if the manifest names a different Application class.
     */
    private val app = RuntimeEnvironment.getApplication() as BanglaVoiceApp

    private fun restart() {
        // The initialized flags of AppSettings and ClipboardHistory aren't reachable directly, so
        // they are cleared through reflection; setBoolean(null, ...) works only because these
        // fields are static.
        for (owner in listOf(AppSettings::class.java, ClipboardHistory::class.java)) {
            owner.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        }
        SnippetStore.initialized = false
        PersonalDictionary.loaded = false
        // Without the cleared flags, this second onCreate would skip loading and the tests would
        // see the state left by the earlier start.
        app.onCreate()
    }

    @Test
    fun startInstallsLogAndCrashHandlerAndLogsCrashes() {
        val log = File(app.filesDir, "logs/magic_voice.log")
        assertEquals(log, AppLogger.logFile)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)

        var handedOn: Throwable? = null
        // The handler is built here with a lambda as its next handler, so the test can see that
        // the exception is handed on after it has been written to the log.
        CrashHandler({ _, e -> handedOn = e }, 1).uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertEquals("boom", handedOn?.message)
        assertTrue(log.readText().contains("boom"))
    }

    @Test
    fun defaultSnippetsOnFirstRunAndUserSnippetsKeptOnTheNext() {
        val file = File(app.filesDir, "quick_snippets.json")
        // Deleting the snippets file before the restart makes the start behave as a first run,
        // which writes the three defaults to the file.
        file.delete()
        restart()
        val defaults = SnippetStore.snippetsFlow.value
        assertEquals(3, defaults.size)
        assertTrue(file.readText().contains(defaults[1].content))

        SnippetStore.saveSnippet("Mine", "my text", null)
        restart()
        val loaded = SnippetStore.snippetsFlow.value
        assertEquals("Mine", loaded.first().title)
        // After the reload the user's snippet comes first, and the first default appears exactly
        // once, so it isn't added a second time.
        assertEquals(1, loaded.count { it.content == defaults[0].content })
    }

    @Test
    fun oversizedLogIsTrimmedToItsTail() {
        val log = File(app.filesDir, "logs/magic_voice.log")
        // The text has 100,000 + 65,000 + 3 = 165,003 characters, and its last 65,536 are 533 x's
        // followed by the y's and END, so no run of 600 x's can survive the trim.
        val text = "x".repeat(100_000) + "y".repeat(65_000) + "END"
        log.writeText(text)
        restart()
        val kept = log.readText()
        assertTrue(kept.startsWith(text.takeLast(65_536)))
        assertFalse(kept.contains("x".repeat(600)))
    }

    @Test
    fun legacyClipboardListsBecomeSeparateItems() {
        val stored = app.getSharedPreferences("mv_clipboard", Context.MODE_PRIVATE)
        // Removing items_json leaves only the pinned and recent keys, which the start reads as
        // legacy data; commit() writes synchronously before the restart.
        stored.edit().remove("items_json").putString("pinned", "kept text").putString("recent", "old text").commit()
        restart()
        // Exactly one unpinned item must exist, which is the recent text; removing it leaves only
        // the pinned one.
        ClipboardHistory.removeItem(ClipboardHistory.items.value.single { !it.pinned }.id)
        assertEquals(listOf("kept text"), ClipboardHistory.items.value.map { it.text })
    }

    @Test
    fun legacyApiKeyIsEncryptedAtStartAndReadAfterARestart() {
        AndroidKeyStoreProvider.install()
        val key = "AIzaSyTestKey0123456789abcdef"
        val legacy = app.getSharedPreferences("magic_voice_prefs", Context.MODE_PRIVATE)
        legacy.edit().putString("custom_gemini_api_key", key).commit()
        restart()
        assertTrue(AppSettings.hasApiKeyFlow.value)
        // The mask keeps the first six and the last four characters of the key.
        assertEquals("AIzaSy••••••cdef", AppSettings.maskedApiKeyFlow.value)
        assertFalse(legacy.contains("custom_gemini_api_key"))
        // The key must be gone from the legacy store, and no value in secure_keys_prefs may
        // contain it as plain text.
        assertFalse(app.getSharedPreferences("secure_keys_prefs", Context.MODE_PRIVATE).all.values.any { "$it".contains(key) })

        restart()
        // A second restart must still decrypt the key from what the first one stored.
        assertEquals(key, AppSettings.getApiKey())
        assertSame(app.applicationContext, ClipboardHistory.appContext)
    }
}
