/*
 * Click listener that forwards the clicked view, together with a stored ActionCallback, to a
 * service handler.
 */
package app.ime;

import android.view.View;

import com.dradeno.pro.ime.VoiceInputMethodService;

import app.functions.ActionCallback;

/** Click listener that hands a callback to one of the service's click handlers, chosen by {@code action}. */
public final class ServiceCallbackClickListener implements View.OnClickListener {
  public final int action;

  public final VoiceInputMethodService service;

  public final ActionCallback callback;

  public ServiceCallbackClickListener(VoiceInputMethodService service, ActionCallback callback, int action) {
    this.action = action;
    this.service = service;
    this.callback = callback;
  }

  @java.lang.Override
  public final void onClick(View view) {
    // Action 0 calls onCallbackButtonClick and every other value calls toolbarIconClick. Both
    // receive service, callback and view in that order.
    switch (action) {
      case 0:
        VoiceInputMethodService.onCallbackButtonClick(service, callback, view);
        break;
      default:
        VoiceInputMethodService.toolbarIconClick(service, callback, view);
        break;
    }
  }
}
