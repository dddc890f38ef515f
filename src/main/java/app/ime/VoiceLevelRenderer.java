/*
 * Coroutine step that turns each level into the recording ring's sweep. invoke creates a fresh
 * instance holding the level through create and runs its body at once, returning Unit without
 * suspending.
 */
package app.ime;

import com.dradeno.pro.ime.VoiceInputMethodService;

import androidx.core.math.MathUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.errors.UiHelpers;
import app.functions.ComposeFunction2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.voice.VoiceState;

/**
 * Suspend step that sets the recording ring's sweep from the input level,
 * clamped to 0..1; the ring is redrawn while recording or when the level is 0.
 */
public final class VoiceLevelRenderer extends SuspendLambda implements ComposeFunction2 {
  public float level;

  public final VoiceInputMethodService service;

  public VoiceLevelRenderer(VoiceInputMethodService service,
      Continuation completion) {
    super(2, completion);
    this.service = service;
  }

  @java.lang.Override
  public final Continuation create(java.lang.Object value,
      Continuation completion) {
    VoiceLevelRenderer instance = new VoiceLevelRenderer(service, completion);
    instance.level = ((java.lang.Number) value).floatValue();
    return instance;
  }

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object p2,
      java.lang.Object p3) {
    float level = ((java.lang.Number) p2).floatValue();
    Continuation completion = (Continuation) p3;
    VoiceLevelRenderer instance = (VoiceLevelRenderer) create(java.lang.Float.valueOf(level), completion);
    Unit result = Unit.INSTANCE;
    instance.invokeSuspend(result);
    return result;
  }

  @java.lang.Override
  public final java.lang.Object invokeSuspend(final java.lang.Object value) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    UiHelpers.throwOnFailure(value);
    float lvl = level;
    MicButtonController controller = this.service.voiceUiHelper;
    if (controller != null) {
      // Clamped to 0..1, so 1.4 becomes 1.0 and -0.2 becomes 0.0. The sweep is stored even when no
      // redraw follows.
      float v = MathUtils.clamp(lvl, 0.0F, 1.0F);
      RecordingRingView ringView = controller.ring;
      ringView.sweep = v;
      // Tests the raw level, not the clamped one. Outside recording, a level of 0 redraws, but
      // -0.2 only sets the sweep to 0 without a redraw, so the ring keeps its old drawing until
      // something else invalidates it.
      if (controller.state == VoiceState.RECORDING
          || lvl == (float) 0) {
        ringView.invalidate();
      }
    }
    return Unit.INSTANCE;
  }
}
