/*
 * The app's build constants (Android's build generates this class). VERSION_NAME is the version
 * the app reports to its licence server; the compiled step files carry it inlined as "1.2.3".
 */
package com.dradeno.pro;

public final class BuildConfig {
    public static final String VERSION_NAME = "1.2.3";
}
