/*
 * Holds one composable lambda per button label. Each takes an unused first parameter, the composer
 * p_2 and an Int of change flags, and each has the same two branches: skip when the flags and the
 * composer allow it, otherwise call g2_2.b with a fixed string. Most entries pass the same run of
 * null and zero defaults ending in 6, 0, 131070. The few that pass an extra value, or make more
 * than one call, use different trailing integers. Each lambda is created once, when the object
 * initialises, and every caller reuses it.
 */
package app.ui

import B.T_2
import B.V_2
import B.g2_2
import B.m0_2
import B.m2_2
import B.n2_2
import E.p_2
import Q.l_2
import X.q_2
import androidx.compose.foundation.layout.c_2
import q.b0_2
import text.layout.L_2
import androidx.compose.ui.text.font.FontWeight

/**
 * TextButton, OutlinedButton ও Button-এর ভেতরের content গুলো।
 * প্রতিটি content recompose skip করা গেলে আগের অংশটাই রাখে, নইলে লেখা (আর দরকার হলে icon) আঁকে।
 */
object ActionButtonContent {

    /**
     * Masking with 0x11 keeps two bits of changed. A value of 0x10 gives 16 and takes the M()
     * branch if composer.y() is also true. A value of 0x11 gives 17 and 0x01 gives 1, so both
     * always reach the else branch. Every entry below repeats this exact test.
     */
    val closeButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            // M() is the only call on the skip path, so no g2_2.b call happens when this branch
            // runs.
            composer.M()
        } else {
            // Only the string differs from the other plain entries, so copy the null and zero run
            // and the 6, 0, 131070 ending together when adding a new label.
            g2_2.b("✕", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }

    val exportButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("Export", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }

    val copyWithIconButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // On every pass that isn't skipped, the three calls run in this order: 15.0f goes to
            // the first call and 4.0f sits between it and the label. Reordering them changes the
            // call sequence the composer receives.
            m0_2.a(L_2.f(), null, c_2.h(l_2.a, 15.0f), 0L, composer, 432, 8)
            q.c_2.a(composer, c_2.k(4.0f))
            // The seventeenth argument is read from composer.k(n2_2.a) and cast to m2_2, which
            // throws ClassCastException if another type comes back. This call also ends with 65534
            // instead of 131070.
            g2_2.b("কপি", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(n2_2.a) as m2_2).n, composer, 6, 0, 65534)
        }
    }

    val closeTextButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("বন্ধ করুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }

    val restoreButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("Restore", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }

    val cancelButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("বাতিল", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }

    val viewPackagesButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // The sixth argument is FontWeight.Medium instead of null, and the integers become 196614 and
            // 131038 in place of 6 and 131070. Keep these integers matched with the arguments when
            // editing the call.
            g2_2.b("প্যাকেজ দেখুন / রিনিউ করুন", null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 196614, 0, 131038)
        }
    }

    val resetButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("ভাসমান বাটনের অবস্থান রিসেট করুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }

    val clearHistoryButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("সব হিস্ট্রি মুছুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070)
        }
    }

    val copyButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("কপি", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }

    val backupExportButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("ব্যাকআপ Export", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070)
        }
    }

    val backupRestoreButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("ব্যাকআপ Restore", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070)
        }
    }

    val viewLogButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("ত্রুটি লগ দেখুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070)
        }
    }

    val clearLogButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("লগ মুছুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }

    val apiKeyLinkButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            g2_2.b("ফ্রি API Key নিন ↗", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070)
        }
    }

    val saveApiKeyButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // The third argument is q_2.c rather than 0L, paired with 390 and 131066 in place of 6
            // and 131070.
            g2_2.b("API Key সেভ করুন", null, q_2.c, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 390, 0, 131066)
        }
    }

    val clearKeyButton: (b0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // The third argument is looked up through composer.k(V_2.a) on each pass that isn't
            // skipped and cast to T_2, which throws if another type comes back. The last integer
            // is 131066, as in the q_2.c entry, but the first one stays 6.
            g2_2.b("সংরক্ষিত Key মুছে ফেলুন", null, (composer.k(V_2.a) as T_2).w, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
        }
    }
}
