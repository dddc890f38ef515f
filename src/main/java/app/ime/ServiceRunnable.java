/*
 * Runnable that runs one of three service tasks: 0 publishes the keyboard height from the view, 1
 * runs the deferred update, and any other value rebuilds the keyboard UI.
 */
package app.ime;

import com.dradeno.pro.ime.VoiceInputMethodService;

/** Runnable that runs one of the service's deferred tasks, chosen by {@code action}. */
public final class ServiceRunnable implements java.lang.Runnable {
  public final int action;
  public final VoiceInputMethodService service;

  public ServiceRunnable(VoiceInputMethodService service, int action) {
    this.action = action;
    this.service = service;
  }

  @java.lang.Override
  public final void run() {
    VoiceInputMethodService s = service;
    switch (action) {
      case 0:
        VoiceInputMethodService.publishKeyboardHeightFromView(s);
        break;
      case 1:
        VoiceInputMethodService.runDeferredUpdate(s);
        break;
      default:
        VoiceInputMethodService.rebuildKeyboardUiDeferred(s);
        break;
    }
  }
}
