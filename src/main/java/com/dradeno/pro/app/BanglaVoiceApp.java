package com.dradeno.pro.app;

import C3.h_2;

import app.clipboard.ClipboardHistory;
import app.crash.CrashHandler;
import app.ime.WordFrequencyStore;
import app.ime.dictionary.PersonalDictionary;
import app.prefs.AppLogger;
import app.prefs.AppSettings;
import app.prefs.QuickSnippet;
import app.prefs.SnippetStore;
import app.voice.BeepMuter;

import android.app.Application;

import com.dradeno.pro.licensing.LicenseManager;


import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public final class BanglaVoiceApp extends Application {
    public static final int $stable = 0;

    @Override
    public void onCreate() {
        List<QuickSnippet> defaults;
        super.onCreate();
        File logDir = new File(getApplicationContext().getFilesDir(), "logs");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        AppLogger.logFile = new File(logDir, "magic_voice.log");
        File file = AppLogger.logFile;
        if (file != null) {
            try {
                // Trim an oversized log down to its last 65536 characters
                if (file.exists() && file.length() > 131072) {
                    Charset charset = Charsets.UTF_8;
                    w3.a_2.h0(file, h_2.B0(65536, w3.a_2.V(file, charset)), charset);
                }
            } catch (Throwable th) {
                X1.a_2.K(th);
            }
        }
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultUncaughtExceptionHandler, 1));
        BeepMuter.restoreLeftoverMutes(this);
        AppSettings.instance.initialize(this);
        synchronized (PersonalDictionary.INSTANCE) {
            if (!PersonalDictionary.loaded) {
                PersonalDictionary.storeFile = new File(getApplicationContext().getFilesDir(), "personal_dictionary.json");
                PersonalDictionary.entries.setValue(PersonalDictionary.loadEntries());
                PersonalDictionary.loaded = true;
            }
        }
        ClipboardHistory.INSTANCE.init(this);
        synchronized (SnippetStore.INSTANCE) {
            if (!SnippetStore.initialized) {
                SnippetStore.storeFile = new File(getApplicationContext().getFilesDir(), "quick_snippets.json");
                List<QuickSnippet> loadSnippets = SnippetStore.loadSnippets();
                if (loadSnippets == null) {
                    defaults = CollectionsKt.listOf(new QuickSnippet[]{new QuickSnippet("\u09b8\u09be\u09b2\u09be\u09ae \u0993 \u0995\u09c1\u09b6\u09b2",
                            "\u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae\u09c1 \u0986\u09b2\u09be\u0987\u0995\u09c1\u09ae, \u0995\u09c7\u09ae\u09a8 \u0986\u099b\u09c7\u09a8?"),
                            new QuickSnippet("\u09aa\u09b0\u09c7 \u099c\u09be\u09a8\u09be\u09ac\u09cb",
                            "\u0986\u09ae\u09bf \u098f\u0995\u099f\u09c1 \u09ac\u09cd\u09af\u09b8\u09cd\u09a4 \u0986\u099b\u09bf, \u09aa\u09b0\u09c7 \u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u099c\u09be\u09a8\u09be\u099a\u09cd\u099b\u09bf\u0964"),
                            new QuickSnippet("",
                            "\u0985\u09b8\u0982\u0996\u09cd\u09af \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6, \u0986\u09aa\u09a8\u09be\u09b0 \u09b8\u09be\u09a5\u09c7 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09b0\u09c7 \u09ad\u09be\u09b2\u09cb \u09b2\u09be\u0997\u09b2\u09cb\u0964")});
                    SnippetStore.snippets.setValue(defaults);
                    SnippetStore.persistSnippets(defaults);
                } else {
                    SnippetStore.snippets.setValue(loadSnippets);
                }
                SnippetStore.initialized = true;
            }
        }
        WordFrequencyStore.INSTANCE.load(this);
        LicenseManager.INSTANCE.init(this);
    }
}
