/*
 * Draws a vector path, optionally trimmed to a fraction of its length, with a fill and then a
 * stroke. Rebuilding is lazy: `pathDirty` makes the next `draw` rebuild `path` from `pathData` and
 * then re-trim it, while `trimDirty` re-trims only. `updateTrimPath` writes into `trimmedPath`,
 * which stays the same object as `path` until trimming is actually needed. The stroke style is
 * cached and rebuilt only when `strokeStyleDirty` is set.
 */
package app.vector

import android.graphics.Path
import android.graphics.PathMeasure
import drawing.DrawScope
import drawing.StrokeStyle
import graphics.Brush
import graphics.PathData
import graphics.PathMeasureWrapper
import graphics.newPath
import util.CoroutineFactory

/**
 * A [VectorNode] that draws a path with an optional fill and stroke, trimmed by
 * [trimPathStart], [trimPathEnd] and [trimPathOffset].
 *
 * @see VectorNode
 */
class VectorPath : VectorNode() {

  /**
   * Both flags are cleared only after the rebuild, so a later change to `pathData` or to the trim
   * values is picked up on the next draw.
   */
  override fun draw(scope: DrawScope) {
    // Rebuild the path from pathData when it changed, re-apply trimming when only the trim changed.
    if (pathDirty) {
      PathNodes.toPath(pathData as List<*>, path)
      updateTrimPath()
    } else if (trimDirty) {
      updateTrimPath()
    }
    pathDirty = false
    trimDirty = false

    // The fill is drawn before the stroke, so the stroke always paints over it.
    val fill = fill
    if (fill != null) {
      scope.drawPath(trimmedPath, fill, fillAlpha)
    }
    val stroke = stroke
    if (stroke != null) {
      var strokeStyle = strokeStyle
      // The cached style is rebuilt only when it was flagged or never made, so unchanged stroke
      // values reuse one object across draws.
      if (strokeStyleDirty || strokeStyle == null) {
        strokeStyle =
          StrokeStyle(
            width = strokeLineWidth,
            miter = strokeLineMiter,
            cap = strokeLineCap,
            join = strokeLineJoin,
          )
        this.strokeStyle = strokeStyle
        strokeStyleDirty = false
      }
      scope.drawPath(trimmedPath, stroke, strokeAlpha, strokeStyle)
    }
  }

  /**
   * Starting at true makes the first `draw` build `path` from the empty `pathData` and then trim
   * it.
   */
  var pathDirty: Boolean = true // default value true to apply changes first
  var pathData: Any = emptyList<Any>()
  val path: PathData = newPath() // The original path we create from pathData.
  /**
   * When no trim is active this is the same object as `path`, and `updateTrimPath` uses that to
   * decide whether a separate path must be created.
   */
  var trimmedPath: PathData = path // The trimmed path created based on trimPathStart/trimPathEnd.
  /**
   * Built only on first use, so paths that are never trimmed never create a measure.
   */
  val pathMeasureState: Lazy<PathMeasureWrapper> =
    CoroutineFactory.measureLazy { PathMeasureWrapper(PathMeasure()) }

  var fill: Brush? = null
  var fillAlpha: Float = 1f
  var stroke: Brush? = null
  var strokeAlpha: Float = 1f

  var strokeLineWidth: Float = 0f
  var strokeLineCap: Int = 0
  var strokeLineJoin: Int = 0
  var strokeLineMiter: Float = 4f
  var trimPathStart: Float = 0f
  var trimPathEnd: Float = 1f
  var trimPathOffset: Float = 0f

  var strokeStyle: StrokeStyle? = null
  var strokeStyleDirty: Boolean = true
  var trimDirty: Boolean = false

  @Suppress("NAME_SHADOWING")
  fun updateTrimPath() {
    val path = path
    // Start 0 and end 1 cover the full length, so the original path is reused and nothing is
    // measured.
    if (trimPathStart == 0f && trimPathEnd == 1f) {
      // No trimming is needed. So directly pass the parsed path.
      trimmedPath = path
    } else {
      if (trimmedPath == path) {
        // Lazily create a new empty path.
        trimmedPath = newPath()
      } else {
        // Reset path.
        val fillType = if (
          trimmedPath.androidPath
            .fillType == Path.FillType.EVEN_ODD
        ) 1 else 0
        trimmedPath.androidPath.rewind()
        trimmedPath.setFillType(fillType)
      }
      pathMeasureState.value.pathMeasure.setPath(path.androidPath, false)

      val pathMeasureLength = pathMeasureState.value.pathMeasure.length
      // The offset shifts both ends and `% 1` wraps them. For example, start 0.2, end 0.9, offset
      // 0.3 and length 100 give start 50 and end 20.
      val start = (trimPathStart + trimPathOffset) % 1.0f * pathMeasureLength
      val end = (trimPathEnd + trimPathOffset) % 1.0f * pathMeasureLength
      // A start past the end means the visible part crosses the path's beginning. In the example
      // it is drawn as 50..100 followed by 0..20.
      if (start > end) {
        pathMeasureState.value.appendSegment(start, pathMeasureLength.toFloat(), trimmedPath)
        pathMeasureState.value.appendSegment(0f, end, trimmedPath)
      } else {
        pathMeasureState.value.appendSegment(start, end, trimmedPath)
      }
    }
  }

  override fun toString(): String {
    return path.toString()
  }
}
