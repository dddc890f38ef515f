/*
 * Zero-argument callback that runs one of twenty-two service actions, chosen by the number given
 * at construction, and returns that action's result. Numbers 0 to 20 each pick a named method.
 * Every other value, including 21 and negatives, runs rebuildKeyboardUiAction. Callers and this
 * switch must agree on the numbering, since nothing else ties a number to its action.
 */
package app.ime;

import com.dradeno.pro.ime.VoiceInputMethodService;

import app.functions.ActionCallback;

/** Zero-argument callback that runs one of the service's actions, chosen by {@code action}. */
public final class ServiceThunk implements ActionCallback {
  public final int action;

  public final VoiceInputMethodService service;

  public ServiceThunk(VoiceInputMethodService service, int action) {
    this.action = action;
    this.service = service;
  }

  @java.lang.Override
  public final java.lang.Object invoke() {
    // The service is read once and passed as the sole argument to whichever static handler is
    // chosen.
    VoiceInputMethodService s = service;
    switch (action) {
      case 0:
        return VoiceInputMethodService.onCreateAction(s);
      case 1:
        return VoiceInputMethodService.runOnCreateAction(s);
      case 2:
        return VoiceInputMethodService.panelAction(s);
      case 3:
        return VoiceInputMethodService.layoutAction(s);
      case 4:
        return VoiceInputMethodService.refreshSuggestionBarAction(s);
      case 5:
        return VoiceInputMethodService.modeAction(s);
      case 6:
        return VoiceInputMethodService.bottomRowDefaultAction(s);
      case 7:
        return VoiceInputMethodService.menuAction(s);
      case 8:
        return VoiceInputMethodService.keyAction(s);
      case 9:
        return VoiceInputMethodService.buildBottomRowAction(s);
      case 10:
        return VoiceInputMethodService.inputAction(s);
      case 11:
        return VoiceInputMethodService.pickerAction(s);
      case 12:
        return VoiceInputMethodService.viewAction(s);
      case 13:
        return VoiceInputMethodService.topToolbarFirstAction(s);
      case 14:
        return VoiceInputMethodService.topToolbarAction(s);
      case 15:
        return VoiceInputMethodService.runBuildTopToolbar(s);
      case 16:
        return VoiceInputMethodService.buildTopToolbarAction(s);
      case 17:
        return VoiceInputMethodService.topToolbarSecondAction(s);
      case 18:
        return VoiceInputMethodService.rowAction(s);
      case 19:
        return VoiceInputMethodService.barAction(s);
      case 20:
        return VoiceInputMethodService.rebuildKeyboardAction(s);
      default:
        return VoiceInputMethodService.rebuildKeyboardUiAction(s);
    }
  }
}
