/* TEMP: replaced when the licensing branch lands (the real LicenseManager.kt is still pending). */
package com.dradeno.pro.licensing

object LicenseManager { fun init(c: android.content.Context) {} }
