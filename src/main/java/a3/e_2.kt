package a3

import androidx.compose.ui.graphics.vector.PathNode

/**
 * The vector PathBuilder (paths.PathBuilder; the argument is the compiled default-constructor marker); field a = its nodes.
 * h moveTo, f lineTo, g lineToRelative, b curveTo, c curveToRelative, i reflectiveCurveTo,
 * j reflectiveCurveToRelative, e horizontalLineToRelative, l verticalLineToRelative, a() close.
 */
class e_2(defaults: Int) {
    private val path = paths.PathBuilder(defaults)
    @JvmField val a: List<PathNode> = path.nodes

    fun h(x: Float, y: Float) { path.moveTo(x, y) }
    fun f(x: Float, y: Float) { path.lineTo(x, y) }
    fun g(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun b(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun c(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun i(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun j(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun e(dx: Float) { path.horizontalLineToRelative(dx) }
    fun l(dy: Float) { path.verticalLineToRelative(dy) }
    fun a() { path.close() }
}
