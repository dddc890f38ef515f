/*
 * Zero-argument callback that forwards its stored text to one of five service handlers and returns
 * the handler's result.
 */
package app.ime;

import com.dradeno.pro.ime.VoiceInputMethodService;

import app.functions.ActionCallback;

/** Zero-argument callback that passes a fixed {@code text} to one of the service's handlers. */
public final class ServiceStringThunk implements ActionCallback {
  public final int action;
  public final String text;
  public final VoiceInputMethodService service;

  /**
   * The two-argument form fixes action 2, so it always runs textPickAction.
   */
  public ServiceStringThunk(VoiceInputMethodService service, String text) {
    this.action = 2;
    this.text = text;
    this.service = service;
  }

  public ServiceStringThunk(VoiceInputMethodService service, String text, int action) {
    this.action = action;
    this.service = service;
    this.text = text;
  }

  @java.lang.Override
  public final java.lang.Object invoke() {
    String id = text;
    VoiceInputMethodService s = service;
    // Actions 0 to 3 pick named handlers; any other value runs textInputAction with the same text.
    switch (action) {
      case 0:
        return VoiceInputMethodService.textKeyAction(s, id);
      case 1:
        return VoiceInputMethodService.buildBottomRowKeyHandler(s, id);
      case 2:
        return VoiceInputMethodService.textPickAction(s, id);
      case 3:
        return VoiceInputMethodService.shiftBackspaceRowKeyPicked(s, id);
      default:
        return VoiceInputMethodService.textInputAction(s, id);
    }
  }
}
