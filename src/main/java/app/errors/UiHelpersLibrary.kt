/*
 * Library helpers that were copied into UiHelpers and that no app code reaches: index checks, permission
 * checks, packed layout constraints, resource paths, coroutine and Task wrappers, painterResource,
 * AnimatedContent, scroll capture and pointer helpers. Kept here unchanged and left out of the build
 * (pom excluded.sources); the real libraries serve these.
 */
package app.errors

import activityresult.IntentResult
import app.bengali.AiWritingMode
import ai.GeminiModel
import ai.TranslateDirection
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Trace
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import animation.Anim
import animation.AnimatedValues
import animation.Converters
import animation.Easings
import animation.StateTransition
import animation.Transitions
import base.Shortcuts
import builders.GrowableList
import checks.AssertUtils
import collection.HashTable
import collection.Shared
import collections.ArrayViews
import collections.EmptyLists
import collections.ListFactory
import colorcompat.ComplexColorValue
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.protobuf.Timestamp
import compat.BundleCompat34
import connection.ConnectionTestState
import coroutinectx.EmptyContext
import coroutinectx.Resumable
import coroutines.InternalStateError
import coroutines.SuspendContinuation
import dialogs.DialogOptions
import executors.DirectExecutor
import fonts.TypefaceHelper
import fonts.VariationFormatter
import fonts.VariationSettings
import fonts.WeightValue
import functions.Fn0
import functions.Fn1
import functions.Fn2
import geometry.BoundsRect
import geometry.PackedSize
import gestures.ScopeBlock
import graphics.BitmapImage
import graphics.ColorMath
import graphics.ColorValue
import graphics.Fill
import graphics.Gradient
import graphics.OutlineShape
import graphics.ShaderFill
import graphics.SolidFill
import helpers.MixedHelpers
import interaction.InteractionSink
import interaction.PressCollector
import intrinsics.ContextStub
import intrinsics.ContextWrapper
import intrinsics.CoroutineMarker
import intrinsics.EmptyContextStub
import intrinsics.EmptyContextWrapper
import lambdas.Blocks
import lambdas.ComposableBlock
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.RowScopes
import layout.Rows
import layout.Spacers
import layoutnode.Coordinates
import material.AnimatedContentRestart
import material.ColorSchemes
import material.IconViews
import material.Surfaces
import material.TextStyleSet
import material.Texts
import material.ThemeColors
import material.ToggleColors
import material.TypographyLocals
import math.MiscUtils
import motion.AnimatedSwitchRestart
import motion.ContentItemLambda
import motion.ContentMeasurePolicy
import motion.ContentScope
import motion.DefaultTransitions
import motion.EnterMotion
import motion.Fades
import motion.MotionData
import motion.SizeChange
import motion.SizeModifier
import motion.SlideSpec
import motion.TransitionSpecResult
import nodes.NodeSetters
import outcome.Failure
import outcome.UnitValue
import overlays.DialogHelpers
import painter.BitmapImagePainter
import painter.PainterBase
import pathdata.PathDataParser
import paths.DocumentPath
import paths.SegmentedPath
import platform.AndroidLocals
import platform.Locals
import platform.NodeChecks
import pointer.PointerChange
import pointer.PointerInputHost
import pointer.PointerScope
import pointer.PointerStage
import pooling.ListenerHolder
import resources.TypedValueCache
import resources.VectorCache
import resources.VectorCacheEntry
import resources.VectorCacheKey
import runtime.ComposeFns
import runtime.ComposeWriter
import runtime.EmptySlot
import runtime.Marker
import runtime.StateCell
import scrollcapture.Candidate
import scrollcapture.CandidateCollector
import scrolling.PackUtils
import semantics.SemanticActions
import semantics.SemanticKeys
import semantics.SemanticsEntry
import semantics.ScrollRange
import settings.ApiKeySectionContent
import settings.ModelSectionContent
import settings.SettingsScreenRestart
import settings.VoiceSectionContent
import settings.WritingSectionContent
import shapes.ShapeFactory
import state.ObservableList
import state.OffsetLambda
import styling.AutoAwesomeIcon
import styling.StopIconCache
import suspending.BaseStep
import suspending.InterceptableStep
import tasks.ResumeOnComplete
import text.CharSequences
import theme.AppPalette
import ui.Aligner
import ui.Alignments
import ui.EmptyChain
import ui.Materializer
import ui.ModifierChain
import units.IntBounds
import units.PackedConstraints
import values.FieldValue
import values.SharedUtils
import vector.CloseCommand
import vector.GroupElement
import vector.GroupParams
import vector.HorizontalLine
import vector.MoveTo
import vector.PathElement
import vector.RelativeHorizontal
import vector.RelativeVertical
import vector.VectorBuilder
import vector.VectorPainters
import vectors.GrowableArray
import vectorxml.VectorAttrs
import vectorxml.VectorXmlReader
import voice.VoiceLanguage
import app.voice.VoiceState
import voice.VoiceWritingMode
import widgets.AudioLevelDrawer
import widgets.ChipContent
import widgets.ChipRestart
import widgets.InfoDialogContent
import widgets.InfoDialogRestart
import widgets.LicenseDialogContent
import widgets.LicenseDialogRestart
import widgets.MicButtonRestart
import widgets.SecondaryButtonContent
import widgets.SecondaryButtonRestart
import widgets.SectionCardContent
import widgets.SectionCardRestart
import widgets.SectionRevealEffect
import widgets.SlideOffsetLambda
import widgets.SpinLayerBlock
import widgets.StatusCardContent
import widgets.StatusCardRestart
import widgets.SwitchRowRestart
import xmlcompat.ColorStateLists
import xmlcompat.XmlAttrs
import org.xmlpull.v1.XmlPullParserException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException

