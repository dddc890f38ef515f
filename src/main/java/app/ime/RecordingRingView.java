/*
 * The ring drawn around the keyboard's mic button: a faint full circle, and over it an arc whose
 * length follows the microphone level while recording (sweep, 0..1 of the circle, set by
 * VoiceLevelRenderer). offline (set by VoiceStateUpdater from the connection) draws the whole ring
 * grey instead, so the user sees that dictation has no network.
 */
package app.ime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Level ring of the mic button. */
public final class RecordingRingView extends View {
  public float sweep;
  public boolean offline;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF box = new RectF();

  public RecordingRingView(Context context) {
    super(context);
    paint.setStyle(Paint.Style.STROKE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float stroke = 3 * getResources().getDisplayMetrics().density;
    paint.setStrokeWidth(stroke);
    box.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
    paint.setColor(offline ? 0xFF9E9E9E : 0x33FFFFFF);
    canvas.drawOval(box, paint);
    if (!offline && sweep > 0) {
      // The arc starts at twelve o'clock and runs clockwise.
      paint.setColor(0xFFE53935);
      canvas.drawArc(box, -90, 360 * sweep, false, paint);
    }
  }
}
