/*
 * Coroutine step that receives each level as a boxed Number and unboxes it into a new instance
 * through create. It then runs the body at once, passing the level to the mic controller and
 * returning Unit without suspending.
 */
package app.ime;

import com.dradeno.pro.ime.VoiceInputMethodService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.errors.UiHelpers;
import app.functions.ComposeFunction2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Suspend step that passes each new input level to the mic UI. */
public final class VoiceLevelUpdater extends SuspendLambda implements ComposeFunction2 {
  public float level;

  public final VoiceInputMethodService service;

  public VoiceLevelUpdater(VoiceInputMethodService service,
      Continuation completion) {
    super(2, completion);
    this.service = service;
  }

  @java.lang.Override
  public final Continuation create(java.lang.Object value,
      Continuation completion) {
    VoiceLevelUpdater instance = new VoiceLevelUpdater(service, completion);
    // Any Number is accepted because floatValue converts it: a Double of 0.5 becomes 0.5F.
    instance.level = ((java.lang.Number) value).floatValue();
    return instance;
  }

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object p2,
      java.lang.Object p3) {
    float level = ((java.lang.Number) p2).floatValue();
    Continuation completion = (Continuation) p3;
    VoiceLevelUpdater instance = (VoiceLevelUpdater) create(java.lang.Float.valueOf(level), completion);
    Unit result = Unit.INSTANCE;
    instance.invokeSuspend(result);
    return result;
  }

  @java.lang.Override
  public final java.lang.Object invokeSuspend(final java.lang.Object value) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resume value holds a failure.
    UiHelpers.throwOnFailure(value);
    float lvl = level;
    MicButtonController c = service.voiceUiHelper;
    // With no mic controller, the level is dropped.
    if (c != null) {
      c.setLevel(lvl);
    }
    return Unit.INSTANCE;
  }
}