abstract class UiHelpersLibrary {
    companion object {
        /**
         * Validates the half-open range [fromIndex, toIndex) against size. Bounds are checked
         * before order, so the exception type depends on which rule fails first. For example,
         * fromIndex 5 and toIndex 3 with size 10 pass the bounds test and throw
         * IllegalArgumentException, while toIndex 11 with size 10 throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            // Equal indexes are accepted and denote an empty range.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(Shared.formatRange("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
            }
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is not allowed.
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            // The check uses this process's own pid and uid, so it answers for the app itself and
            // not for a binder caller.
            val myPid = android.os.Process.myPid()
            val myUid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            val checkPermission = context.checkPermission(permission, myPid, myUid)
            // The result starts at -1 and is raised to 0 only after the permission check passes.
            // Every early return before that point keeps the denied value.
            var result = -1
            // A value of -1 from checkPermission means denial. Any other value goes on to the
            // app-op check.
            if (checkPermission != -1) {
                val op = AppOpsManager.permissionToOp(permission)
                // A permission with no matching app op is granted on the runtime check alone, and
                // control falls straight to result = 0.
                if (op != null) {
                    // When the context reports no package name, the first package registered for
                    // the uid is used instead. A uid with no packages returns -1 (denied).
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = android.os.Process.myUid()
                    val currentPackage = context.packageName
                    var mode: Int
                    // Picks the branch by package identity. If packageName came from the context
                    // it equals currentPackage and the local check runs. If it was filled from
                    // getPackagesForUid, currentPackage is null, Objects.equals fails, and the
                    // proxy-note branch runs.
                    if (currentUid == myUid && Objects.equals(currentPackage, packageName)) {
                        val appOps = context.getSystemService(AppOpsManager::class.java)
                        val callingUid = Binder.getCallingUid()
                        // The op is checked first for the binder calling uid, and a missing
                        // AppOpsManager counts as mode 1. Only when that returns 0 is it checked
                        // again for the app's own uid and op package name, so both checks must
                        // allow it.
                        mode = appOps?.checkOpNoThrow(op, callingUid, packageName) ?: 1
                        if (mode == 0) {
                            val opPackageName = context.opPackageName
                            mode = appOps?.checkOpNoThrow(op, myUid, opPackageName) ?: 1
                        }
                    } else {
                        // The non-null assertion throws NullPointerException if the service is
                        // unavailable. The local branch instead falls back to mode 1.
                        mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                    }
                    // Any mode other than 0 is reported as -2, whichever of the two checks
                    // produced it.
                    if (mode != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        /**
         * Splits the packed size into its high 32 bits (width) and low 32 bits (height). Each is
         * passed to MiscUtils.clamp with that axis's min and max from the packed constraints, and
         * the two ints are repacked in the same order with PackUtils.packInts.
         */
        @JvmStatic
        fun constrainSize(constraints: Long, size: Long): Long {
            return PackUtils.packInts(
                MiscUtils.clamp((size shr 32).toInt(), PackedConstraints.minWidth(constraints), PackedConstraints.maxWidth(constraints)),
                MiscUtils.clamp((size and 0xffffffffL).toInt(), PackedConstraints.minHeight(constraints), PackedConstraints.maxHeight(constraints))
            )
        }

        /**
         * Fits each bound of other into this constraints' range on the same axis, then repacks
         * through createCheckedConstraints. That call throws only if the clamped values break its
         * min, max and sign rules.
         */
        @JvmStatic
        fun constrainConstraints(constraints: Long, other: Long): Long {
            return createCheckedConstraints(
                MiscUtils.clamp(PackedConstraints.minWidth(other), PackedConstraints.minWidth(constraints), PackedConstraints.maxWidth(constraints)),
                MiscUtils.clamp(PackedConstraints.maxWidth(other), PackedConstraints.minWidth(constraints), PackedConstraints.maxWidth(constraints)),
                MiscUtils.clamp(PackedConstraints.minHeight(other), PackedConstraints.minHeight(constraints), PackedConstraints.maxHeight(constraints)),
                MiscUtils.clamp(PackedConstraints.maxHeight(other), PackedConstraints.minHeight(constraints), PackedConstraints.maxHeight(constraints))
            )
        }

        /**
         * Height counterpart of constrainWidth: clamps into the constraints' min and max height.
         */
        @JvmStatic
        fun constrainHeight(height: Int, constraints: Long): Int {
            return MiscUtils.clamp(height, PackedConstraints.minHeight(constraints), PackedConstraints.maxHeight(constraints))
        }

        /**
         * Clamps a single width into the min and max width stored in the packed constraints.
         */
        @JvmStatic
        fun constrainWidth(width: Int, constraints: Long): Int {
            return MiscUtils.clamp(width, PackedConstraints.minWidth(constraints), PackedConstraints.maxWidth(constraints))
        }

        /**
         * All four edges are inclusive, so a point exactly on the right or bottom edge counts as
         * inside.
         */
        @JvmStatic
        fun containsPoint(rect: BoundsRect, x: Float, y: Float): Boolean {
            val left = rect.left
            return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
        }

        /**
         * Applies the same inclusive edge test as containsPoint.
         */
        @JvmStatic
        fun isInsideRect(rect: BoundsRect, x: Float, y: Float): Boolean {
            val left = rect.left
            return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
        }

        /**
         * Packs four bounds into one Long: 2 low bits select a layout, and min and max on each
         * axis share the remaining 62 bits. Width gets 13, 15, 16 or 18 bits from bitsNeeded and
         * height gets whatever width leaves. Maxes are stored as value + 1, so 0 can mean
         * unbounded. Callers that need validation go through createCheckedConstraints; this method
         * checks only that both dimensions fit.
         */
        @JvmStatic
        fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // An unbounded max is stored as 0, so the width of its field is sized from the min
            // instead.
            val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits = bitsNeeded(heightValue)
            val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits = bitsNeeded(widthValue)
            // Each of the min pair and the max pair needs widthBits + heightBits bits, and 2
            // layout bits plus 31 + 31 fills exactly 64. For example, width 1000 (13 bits) with
            // height 200000 (18 bits) sums to 31 and fits. Width 40000 (16) with height 40000 (16)
            // sums to 32 and throws.
            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException(
                    "Can't represent a width of $widthValue and height of $heightValue in Constraints"
                )
            }
            val maxWidthPlusOne = maxWidth + 1
            // Sign trick: for a bounded max, max + 1 is positive, (x shr 31) is 0 and its inverse
            // keeps every bit. For Int.MAX_VALUE, max + 1 overflows to a negative value, (x shr
            // 31) is -1, its inverse is 0, and the stored field becomes 0. Since bitsNeeded caps a
            // 13-bit max at 8190, max + 1 is at most 8191 and still fits.
            val encodedMaxWidth = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
            val maxHeightPlusOne = maxHeight + 1
            val encodedMaxHeight = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
            var focus = 0
            // Maps the width field size to the 2-bit layout code: 13 bits gives 0, 15 gives 1, 16
            // gives 2 and 18 gives 3.
            if (widthBits != 13) {
                if (widthBits != 18) {
                    if (widthBits != 15) {
                        if (widthBits == 16) {
                            focus = 2
                        }
                    } else {
                        focus = 1
                    }
                } else {
                    focus = 3
                }
            }
            // The shift is the extra width bits beyond 13: code 0 gives 0, code 1 gives 2, code 2
            // gives 3 and code 3 gives 5.
            val shift = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
            // Layout: bits 0-1 hold the code, minWidth starts at bit 2 and minHeight at 15 +
            // shift; the max width field starts at bit 33 and the max height field at 46 + shift.
            // For an 18-bit width, minHeight starts at 20 (2 + 18) and max height at 51 (33 + 18).
            // Fields are ORed without masks, so each value must already fit its width.
            return (encodedMaxWidth.toLong() shl 33) or (focus.toLong() or (minWidth.toLong() shl 2)) or
                (minHeight.toLong() shl (shift + 15)) or (encodedMaxHeight.toLong() shl (shift + 46))
        }

        /**
         * Builds the starting continuation for running block with receiver, completing into
         * completion. A BaseStep block creates its own step through create. Any other Fn2 is
         * wrapped, using EmptyContextWrapper when the completion's context is
         * EmptyContext.INSTANCE and ContextWrapper otherwise. The result is not passed through
         * intercepted.
         */
        @JvmStatic
        fun createUnintercepted(receiver: Resumable, completion: Resumable, block: Fn2): Resumable {
            val result: Resumable
            if (block is BaseStep) {
                result = block.create(receiver, completion)
            } else {
                val context = completion.context
                result = if (context === EmptyContext.INSTANCE) {
                    EmptyContextWrapper(completion, receiver, block)
                } else {
                    ContextWrapper(completion, context, block, receiver)
                }
            }
            return result
        }

        /**
         * Starts a mutable list with initial room for 10 elements. buildList later marks it
         * read-only.
         */
        @JvmStatic
        fun newListBuilder(): GrowableList {
            return GrowableList(10)
        }

        // Segments are separated by \u0001\u0001; \u0001\u0010 encodes \u0000 and \u0001\u0011 encodes \u0001.
        @JvmStatic
        fun decodeResourcePath(encoded: String): DocumentPath {
            // Every encoded path ends with the two-character terminator, so the length must be at
            // least 2. A length of exactly 2 must be the terminator alone and decodes to the empty
            // path.
            val length = encoded.length
            AssertUtils.hardAssert(length >= 2, "Invalid path \"%s\"", encoded)
            val segments: List<String>
            if (length == 2) {
                AssertUtils.hardAssert(
                    encoded[0] == '\u0001' && encoded[1] == '\u0001',
                    "Non-empty path \"%s\" had length 2", encoded
                )
                segments = Collections.emptyList()
            } else {
                // lastStart is the last index where a two-character separator or escape can begin,
                // which keeps encoded[separator + 1] in range.
                val lastStart = encoded.length - 2
                val parsed = ArrayList<String>()
                val builder = StringBuilder()
                var start = 0
                while (start < length) {
                    val separator = encoded.indexOf('\u0001', start)
                    if (separator < 0 || separator > lastStart) {
                        throw IllegalArgumentException(MixedHelpers.concat("Invalid encoded resource path: \"", encoded, "\""))
                    }
                    val next = separator + 1
                    when (encoded[next]) {
                        '\u0001' -> {
                            var segment = encoded.substring(start, separator)
                            if (builder.length != 0) {
                                builder.append(segment)
                                segment = builder.toString()
                                builder.setLength(0)
                            }
                            parsed.add(segment)
                        }
                        '\u0010' -> {
                            builder.append(encoded.substring(start, separator))
                            builder.append('\u0000')
                        }
                        '\u0011' -> builder.append(encoded.substring(start, next))
                        else -> throw IllegalArgumentException(MixedHelpers.concat("Invalid encoded resource path: \"", encoded, "\""))
                    }
                    // Steps past the two-character separator or escape to the next piece of text.
                    start = separator + 2
                }
                segments = parsed
            }
            // A decoded empty list maps to the shared DocumentPath.EMPTY instead of a new
            // instance.
            return if (segments.isEmpty()) DocumentPath.EMPTY else DocumentPath(segments)
        }

        @JvmStatic
        fun encodeResourcePath(path: SegmentedPath): String {
            val builder = StringBuilder()
            val size = path.segments.size
            for (index in 0 until size) {
                // The separator goes before each segment only once something has been written, so
                // the first segment has none.
                if (builder.length > 0) {
                    builder.append('\u0001')
                    builder.append('\u0001')
                }
                val segment = path.segmentAt(index)
                val segmentLength = segment.length
                for (position in 0 until segmentLength) {
                    val ch = segment[position]
                    if (ch != '\u0000') {
                        if (ch != '\u0001') {
                            builder.append(ch)
                        } else {
                            builder.append('\u0001')
                            builder.append('\u0011')
                        }
                    } else {
                        builder.append('\u0001')
                        builder.append('\u0010')
                    }
                }
            }
            return builder.append('\u0001').append('\u0001').toString()
        }

        /**
         * Plain equality of two ints.
         */
        @JvmStatic
        fun sameValue(first: Int, second: Int): Boolean {
            return first == second
        }

        /**
         * Reads the __local_write_time__ field of a sentinel map value. getFieldOrThrow makes a
         * missing field throw rather than return null.
         */
        @JvmStatic
        fun getLocalWriteTime(value: FieldValue): Timestamp {
            return value.getMapValue().getFieldOrThrow("__local_write_time__").getTimestampValue()
        }

        /**
         * From API 34 the lookup goes through BundleCompat34 with the key. Below that the untyped
         * getParcelable result is kept only if it is an IntentResult, so a missing key or any
         * other type gives null.
         */
        @JvmStatic
        fun getParcelableResult(key: String, bundle: Bundle): Any? {
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleCompat34.getParcelable(key, bundle)
            }
            val type = IntentResult::class.java
            val parcelable = bundle.getParcelable<Parcelable>(key)
            return if (!type.isInstance(parcelable)) null else parcelable
        }

        // The holder is kept in the view's tag under a fixed resource id.
        @JvmStatic
        fun getPoolingHolder(view: View): ListenerHolder {
            // The holder is created on first access and stored back, so later calls on the same
            // view return that same instance.
            var holder = view.getTag(2131230795) as ListenerHolder?
            if (holder == null) {
                holder = ListenerHolder()
                view.setTag(2131230795, holder)
            }
            return holder
        }

        /**
         * Returns the __previous_value__ field, or null when it is absent. When that field is
         * itself a server-timestamp sentinel, the method recurses into it and follows the chain to
         * the first value that is not a sentinel. isServerTimestamp(null) is false, so the
         * non-null assertion is reached only for a present field.
         */
        @JvmStatic
        fun getPreviousValue(value: FieldValue): FieldValue? {
            val previous = value.getMapValue().getFieldOrNull("__previous_value__")
            return if (isServerTimestamp(previous)) getPreviousValue(previous!!) else previous
        }

        /**
         * Only an InterceptableStep can be intercepted. Any other continuation, or a step whose
         * intercepted() returns null, comes back unchanged.
         */
        @JvmStatic
        fun intercepted(continuation: Resumable): Resumable {
            var result = continuation
            val step = continuation as? InterceptableStep
            if (step != null) {
                val interceptedValue = step.intercepted()
                if (interceptedValue != null) {
                    result = interceptedValue
                }
            }
            return result
        }

        /**
         * True only when value is non-null and its map holds a __type__ field whose string value
         * is server_timestamp.
         */
        @JvmStatic
        fun isServerTimestamp(value: FieldValue?): Boolean {
            val type = if (value == null) null else value.getMapValue().getFieldOrNull("__type__")
            return type != null && "server_timestamp" == type.getStringValue()
        }

        /**
         * Returns an immutable one-element list; null is accepted as the element.
         */
        @JvmStatic
        fun singletonListOf(item: Any?): List<Any?> {
            return Collections.singletonList(item)
        }

        /**
         * Shifts every bound by horizontal on width and vertical on height, flooring each result
         * at 0. For example, width min 10 and max 100 with horizontal -20 becomes min 0 and max
         * 80. The result is revalidated, so a positive shift of a min past its bounded max throws.
         */
        @JvmStatic
        fun offsetConstraints(horizontal: Int, vertical: Int, constraints: Long): Long {
            var minWidth = PackedConstraints.minWidth(constraints) + horizontal
            if (minWidth < 0) {
                minWidth = 0
            }
            var maxWidth = PackedConstraints.maxWidth(constraints)
            // Unbounded maxes are left at Int.MAX_VALUE. Adding to them would overflow and lose
            // the unbounded marker.
            if (maxWidth != Int.MAX_VALUE) {
                maxWidth += horizontal
                if (maxWidth < 0) {
                    maxWidth = 0
                }
            }
            var minHeight = PackedConstraints.minHeight(constraints) + vertical
            if (minHeight < 0) {
                minHeight = 0
            }
            var maxHeight = PackedConstraints.maxHeight(constraints)
            if (maxHeight != Int.MAX_VALUE) {
                val shifted = maxHeight + vertical
                maxHeight = if (shifted >= 0) shifted else 0
            }
            return createCheckedConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * mask marks omitted arguments: bit 1 sets horizontal to 0 and bit 2 sets vertical to 0.
         * For example, mask 3 leaves the constraints unshifted apart from revalidation.
         */
        @JvmStatic
        fun offsetConstraintsDefault(constraints: Long, horizontal: Int, vertical: Int, mask: Int): Long {
            return offsetConstraints(if ((mask and 1) != 0) 0 else horizontal, if ((mask and 2) != 0) 0 else vertical, constraints)
        }

        // Loads a vector drawable (parsed from XML and cached per theme) or a bitmap drawable as a painter.
        @JvmStatic
        fun painterResource(id: Int, composer: ComposeWriter): PainterBase {
            // Reading the configuration local makes this call depend on configuration changes,
            // even though the value is not used.
            val context = composer.consume(AndroidLocals.CONTEXT) as Context
            composer.consume(AndroidLocals.CONFIGURATION)
            val resources = context.resources
            val valueCache = composer.consume(AndroidLocals.TYPED_VALUE_CACHE) as TypedValueCache
            // Each id's TypedValue is resolved once and kept in a shared cache local. Lookup and
            // insert both run while holding the cache's monitor.
            val value: TypedValue = synchronized(valueCache) {
                var cached = valueCache.map.get(id) as TypedValue?
                if (cached == null) {
                    cached = TypedValue()
                    // Passing true resolves references, so value.string holds the final file path
                    // used to choose the branch below.
                    resources.getValue(id, cached, true)
                    val map = valueCache.map
                    val slot = map.insertSlot(id)
                    val values = map.values
                    map.keys[slot] = id
                    values[slot] = cached
                }
                cached
            }
            val string = value.string
            val painter: PainterBase
            // A path ending in .xml takes the vector branch and anything else the bitmap branch.
            // Each branch opens its own replace group, so switching kinds between compositions
            // does not mix their slots.
            if (string != null && CharSequences.endsWith(string, ".xml")) {
                composer.startReplaceGroup(-803040357)
                val theme = context.theme
                val changingConfigurations = value.changingConfigurations
                val vectorCache = composer.consume(AndroidLocals.VECTOR_CACHE) as VectorCache
                // Entries are keyed by theme and id and held through weak references, so an entry
                // that has been collected is parsed again.
                val key = VectorCacheKey(theme, id)
                val reference = vectorCache.cache.get(key) as WeakReference<*>?
                var entry: VectorCacheEntry? = if (reference != null) reference.get() as VectorCacheEntry? else null
                if (entry == null) {
                    val xml = resources.getXml(id)
                    // Advances to the first start tag (event 2) or the end of the document (event
                    // 1). Reaching the end first throws.
                    var next = xml.next()
                    while (next != 2 && next != 1) {
                        next = xml.next()
                    }
                    if (next != 2) {
                        throw XmlPullParserException("No start tag found")
                    }
                    if (xml.name != "vector") {
                        throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                    }
                    val set = Xml.asAttributeSet(xml)
                    val reader = VectorXmlReader(xml)
                    val vectorAttrs = VectorAttrs.VECTOR
                    // With no theme, attributes resolve against the resources alone. With a theme,
                    // theme attribute references in the XML resolve as well.
                    val array = if (theme == null) resources.obtainAttributes(set, vectorAttrs)
                    else theme.obtainStyledAttributes(set, vectorAttrs, 0, 0)
                    // updateConfig runs after each read so the reader accumulates the typed
                    // array's changing-configuration flags.
                    reader.updateConfig(array.changingConfigurations)
                    // autoMirrored is read only when the attribute is present in the XML;
                    // otherwise it is false.
                    val autoMirrored = if (!XmlAttrs.has(xml, "autoMirrored")) false else array.getBoolean(5, false)
                    reader.updateConfig(array.changingConfigurations)
                    val viewportWidth = reader.getNamedFloat(array, "viewportWidth", 7, 0.0f)
                    val viewportHeight = reader.getNamedFloat(array, "viewportHeight", 8, 0.0f)
                    // Both viewport sizes must be strictly positive. An absent attribute reads as
                    // 0 and throws here.
                    if (viewportWidth <= 0.0f) {
                        throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                    }
                    if (viewportHeight <= 0.0f) {
                        throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                    }
                    // Width and height are read in pixels from indexes 3 and 2 and are converted
                    // to dp further down.
                    val width = array.getDimension(3, 0.0f)
                    reader.updateConfig(array.changingConfigurations)
                    val height = array.getDimension(2, 0.0f)
                    reader.updateConfig(array.changingConfigurations)
                    val tint: Long
                    // Tint resolution: an attribute-reference value (TypedValue type 2) means no
                    // tint. A literal color in the TypedValue color range 28 to 31 becomes a
                    // single-color list, and any other value is inflated as a ColorStateList
                    // resource. An inflation error is logged and also means no tint. Only the
                    // list's default color is kept.
                    if (array.hasValue(1)) {
                        val tintValue = TypedValue()
                        array.getValue(1, tintValue)
                        if (tintValue.type == 2) {
                            tint = ColorValue.UNSPECIFIED
                        } else {
                            val list: ColorStateList?
                            if (XmlAttrs.has(xml, "tint")) {
                                val resolved = TypedValue()
                                array.getValue(1, resolved)
                                val type = resolved.type
                                if (type == 2) {
                                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: $resolved")
                                }
                                if (type >= 28 && type <= 31) {
                                    list = ColorStateList.valueOf(resolved.data)
                                } else {
                                    val arrayResources = array.resources
                                    val resourceId = array.getResourceId(1, 0)
                                    list = try {
                                        ColorStateLists.inflate(arrayResources, arrayResources.getXml(resourceId), theme)
                                    } catch (e: Exception) {
                                        Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                        null
                                    }
                                }
                            } else {
                                list = null
                            }
                            reader.updateConfig(array.changingConfigurations)
                            tint = if (list != null) ColorMath.fromArgb(list.defaultColor) else ColorValue.UNSPECIFIED
                        }
                    } else {
                        tint = ColorValue.UNSPECIFIED
                    }
                    // Maps the XML tintMode value to the builder's mode code. An absent value (-1)
                    // and any unlisted value both become 5; for example 14 becomes 13 and 16
                    // becomes 12.
                    val tintModeValue = array.getInt(6, -1)
                    reader.updateConfig(array.changingConfigurations)
                    val tintMode = when (tintModeValue) {
                        -1 -> 5
                        3 -> 3
                        5 -> 5
                        9 -> 9
                        14 -> 13
                        15 -> 14
                        16 -> 12
                        else -> 5
                    }
                    // Converts pixels to dp by dividing by density. For example, a 48 px width at
                    // density 2.0 gives a default width of 24.
                    val defaultWidth = width / resources.displayMetrics.density
                    val defaultHeight = height / resources.displayMetrics.density
                    // The typed array is recycled before any child element is read. Each group,
                    // path and clip-path obtains and recycles its own array.
                    array.recycle()
                    val builder = VectorBuilder(null, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, tintMode, autoMirrored, 1)
                    // Number of groups opened by clip-paths that must be closed with the enclosing group.
                    var clipGroups = 0
                    // Steps through the document until its end. An end tag stops the loop only
                    // once the depth has dropped below 1.
                    while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                        val parser = reader.parser
                        val eventType = parser.eventType
                        if (eventType != 2) {
                            // On a group end tag, the group and every clip-path group counted
                            // since the last group close are popped. Each popped entry is added as
                            // a GroupElement child of the entry beneath it. For example, a group
                            // holding two clip-paths pops three levels.
                            if (eventType == 3 && "group" == parser.name) {
                                val pops = clipGroups + 1
                                for (index in 0 until pops) {
                                    // Every mutation checks isConsumed first, because a builder
                                    // that has already been built must not be changed.
                                    if (builder.isConsumed) {
                                        Shortcuts.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    val stack = builder.nodes
                                    // The popped GroupParams is copied into an immutable
                                    // GroupElement carrying its transform, clip data and children.
                                    val popped = stack.removeAt(stack.size - 1) as GroupParams
                                    (stack.get(stack.size - 1) as GroupParams).children
                                        .add(GroupElement(popped.name, popped.rotation, popped.pivotX, popped.pivotY, popped.scaleX,
                                            popped.scaleY, popped.translationX, popped.translationY, popped.clipPathData, popped.children))
                                }
                                clipGroups = 0
                            }
                        } else {
                            val name = parser.name
                            if (name != null) {
                                // Starts empty for each tag; only path and clip-path replace it
                                // with parsed data. A plain group therefore always carries empty
                                // clip data.
                                var pathNodes: List<*> = EmptyLists.INSTANCE
                                val pathParser = reader.pathParser
                                when (name) {
                                    "group" -> {
                                        val groupAttrs = VectorAttrs.GROUP
                                        val groupArray = if (theme == null) resources.obtainAttributes(set, groupAttrs)
                                        else theme.obtainStyledAttributes(set, groupAttrs, 0, 0)
                                        reader.updateConfig(groupArray.changingConfigurations)
                                        val rotation = reader.getNamedFloat(groupArray, "rotation", 5, 0.0f)
                                        val pivotX = groupArray.getFloat(1, 0.0f)
                                        reader.updateConfig(groupArray.changingConfigurations)
                                        val pivotY = groupArray.getFloat(2, 0.0f)
                                        reader.updateConfig(groupArray.changingConfigurations)
                                        val scaleX = reader.getNamedFloat(groupArray, "scaleX", 3, 1.0f)
                                        val scaleY = reader.getNamedFloat(groupArray, "scaleY", 4, 1.0f)
                                        val translateX = reader.getNamedFloat(groupArray, "translateX", 6, 0.0f)
                                        val translateY = reader.getNamedFloat(groupArray, "translateY", 7, 0.0f)
                                        val groupName = groupArray.getString(0)
                                        reader.updateConfig(groupArray.changingConfigurations)
                                        // A missing name becomes an empty string rather than null.
                                        val safeName = groupName ?: ""
                                        groupArray.recycle()
                                        if (builder.isConsumed) {
                                            Shortcuts.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        // The group is pushed onto the stack and receives the
                                        // paths that follow until its end tag pops it.
                                        builder.nodes.add(GroupParams(safeName, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathNodes, 512))
                                    }
                                    "path" -> {
                                        val pathAttrs = VectorAttrs.PATH
                                        val pathArray = if (theme == null) resources.obtainAttributes(set, pathAttrs)
                                        else theme.obtainStyledAttributes(set, pathAttrs, 0, 0)
                                        reader.updateConfig(pathArray.changingConfigurations)
                                        // A path with no pathData attribute is rejected. One whose
                                        // attribute resolves to no string keeps the empty node
                                        // list.
                                        if (!XmlAttrs.has(parser, "pathData")) {
                                            throw IllegalArgumentException("No path data available")
                                        }
                                        val pathName = pathArray.getString(0)
                                        reader.updateConfig(pathArray.changingConfigurations)
                                        val safeName = pathName ?: ""
                                        val pathString = pathArray.getString(2)
                                        reader.updateConfig(pathArray.changingConfigurations)
                                        if (pathString != null) {
                                            pathNodes = PathDataParser.parse(pathParser, pathString)
                                        }
                                        val fill: ComplexColorValue = reader.getNamedComplexColor(pathArray, theme, "fillColor", 1)
                                        val fillAlpha = reader.getNamedFloat(pathArray, "fillAlpha", 12, 1.0f)
                                        // An absent strokeLineCap reads -1. Values 1 and 2 pass
                                        // through, and 0, -1 or any other value becomes 0.
                                        val lineCapValue = if (!XmlAttrs.has(reader.parser, "strokeLineCap")) -1 else pathArray.getInt(8, -1)
                                        reader.updateConfig(pathArray.changingConfigurations)
                                        val lineCap = if (lineCapValue != 0) {
                                            if (lineCapValue == 1) 1 else if (lineCapValue == 2) 2 else 0
                                        } else {
                                            0
                                        }
                                        val lineJoinValue = if (!XmlAttrs.has(reader.parser, "strokeLineJoin")) -1 else pathArray.getInt(9, -1)
                                        reader.updateConfig(pathArray.changingConfigurations)
                                        // A lineJoin of 0 stays 0 and 1 stays 1. Anything else,
                                        // including an absent attribute (-1), becomes 2.
                                        val lineJoin = if (lineJoinValue != 0) (if (lineJoinValue != 1) 2 else 1) else 0
                                        val miterLimit = reader.getNamedFloat(pathArray, "strokeMiterLimit", 10, 1.0f)
                                        val stroke: ComplexColorValue = reader.getNamedComplexColor(pathArray, theme, "strokeColor", 3)
                                        val strokeAlpha = reader.getNamedFloat(pathArray, "strokeAlpha", 11, 1.0f)
                                        val strokeWidth = reader.getNamedFloat(pathArray, "strokeWidth", 4, 1.0f)
                                        val trimEnd = reader.getNamedFloat(pathArray, "trimPathEnd", 6, 1.0f)
                                        val trimOffset = reader.getNamedFloat(pathArray, "trimPathOffset", 7, 0.0f)
                                        val trimStart = reader.getNamedFloat(pathArray, "trimPathStart", 5, 0.0f)
                                        // An absent fillType or 0 gives 0; any other value gives
                                        // 1.
                                        val fillTypeValue = if (!XmlAttrs.has(reader.parser, "fillType")) 0 else pathArray.getInt(13, 0)
                                        reader.updateConfig(pathArray.changingConfigurations)
                                        pathArray.recycle()
                                        val fillColor = fill.color
                                        val fillShader = fill.shader as Shader?
                                        val fillBrush: Fill? = if (fillShader != null || fillColor != 0) {
                                            if (fillShader != null) ShaderFill(fillShader) else SolidFill(ColorMath.fromArgb(fillColor))
                                        } else {
                                            null
                                        }
                                        val strokeColor = stroke.color
                                        val strokeShader = stroke.shader as Shader?
                                        val strokeBrush: Fill? = if (strokeShader != null || strokeColor != 0) {
                                            if (strokeShader != null) ShaderFill(strokeShader) else SolidFill(ColorMath.fromArgb(strokeColor))
                                        } else {
                                            null
                                        }
                                        val fillType = if (fillTypeValue == 0) 0 else 1
                                        if (builder.isConsumed) {
                                            Shortcuts.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        val stack = builder.nodes
                                        (stack.get(stack.size - 1) as GroupParams).children
                                            .add(PathElement(safeName, pathNodes, fillType, fillBrush, fillAlpha, strokeBrush, strokeAlpha,
                                                strokeWidth, lineCap, lineJoin, miterLimit, trimStart, trimEnd, trimOffset))
                                    }
                                    "clip-path" -> {
                                        val clipAttrs = VectorAttrs.CLIP_PATH
                                        val clipArray = if (theme == null) resources.obtainAttributes(set, clipAttrs)
                                        else theme.obtainStyledAttributes(set, clipAttrs, 0, 0)
                                        reader.updateConfig(clipArray.changingConfigurations)
                                        val clipName = clipArray.getString(0)
                                        reader.updateConfig(clipArray.changingConfigurations)
                                        val safeName = clipName ?: ""
                                        val pathString = clipArray.getString(1)
                                        reader.updateConfig(clipArray.changingConfigurations)
                                        if (pathString != null) {
                                            pathNodes = PathDataParser.parse(pathParser, pathString)
                                        }
                                        clipArray.recycle()
                                        if (builder.isConsumed) {
                                            Shortcuts.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        // A clip-path becomes an untransformed group carrying the
                                        // clip data. The counter lets the enclosing group's end
                                        // tag close it as well.
                                        builder.nodes.add(GroupParams(safeName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathNodes, 512))
                                        clipGroups++
                                    }
                                }
                            }
                        }
                        xml.next()
                    }
                    // The built image is cached weakly under (theme, id) together with the
                    // configuration mask from the resource's TypedValue.
                    entry = VectorCacheEntry(builder.build(), changingConfigurations)
                    vectorCache.cache.put(key, WeakReference(entry))
                }
                painter = VectorPainters.remember(entry.image, composer)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-802884675)
                val theme = context.theme
                // The non-short-circuit or makes every changed call run, so each one advances and
                // updates its own slot on every composition. The bitmap is reloaded when the path
                // string, id or theme changes.
                val stringChanged = composer.changed(string) or composer.changedInt(id)
                val invalid = composer.changed(theme) or stringChanged
                var cached = composer.rememberedValue()
                if (invalid || cached === EmptySlot.VALUE) {
                    try {
                        val drawable = resources.getDrawable(id, null)
                        // A drawable that is not a BitmapDrawable fails the cast. The error is
                        // rethrown as InternalStateError naming the path.
                        val bitmap = (drawable as BitmapDrawable).bitmap
                        cached = BitmapImage(bitmap)
                    } catch (e: Exception) {
                        throw InternalStateError("Error attempting to load resource: $string", e)
                    }
                    composer.updateRememberedValue(cached)
                }
                val image = cached as BitmapImage
                painter = BitmapImagePainter(image)
                composer.endGroup(false)
            }
            return painter
        }

        /**
         * Applies variation settings by setting the typeface and a formatted settings string on a
         * Paint, then reading the resulting typeface back. A null typeface gives null, and an
         * empty settings list returns the input unchanged. The settings string is built by
         * VariationFormatter with the context's density.
         */
        @JvmStatic
        fun applyFontVariations(typeface: Typeface?, settings: VariationSettings, context: Context): Typeface? {
            var result = typeface
            if (typeface == null) {
                result = null
            } else {
                val list = settings.settings
                if (!list.isEmpty()) {
                    // The Paint comes from the ThreadLocal in TypefaceHelper.PAINT and is created
                    // on first use per thread. Each call overwrites its typeface and settings.
                    val paintHolder = TypefaceHelper.PAINT as ThreadLocal<Paint?>
                    var paint = paintHolder.get()
                    if (paint == null) {
                        paint = Paint()
                        paintHolder.set(paint)
                    }
                    paint.typeface = typeface
                    val density = SharedUtils.densityOf(context)
                    paint.fontVariationSettings = AssertUtils.joinToString(list, null, VariationFormatter(density, 0), 31)
                    result = paint.typeface
                }
            }
            return result
        }

        /**
         * Turns targetState into a transition with Transitions.update and then delegates to
         * animatedContent. That call always passes EmptyChain, TOP_START and DEFAULT. The
         * modifier, alignment and contentKey arguments are only handed back unchanged on the skip
         * path and to the restart block.
         */
        @JvmStatic
        fun animatedIntContent(
            targetState: Int?, modifier: ModifierChain?, transitionSpec: Fn1, contentAlignment: Aligner?,
            label: String?, contentKey: Fn1?, content: ComposableBlock, composer: ComposeWriter, changedFlags: Int
        ) {
            composer.startRestartGroup(2132720749)
            // Bit 8 of changedFlags selects changedInstance instead of changed for targetState.
            // OR-ing 0x30, 0xc00 and 0x30000 fills the slots of the unchecked modifier, alignment
            // and contentKey parameters with fixed values.
            var dirty = (if ((changedFlags and 6) == 0) {
                (if (if ((changedFlags and 8) == 0) composer.changed(targetState) else composer.changedInstance(targetState)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }) or 0x30
            dirty = (if ((changedFlags and 0x180) == 0) dirty or (if (composer.changedInstance(transitionSpec)) 256 else 128) else dirty) or 0xc00
            dirty = (if ((changedFlags and 0x6000) == 0) dirty or (if (composer.changed(label)) 16384 else 8192) else dirty) or 0x30000
            if ((0x180000 and changedFlags) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 1048576 else 524288)
            }
            val usedModifier: ModifierChain?
            val usedAlignment: Aligner?
            val usedKey: Fn1?
            if ((0x92493 and dirty) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                usedModifier = modifier
                usedAlignment = contentAlignment
                usedKey = contentKey
            } else {
                val defaultModifier = EmptyChain.INSTANCE
                val defaultAlignment = Alignments.TOP_START
                val defaultKey = DefaultTransitions.DEFAULT
                // Builds changed flags for Transitions.update. targetState keeps slot 0, and
                // (dirty shr 9) and 0x70 moves the label slot from bits 13-15 into slot 1 at bits
                // 4-6.
                val transition = Transitions.update(targetState, label, composer, (dirty and 0xe) or ((dirty shr 9) and 0x70))
                // Realigns slots for animatedContent, which has no label. dirty and 0x1ff0 keeps
                // the modifier, spec and alignment slots in place. The shifted masks move
                // contentKey from bits 16-18 to 13-15 and content from bits 19-21 to 16-18.
                val shifted = dirty shr 3
                animatedContent(transition, defaultModifier, transitionSpec, defaultAlignment, defaultKey, content, composer,
                    (dirty and 0x1ff0) or (0xe000 and shifted) or (shifted and 0x70000))
                usedModifier = defaultModifier
                usedAlignment = defaultAlignment
                usedKey = defaultKey
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Registers a block that can re-run this call with its original arguments and
                // changed flags when the scope is invalidated.
                scope.block = AnimatedSwitchRestart(targetState, usedModifier, transitionSpec, usedAlignment, label, usedKey, content, changedFlags)
            }
        }

        /**
         * Completes the source with result on success. Otherwise it completes with the exception
         * built from status, and result is ignored.
         */
        @JvmStatic
        fun setResultOrApiException(status: Status, result: Any?, source: TaskCompletionSource<Any?>) {
            if (status.isSuccess) {
                source.setResult(result)
                return
            }
            source.setException(ApiExceptionUtil.fromStatus(status))
        }

        /**
         * Renders content for every state still visible during a transition, each keyed so its
         * content keeps its slots as states come and go. It remembers a content scope, the ordered
         * list of visible states and a map from each state to its remembered content lambda, all
         * recreated when the transition object changes. A size-animating modifier is added only
         * while the scope's transition runs with a non-null size change. Remembered values are
         * read in a fixed order, so adding or removing a read shifts every later slot.
         */
        @JvmStatic
        fun animatedContent(
            transition: StateTransition, modifier: ModifierChain, transitionSpec: Fn1, contentAlignment: Aligner,
            contentKey: Fn1, content: ComposableBlock, composer: ComposeWriter, changedFlags: Int
        ) {
            composer.startRestartGroup(-114689412)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(transition)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(transitionSpec)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(contentAlignment)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(contentKey)) 16384 else 8192)
            }
            if ((0x30000 and changedFlags) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 131072 else 65536)
            }
            // Skip pattern 74898 (0x12492) requires bit 0 clear and all six slots to report
            // unchanged.
            if ((0x12493 and dirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The layout direction is read so that changes to it recompose this group.
                composer.consume(Locals.LAYOUT_DIRECTION)
                // A value of 4 in slot 0 means the caller or changed() reported a new transition
                // object. Scope, list and map are then rebuilt.
                val transitionChanged = (dirty and 0xe) == 4
                val emptySlot = EmptySlot.VALUE
                var scopeValue = composer.rememberedValue()
                if (transitionChanged || scopeValue === emptySlot) {
                    scopeValue = ContentScope(transition, contentAlignment)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as ContentScope
                var listValue = composer.rememberedValue()
                if (transitionChanged || listValue === emptySlot) {
                    val initial = arrayOf(transition.currentState())
                    val list = ObservableList()
                    listValue = list
                    list.addAll(ArrayViews.asList(initial))
                    composer.updateRememberedValue(listValue)
                }
                val currentlyVisible = listValue as ObservableList
                var mapValue = composer.rememberedValue()
                if (transitionChanged || mapValue === emptySlot) {
                    mapValue = HashTable()
                    composer.updateRememberedValue(mapValue)
                }
                val contentMap = mapValue as HashTable
                // Keeps the current state visible; if it is missing, the list is reset to hold
                // only it.
                if (!currentlyVisible.contains(transition.currentState())) {
                    currentlyVisible.clear()
                    currentlyVisible.add(transition.currentState())
                }
                val current = transition.currentState()
                val targetHolder = transition.targetStateHolder
                // Once the transition settles (current equals target), the list collapses to the
                // single current state and the scope takes the latest alignment.
                if (current == targetHolder.value) {
                    if (currentlyVisible.size != 1 || currentlyVisible.get(0) != transition.currentState()) {
                        currentlyVisible.clear()
                        currentlyVisible.add(transition.currentState())
                    }
                    // The map is cleared unless it holds exactly one entry that is not the current
                    // state. The rebuild below then refills it.
                    if (contentMap.size != 1 || contentMap.containsKey(transition.currentState())) {
                        contentMap.clear()
                    }
                    scope.contentAlignment = contentAlignment
                }
                // Replace the entry with the same content key by the new target, or append it.
                if (transition.currentState() != targetHolder.value && !currentlyVisible.contains(targetHolder.value)) {
                    // The search compares content keys, not states, and index -1 means no visible
                    // state shares the target's key. For example, with visible [1, 2], key = state
                    // mod 2 and target 3, state 1 is replaced in place, giving [3, 2].
                    val iterator = currentlyVisible.listIterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if (contentKey.invoke(iterator.next()) == contentKey.invoke(targetHolder.value)) {
                            break
                        }
                        index++
                    }
                    if (index == -1) {
                        currentlyVisible.add(targetHolder.value)
                    } else {
                        currentlyVisible.set(index, targetHolder.value)
                    }
                }
                // When both target and current already have content lambdas, the map is reused;
                // otherwise it is rebuilt for every visible state. The two paths use different
                // replace-group keys so their slot tables stay apart.
                if (contentMap.containsKey(targetHolder.value) && contentMap.containsKey(transition.currentState())) {
                    composer.startReplaceGroup(915535767)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(912931457)
                    contentMap.clear()
                    val size = currentlyVisible.size
                    for (index in 0 until size) {
                        val stateForContent = currentlyVisible.get(index)
                        contentMap.put(stateForContent, Blocks.remember(885640742,
                            ContentItemLambda(transition, stateForContent, transitionSpec, scope, currentlyVisible, content), composer))
                    }
                    composer.endGroup(false)
                }
                // The transition spec is recomputed only when the transition segment or the scope
                // changes. Otherwise the remembered result is reused.
                val segment = transition.segment()
                val scopeChanged = composer.changed(scope)
                val specChanged = composer.changed(segment) or scopeChanged
                var specValue = composer.rememberedValue()
                if (specChanged || specValue === emptySlot) {
                    specValue = transitionSpec.invoke(scope) as TransitionSpecResult
                    composer.updateRememberedValue(specValue)
                }
                val spec = specValue as TransitionSpecResult
                val scopeChangedAgain = composer.changed(scope)
                var animatingValue = composer.rememberedValue()
                if (scopeChangedAgain || animatingValue === emptySlot) {
                    animatingValue = ComposeFns.mutableState(false, Marker.STRUCTURAL)
                    composer.updateRememberedValue(animatingValue)
                }
                val animating = animatingValue as StateCell
                val sizeChange = ComposeFns.updatedState(spec.sizeChange, composer)
                val scopeTransition = scope.transition
                // The animating flag becomes false as soon as the scope's transition settles and
                // true while it runs with a non-null size change. In any other case it keeps its
                // previous value.
                if (scopeTransition.currentState() == scopeTransition.targetStateHolder.value) {
                    animating.value = false
                } else if (sizeChange.value != null) {
                    animating.value = true
                }
                val isAnimating = animating.value as Boolean
                var sizeModifier: ModifierChain = EmptyChain.INSTANCE
                // While animating, size is driven by a deferred Int-size animation. Clipping is
                // added first when there is no size change or the change asks to clip.
                if (isAnimating) {
                    composer.startReplaceGroup(249037309)
                    val deferred = Transitions.deferred(scopeTransition, Converters.INT_SIZE, null, composer, 0, 2)
                    val deferredChanged = composer.changed(deferred)
                    var modifierValue = composer.rememberedValue()
                    if (deferredChanged || modifierValue === emptySlot) {
                        val change = sizeChange.value as SizeChange?
                        if (change == null || change.clip) {
                            sizeModifier = Shortcuts.clipToBounds(sizeModifier)
                        }
                        modifierValue = sizeModifier.then(SizeModifier(scope, deferred, sizeChange))
                        composer.updateRememberedValue(modifierValue)
                    }
                    sizeModifier = modifierValue as ModifierChain
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(249353726)
                    composer.endGroup(false)
                }
                val combined = modifier.then(sizeModifier)
                var policyValue = composer.rememberedValue()
                // The measure policy is remembered once with no keys, so it keeps the scope it was
                // first created with.
                if (policyValue === emptySlot) {
                    policyValue = ContentMeasurePolicy(scope)
                    composer.updateRememberedValue(policyValue)
                }
                val measurePolicy = policyValue as ContentMeasurePolicy
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = Materializer.materialize(composer, combined)
                val factory = NodeSetters.CONSTRUCTOR
                // Emits the layout node: it is created while inserting and reused otherwise. Then
                // the policy, locals, key hash and modifier are set, and the key hash is written
                // only when it differs from the remembered one.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeFns.setNodeValue(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
                ComposeFns.setNodeValue(composer, locals, NodeSetters.SET_LOCALS)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Shared.updateCompoundKey(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeFns.setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                composer.startReplaceGroup(-1491001814)
                val size = currentlyVisible.size
                for (index in 0 until size) {
                    val stateForContent = currentlyVisible.get(index)
                    // Each visible state's content sits in a movable group keyed by its content
                    // key, so its state follows it when its position in the list changes.
                    composer.startMovableGroup(contentKey.invoke(stateForContent), 1908315325, 0, null)
                    val itemContent = contentMap.get(stateForContent) as Fn2?
                    if (itemContent == null) {
                        composer.startReplaceGroup(-971711888)
                    } else {
                        composer.startReplaceGroup(1908317105)
                        itemContent.invoke(composer, 0)
                    }
                    composer.endGroup(false)
                    composer.endGroup(false)
                }
                composer.endGroup(false)
                // Closes the replace group of the items and then the layout node opened by
                // startNode.
                composer.endGroup(true)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = AnimatedContentRestart(transition, modifier, transitionSpec, contentAlignment, contentKey, content, changedFlags)
            }
        }

        /**
         * Reduces both dimensions by the same inset, floored at 0. For example, a 10 by 4 size
         * with inset 6 becomes 4 by 0.
         */
        @JvmStatic
        fun shrinkSize(inset: Float, size: Long): Long {
            return packSize(Math.max(0.0f, PackedSize.width(size) - inset), Math.max(0.0f, PackedSize.height(size) - inset))
        }

        /**
         * Enforces the rules packConstraints relies on: max at least min on each axis and
         * non-negative mins. Whether the values fit their bit fields is checked later, in
         * packConstraints.
         */
        @JvmStatic
        fun createCheckedConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            if (maxWidth < minWidth) {
                Shortcuts.throwIllegalArgument("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
            }
            if (maxHeight < minHeight) {
                Shortcuts.throwIllegalArgument("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
            }
            if (!(minWidth >= 0 && minHeight >= 0)) {
                Shortcuts.throwIllegalArgument("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
            }
            return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * Only indexes below the array length are cleared; larger ones are ignored without error.
         */
        @JvmStatic
        fun clearSlot(index: Int, array: Array<Any?>) {
            if (index < array.size) {
                array[index] = null
            }
        }

        /**
         * mins are always 0. mask bit 2 leaves maxWidth unbounded and bit 8 leaves maxHeight
         * unbounded. For example, mask 10 gives constraints that are unbounded on both axes.
         */
        @JvmStatic
        fun constraintsWithDefaults(maxWidth: Int, maxHeight: Int, mask: Int): Long {
            return createCheckedConstraints(0, if ((mask and 2) != 0) Int.MAX_VALUE else maxWidth, 0,
                if ((mask and 8) != 0) Int.MAX_VALUE else maxHeight)
        }

        /**
         * Stores raw float bits, with width in the high 32 bits and height in the low 32. Masking
         * height stops its sign extension from overwriting width; for example, -1f has its sign
         * bit set and would otherwise fill the upper half with ones.
         */
        @JvmStatic
        fun packSize(width: Float, height: Float): Long {
            val widthBits = java.lang.Float.floatToRawIntBits(width).toLong()
            return (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL) or (widthBits shl 32)
        }

        /**
         * The argument order is value, message, condition. The message is formatted with value
         * only when condition is false.
         */
        @JvmStatic
        fun checkState(value: Any?, message: String?, condition: Boolean) {
            if (!condition) {
                throw InternalStateError(SharedUtils.formatMessage(message, value))
            }
        }

        // Walks the semantics tree and reports every visible, vertically scrollable node.
        @JvmStatic
        fun collectScrollCandidates(node: SemanticsEntry, depth: Int, collector: CandidateCollector) {
            // Depth-first walk with an explicit stack. Children are appended and taken from the
            // end, so the last child is visited first.
            val pending = GrowableArray(arrayOfNulls<SemanticsEntry>(16))
            var children = node.children(false, false, false)
            outer@ while (true) {
                pending.addAll(pending.size, children)
                while (pending.isNotEmpty()) {
                    val child = pending.removeAt(pending.size - 1) as SemanticsEntry
                    // A node that is not shown, or that carries the HIDDEN key, is dropped
                    // together with its whole subtree.
                    if (NodeChecks.isShown(child)) {
                        val hiddenKey = SemanticKeys.HIDDEN
                        val config = child.config
                        val entries = config.entries
                        if (entries.containsKey(hiddenKey)) {
                            continue
                        }
                        val coordinator = child.coordinator()
                        if (coordinator == null) {
                            Shortcuts.throwMissingState("Expected semantics node to have a coordinator.")
                        }
                        val bounds = Coordinates.boundsInWindow(coordinator)
                        val left = Math.round(bounds.left)
                        val top = Math.round(bounds.top)
                        val right = Math.round(bounds.right)
                        val bottom = Math.round(bounds.bottom)
                        val viewportBounds = IntBounds(left, top, right, bottom)
                        // A node whose rounded window bounds have zero width or height is skipped
                        // together with its subtree.
                        if (left < right && top < bottom) {
                            val scrollBy = config.entries.get(SemanticActions.SCROLL_BY) as Fn2?
                            val scrollRange = entries.get(SemanticKeys.VERTICAL_RANGE) as ScrollRange?
                            if (scrollBy != null && scrollRange != null && (scrollRange.maxValue.invoke() as Number).toFloat() > 0.0f) {
                                val nextDepth = depth + 1
                                collector.invoke(Candidate(child, nextDepth, viewportBounds, coordinator))
                                collectScrollCandidates(child, nextDepth, collector)
                                continue
                            }
                            // Any other visible node contributes its children. The outer loop
                            // appends them on top of the remaining siblings without raising the
                            // depth.
                            children = child.children(false, false, false)
                            continue@outer
                        }
                    }
                }
                return
            }
        }

        /**
         * Calls block directly with a BaseStep stub built around completion, using the lighter
         * stub when the context is EmptyContext.INSTANCE. Whatever block returns comes back
         * unchanged, including a suspension marker.
         */
        @JvmStatic
        fun invokeWithWrappedContinuation(block: Fn2, receiver: Any?, completion: Resumable): Any? {
            val context = completion.context
            val wrapped: BaseStep = if (context === EmptyContext.INSTANCE) EmptyContextStub(completion) else ContextStub(completion, context)
            return block.invoke(receiver, wrapped)
        }

        /**
         * Uses the same layout as packSize: x in the high 32 bits and y in the low 32, with y
         * masked against sign extension.
         */
        @JvmStatic
        fun packOffset(x: Float, y: Float): Long {
            val xBits = java.lang.Float.floatToRawIntBits(x).toLong()
            return (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (xBits shl 32)
        }

        // Largest value the other dimension may take when this one needs the given number of bits.
        @JvmStatic
        fun maxForOtherDimension(size: Int): Int {
            // The thresholds match bitsNeeded, and each result is 2^n - 2 for the bits left over.
            // A stored max is value + 1, which must fit in n bits. For example, size 1000 needs 13
            // bits, leaving 18, so the result is 262142; size 40000 needs 16, leaving 15, so the
            // result is 32766.
            val result: Int
            if (size < 8191) {
                result = 262142
            } else if (size < 32767) {
                result = 65534
            } else if (size < 65535) {
                result = 32766
            } else {
                if (size >= 262143) {
                    throw IllegalArgumentException(MixedHelpers.concatWithInt("Can't represent a size of ", size, " in Constraints"))
                }
                result = 8190
            }
            return result
        }

        /**
         * A task that is already complete returns at once: its exception is rethrown, cancellation
         * throws CancellationException, and otherwise the result is returned. A pending task
         * suspends on a cancellable continuation that a completion listener resumes. getResult
         * then returns the suspension marker or a ready value.
         */
        @JvmStatic
        fun awaitTask(task: Task<Any?>, continuation: Resumable): Any? {
            val result: Any?
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                result = task.result
            } else {
                val cancellable = SuspendContinuation(1, intercepted(continuation))
                cancellable.initCancellability()
                task.addOnCompleteListener(DirectExecutor.INSTANCE, ResumeOnComplete(cancellable))
                result = cancellable.getResult()
            }
            return result
        }

        // Suspends until no pointer of the current event is still pressed.
        @JvmStatic
        suspend fun awaitAllUp(scope: PointerScope) {
            // The event that is already current is checked before any wait, so the call returns at
            // once if nothing is pressed. Otherwise each later event is awaited in the Final pass.
            var changes = scope.node.currentEvent.changes as List<*>
            while (true) {
                var anyPressed = false
                for (index in 0 until changes.size) {
                    if ((changes[index] as PointerChange).pressed) {
                        anyPressed = true
                        break
                    }
                }
                if (!anyPressed) {
                    return
                }
                val event = scope.awaitEvent(PointerStage.Final)
                changes = event.changes as List<*>
            }
        }

        /**
         * Runs block inside the host's awaitScope through a ScopeBlock. The suspension marker is
         * passed on when the call suspends; otherwise Unit is returned.
         */
        @JvmStatic
        fun repeatGestures(scope: PointerInputHost, block: Fn2, continuation: Resumable): Any? {
            val context = continuation.context
            val outcome = scope.awaitScope(ScopeBlock(context, block, null), continuation)
            if (outcome === CoroutineMarker.COROUTINE_SUSPENDED) {
                return outcome
            }
            return UnitValue.INSTANCE
        }

        // Trace section names are limited to 127 characters.
        @JvmStatic
        fun beginTraceSection(name: String) {
            // Longer names are cut to their first 127 characters instead of being passed through
            // whole.
            Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
        }

        /**
         * Values 0 to 8190 need 13 bits, up to 32766 need 15, up to 65534 need 16 and up to 262142
         * need 18. Anything larger returns 255, so any sum with it exceeds 31 and packConstraints
         * throws.
         */
        @JvmStatic
        fun bitsNeeded(size: Int): Int {
            return if (size < 8191) 13 else if (size < 32767) 15 else if (size < 65535) 16 else if (size < 262143) 18 else 255
        }

        /**
         * Marks the builder read-only after checkMutable. An empty builder is swapped for the
         * shared GrowableList.EMPTY, so the object returned is not always the argument.
         */
        @JvmStatic
        fun buildList(builder: GrowableList): GrowableList {
            builder.checkMutable()
            builder.readOnly = true
            return if (builder.length <= 0) GrowableList.EMPTY else builder
        }

        /**
         * Check for element access: valid indexes run from 0 to size - 1, so size 0 rejects every
         * index.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(Shared.formatRange("index: ", index, size, ", size: "))
            }
        }

        /**
         * Check for positions: size itself is valid, so index 3 with size 3 passes and index 4
         * throws.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(Shared.formatRange("index: ", index, size, ", size: "))
            }
        }
    }
}
