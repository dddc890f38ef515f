/*
 * The keyboard's mic button: a round glyph inside a RecordingRingView, built for the service's top
 * bar. The service keeps it in voiceUiHelper; the voice-state and level updaters drive it: setState
 * records the dictation state (the service's updateMicAppearance then restyles the glyph), setLevel
 * lets the glyph swell with the microphone level while recording.
 */
package app.ime;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.voice.VoiceState;

/** Views and state of the mic button. */
public final class MicButtonController {
  public final FrameLayout view;
  public final RecordingRingView ring;
  public final TextView glyph;
  public VoiceState state = VoiceState.IDLE;

  public MicButtonController(Context context, int sizePx) {
    view = new FrameLayout(context);
    ring = new RecordingRingView(context);
    view.addView(ring, new FrameLayout.LayoutParams(sizePx, sizePx, Gravity.CENTER));
    glyph = new TextView(context);
    glyph.setGravity(Gravity.CENTER);
    glyph.setTextSize(16);
    int inset = sizePx / 6;
    view.addView(glyph, new FrameLayout.LayoutParams(sizePx - 2 * inset, sizePx - 2 * inset, Gravity.CENTER));
  }

  /** The level (0..1) scales the glyph by up to a fifth while recording; other states keep it still. */
  public void setLevel(float level) {
    float scale = state == VoiceState.RECORDING ? 1 + 0.2f * Math.max(0f, Math.min(1f, level)) : 1f;
    glyph.setScaleX(scale);
    glyph.setScaleY(scale);
  }

  public void setState(VoiceState newState) {
    state = newState;
    if (newState != VoiceState.RECORDING) {
      ring.sweep = 0;
      setLevel(0);
    }
  }
}
