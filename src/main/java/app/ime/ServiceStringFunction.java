/*
 * Function object that passes one picked value to one of ten service handlers and returns that
 * handler's result. The action number fixed at construction selects the handler. Every branch
 * reads its argument as a String except action 8, which expects a Language.
 */
package app.ime;

import com.dradeno.pro.ime.VoiceInputMethodService;

import app.voice.Language;
import app.functions.ComposeFunction1;

/** One-argument function that forwards its argument to one of the service's handlers, chosen by {@code action}. */
public final class ServiceStringFunction implements ComposeFunction1 {
  public final int action;
  public final VoiceInputMethodService service;

  public ServiceStringFunction(VoiceInputMethodService service, int action) {
    this.action = action;
    this.service = service;
  }

  @java.lang.Override
  public final java.lang.Object invoke(final java.lang.Object p0) {
    VoiceInputMethodService s = service;
    switch (action) {
      case 0:
        // The casts are not checked against the action. Passing a Language where a String is
        // expected, or a String to action 8, throws ClassCastException.
        return VoiceInputMethodService.onTextKeyPicked(s, (java.lang.String) p0);
      case 1:
        return VoiceInputMethodService.bottomRowKeyTapped(s, (java.lang.String) p0);
      case 2:
        return VoiceInputMethodService.onTextPicked(s, (java.lang.String) p0);
      case 3:
        return VoiceInputMethodService.bottomRowKeyAction(s, (java.lang.String) p0);
      case 4:
        return VoiceInputMethodService.onLabelPicked(s, (java.lang.String) p0);
      case 5:
        return VoiceInputMethodService.bottomRowSecondKeyTapped(s, (java.lang.String) p0);
      case 6:
        return VoiceInputMethodService.shiftBackspaceRowPicked(s, (java.lang.String) p0);
      case 7:
        return VoiceInputMethodService.suggestionBarAction(s, (java.lang.String) p0);
      case 8:
        return VoiceInputMethodService.onLanguagePicked(s, (Language) p0);
      // Any action outside 0 to 8 lands here, on charRowKeyPicked.
      default:
        return VoiceInputMethodService.charRowKeyPicked(s, (java.lang.String) p0);
    }
  }
}
