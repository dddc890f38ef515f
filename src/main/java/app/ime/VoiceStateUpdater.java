/*
 * Coroutine step invoked with each VoiceState. invoke builds a fresh instance holding that state
 * and runs its body at once, so it never suspends and always returns Unit. The body pushes the
 * state to the service's mic controller, refreshes the ring's offline flag from current
 * connectivity, then updates the mic appearance.
 */
package app.ime;

import com.dradeno.pro.ime.VoiceInputMethodService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.errors.UiHelpers;
import app.functions.ComposeFunction2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.voice.VoiceState;

/**
 * Suspend step that hands each new voice state to the mic UI, refreshes the
 * ring's offline flag and updates the mic button.
 */
public final class VoiceStateUpdater extends SuspendLambda implements ComposeFunction2 {
  /**
   * Set by create from the emitted value and read as a VoiceState in invokeSuspend.
   */
  public Object state;

  public final VoiceInputMethodService service;

  public VoiceStateUpdater(VoiceInputMethodService service, Continuation completion) {
    super(2, completion);
    this.service = service;
  }

  @java.lang.Override
  public final Continuation create(java.lang.Object value, Continuation completion) {
    VoiceStateUpdater instance = new VoiceStateUpdater(service, completion);
    instance.state = value;
    return instance;
  }

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object p1,
      java.lang.Object p2) {
    VoiceStateUpdater instance = (VoiceStateUpdater) create((VoiceState) p1, (Continuation) p2);
    Unit result = Unit.INSTANCE;
    instance.invokeSuspend(result);
    return result;
  }

  @java.lang.Override
  public final java.lang.Object invokeSuspend(final java.lang.Object value) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resume value carries a failure.
    UiHelpers.throwOnFailure(value);
    VoiceState s = (VoiceState) state;
    VoiceInputMethodService service = this.service;
    MicButtonController mic = service.voiceUiHelper;
    boolean hasMic;
    if (mic != null) {
      hasMic = true;
    } else {
      hasMic = false;
    }
    if (hasMic) {
      mic.setState(s);
    }
    // voiceUiHelper can be null, and then the controller steps are skipped while
    // updateMicAppearance still runs. invalidate makes the ring redraw with its new offline flag.
    MicButtonController micForRing = service.voiceUiHelper;
    if (micForRing != null) {
      boolean offline = !service.isNetworkConnected();
      RecordingRingView ring = micForRing.ring;
      ring.offline = offline;
      ring.invalidate();
    }
    service.updateMicAppearance(s);
    return Unit.INSTANCE;
  }
}
