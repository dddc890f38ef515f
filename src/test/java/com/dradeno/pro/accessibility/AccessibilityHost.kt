/*
 * The system's part for VoiceAccessibilityService under Robolectric (tests and the launcher): a
 * window of another app (an activity holding a text field and a Send button) seen as accessibility
 * nodes, the service bound and connected as the system binds it, and the field's focus announced
 * with a TYPE_VIEW_FOCUSED event. The nodes carry the field's live text, and the actions the
 * service performs reach the views as the app would apply them: set text (refused when
 * refuseSetText), selection, paste from the clipboard, click.
 */
package com.dradeno.pro.accessibility

import android.accessibilityservice.AccessibilityService
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityRecord

class AccessibilityHost(text: String, val pkg: String = "com.whatsapp", private val refuseSetText: Boolean = false) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val field = EditText(activity).apply { setText(text); setSelection(text.length) }
    val sendButton = Button(activity).apply { this.text = "Send" }
    var sent = 0
    private val serviceController = Robolectric.buildService(VoiceAccessibilityService::class.java).create()
    val service: VoiceAccessibilityService = serviceController.get()

    init {
        sendButton.setOnClickListener { sent++ }
        val window = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; addView(field); addView(sendButton) }
        activity.setContentView(window)
        field.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        val root = node(window).also { r -> listOf(field, sendButton).forEach { shadowOf(r).addChild(node(it)) } }
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        shadowOf(service).setRootInActiveWindow(root)
        val focused = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED).apply { packageName = pkg }
        Shadow.extract<ShadowAccessibilityRecord>(focused).setSourceNode(node(field))
        service.onAccessibilityEvent(focused)
    }

    private fun node(view: View): AccessibilityNodeInfo = AccessibilityNodeInfo.obtain(view).also { node ->
        view.onInitializeAccessibilityNodeInfo(node)
        node.packageName = pkg
        node.isVisibleToUser = true // the window is on screen
        if (view is EditText) node.text = view.text
        shadowOf(node).setRefreshReturnValue(true)
        shadowOf(node).setOnPerformActionListener { action, args ->
            if (action != AccessibilityNodeInfo.ACTION_SET_TEXT) view.performAccessibilityAction(action, args)
            else if (refuseSetText) false
            else true.also { field.text.replace(0, field.length(), args.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE)) }
        }
    }

    fun disconnect() = serviceController.destroy()
}
