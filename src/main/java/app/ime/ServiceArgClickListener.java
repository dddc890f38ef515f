/*
 * Click listener that passes a stored index, along with the clicked view, to one of three indexed
 * service handlers.
 */
package app.ime;

import android.view.View;

import com.dradeno.pro.ime.VoiceInputMethodService;

/** Click listener that passes a fixed {@code argument} to one of the service's click handlers. */
public final class ServiceArgClickListener implements View.OnClickListener {
  public final int action;

  public final int argument;

  public final VoiceInputMethodService service;

  public ServiceArgClickListener(int argument, VoiceInputMethodService service, int action) {
    this.action = action;
    this.argument = argument;
    this.service = service;
  }

  @java.lang.Override
  public final void onClick(View view) {
    // Action 0 reaches onEmojiClicked, 1 reaches onOneHandedOptionClicked, and any other value
    // reaches onEmojiCategoryClicked. The argument comes first in every call.
    switch (action) {
      case 0:
        VoiceInputMethodService.onEmojiClicked(argument, service, view);
        break;
      case 1:
        VoiceInputMethodService.onOneHandedOptionClicked(argument, service, view);
        break;
      default:
        VoiceInputMethodService.onEmojiCategoryClicked(argument, service, view);
        break;
    }
  }
}
