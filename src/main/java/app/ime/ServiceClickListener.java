/*
 * Routes a view click to one of the input service's click handlers, chosen by an integer fixed at
 * construction. Action 0 opens the app's main activity, 1 to 4 map to named service handlers, and
 * any other value goes to the theme picker handler.
 */
package app.ime;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradeno.pro.app.MainActivity;
import com.dradeno.pro.ime.VoiceInputMethodService;

import app.errors.UiHelpers;

/** Click listener that runs one of the service's click handlers, chosen by {@code action}. */
public final class ServiceClickListener implements View.OnClickListener {
  public final int action;
  public final VoiceInputMethodService service;

  /**
   * This form always sets action 0, the main-activity launch.
   */
  public ServiceClickListener(TextView view, VoiceInputMethodService service) {
    this.action = 0;
    this.service = service;
  }

  public ServiceClickListener(VoiceInputMethodService service, int action) {
    this.action = action;
    this.service = service;
  }

  @java.lang.Override
  public final void onClick(View view) {
    VoiceInputMethodService s = service;
    switch (action) {
      case 0:
        try {
          Intent launch = new Intent(s, MainActivity.class);
          // NEW_TASK is required when starting an activity from a non-activity context such as a
          // service. SINGLE_TOP reuses the activity when it is already on top.
          launch.addFlags(
              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          s.startActivity(launch);
        } catch (java.lang.Throwable e) {
          // A failed launch is wrapped and its result dropped, so the click does nothing instead
          // of throwing.
          UiHelpers.toFailure(e);
        }
        break;
      case 1:
        VoiceInputMethodService.emojiPanelCloseClicked(s, view);
        break;
      case 2:
        VoiceInputMethodService.onMenuButtonClicked(s, view);
        break;
      case 3:
        VoiceInputMethodService.onPanelCloseClicked(s, view);
        break;
      case 4:
        VoiceInputMethodService.onMicButtonClicked(s, view);
        break;
      default:
        VoiceInputMethodService.onThemePickerClick(s, view);
        break;
    }
  }
}
