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
        return VoiceInputMethodService.onKeyboardSettingChanged(s);
      case 2:
        return VoiceInputMethodService.refreshListPanel(s);
      case 3:
        return VoiceInputMethodService.layoutAction(s);
      case 4:
        return VoiceInputMethodService.refreshSuggestionBarAction(s);
      case 5:
        return VoiceInputMethodService.onShiftKey(s);
      case 6:
        return VoiceInputMethodService.onSpaceKey(s);
      case 7:
        return VoiceInputMethodService.closePanel(s);
      case 8:
        return VoiceInputMethodService.onBackspaceKey(s);
      case 9:
        return VoiceInputMethodService.toggleLanguage(s);
      case 10:
        return VoiceInputMethodService.onEnterKey(s);
      case 11:
        return VoiceInputMethodService.openLanguagePanel(s);
      case 12:
        return VoiceInputMethodService.toggleOneHanded(s);
      case 13:
        return VoiceInputMethodService.openClipboardPanel(s);
      case 14:
        return VoiceInputMethodService.hideKeyboard(s);
      case 15:
        return VoiceInputMethodService.runBuildTopToolbar(s);
      case 16:
        return VoiceInputMethodService.openEmojiPanel(s);
      case 17:
        return VoiceInputMethodService.openSnippetPanel(s);
      case 18:
        return VoiceInputMethodService.startBackspaceRepeat(s);
      case 19:
        return VoiceInputMethodService.clearUnpinnedClipboard(s);
      case 20:
        return VoiceInputMethodService.rebuildKeyboardAction(s);
      default:
        return VoiceInputMethodService.rebuildKeyboardUiAction(s);
    }
  }
}
