/*
 * Collects the app's Compose UI builders: mic button, cards, switch row, chip, dialogs and the
 * settings screen, plus the Result failure helpers and openUrl. (The library helpers once copied
 * here, for index checks, packed constraints, resource paths, coroutine wrappers and the like, are
 * kept unchanged in UiHelpersLibrary.kt, outside the build.) Every composable builder opens a restart
 * group, builds a dirty mask from the caller's changed flags, then either skips or emits nodes,
 * and finally registers a restart block holding its original arguments. The card builders read
 * remembered slots in a fixed order, so reads, replace groups and node starts must not be
 * reordered. Other files call the builders by other names; those are at the end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.errors

import app.bengali.AiWritingMode
import ai.GeminiModel
import ai.TranslateDirection
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import animation.Anim
import animation.AnimatedValues
import base.Shortcuts
import checks.AssertUtils
import collection.Shared
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import connection.ConnectionTestState
import dialogs.DialogOptions
import fonts.WeightValue
import functions.Fn0
import functions.Fn1
import functions.Fn2
import graphics.ColorMath
import graphics.ColorValue
import graphics.Gradient
import graphics.SolidFill
import helpers.MixedHelpers
import interaction.PressCollector
import lambdas.Blocks
import lambdas.ComposableBlock
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.RowScopes
import layout.Rows
import layout.Spacers
import material.ColorSchemes
import material.IconViews
import material.Surfaces
import material.TextStyleSet
import material.Texts
import material.ThemeColors
import material.ToggleColors
import material.TypographyLocals
import math.MiscUtils
import motion.EnterMotion
import motion.Fades
import motion.MotionData
import motion.SlideSpec
import nodes.NodeSetters
import outcome.Failure
import overlays.DialogHelpers
import platform.AndroidLocals
import runtime.ComposeFns
import runtime.ComposeWriter
import runtime.EmptySlot
import runtime.Marker
import runtime.StateCell
import runtime.block
import runtime.changedBool
import runtime.changedFloat
import runtime.changedInt
import runtime.currentLocals
import runtime.endGroup
import runtime.isSkipping
import scrolling.PackUtils
import settings.ApiKeySectionContent
import settings.ModelSectionContent
import settings.SettingsScreenRestart
import settings.VoiceSectionContent
import settings.WritingSectionContent
import shapes.ShapeFactory
import state.OffsetLambda
import styling.AutoAwesomeIcon
import styling.StopIconCache
import theme.AppPalette
import ui.Alignments
import ui.EmptyChain
import ui.Materializer
import ui.ModifierChain
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import functions.fn0
import functions.fn1
import vector.CloseCommand
import vector.HorizontalLine
import vector.MoveTo
import vector.RelativeHorizontal
import vector.RelativeVertical
import vector.VectorBuilder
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
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.Shape

abstract class UiHelpers {
    companion object {
        @JvmField
        var appContext: Context? = null

        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * Wraps a throwable as a failure value. throwOnFailure rethrows it, and
         * areAnimationsDisabled detects it with Failure.isFailure.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            return Failure.of(exception)
        }

        // True when the system animator duration scale is 0; read once and remembered.
        @JvmStatic
        fun areAnimationsDisabled(composer: ComposeWriter): Boolean {
            composer.startReplaceGroup(1007529138)
            val context = composer.consume(AndroidLocals.CONTEXT) as Context
            composer.startReplaceGroup(-1412242874)
            var cached = composer.rememberedValue()
            if (cached === EmptySlot.VALUE) {
                var outcome: Any
                // Any throwable from reading the setting is captured as a Failure, which is then
                // treated as animations enabled (false).
                try {
                    outcome = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f) == 0.0f
                } catch (e: Throwable) {
                    outcome = createFailure(e)
                }
                // The value is remembered without keys, so it is read once for this call site and
                // kept for the life of the composition.
                cached = if (Failure.isFailure(outcome)) false else outcome as Boolean
                composer.updateRememberedValue(cached)
            }
            val disabled = cached as Boolean
            composer.endGroup(false)
            composer.endGroup(false)
            return disabled
        }

        /**
         * Draws the voice button as an outer box holding a pulsing halo, then either a live
         * waveform or a static ring, then a gradient circle whose icon follows voiceState.
         * Ordinals 0, 1 and 2 pick the accent, recording and processing colors, gradients and
         * icons; any other ordinal throws NoWhenBranchMatchedException. Three infinite animations (pulse
         * scale, pulse alpha and spin) run from one shared infinite transition.
         */
        @JvmStatic
        fun VoiceStatusIndicator(voiceState: VoiceState, level: Float, waveAmplitude: Float, onClick: Fn0, composer: ComposeWriter, changedFlags: Int) {
            composer.startRestartGroup(-1100854576)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(voiceState)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedFloat(level)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedFloat(waveAmplitude)) 256 else 128)
            }
            val flags = if ((changedFlags and 0xc00) == 0) dirty or (if (composer.changedInstance(onClick)) 2048 else 1024) else dirty
            // Skip pattern 1170 (0x492) requires all four slots to report unchanged and bit 0 to
            // be clear.
            if ((flags and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // With animations disabled, the pulse target is 1 and the spin target 0, so scale
                // and rotation stay still. The alpha fade still animates.
                val reduceMotion = areAnimationsDisabled(composer)
                val infinite = Anim.infinite("studio_mic_anim", composer, 0)
                // Recording pulses wider (up to 1.48) and twice as fast (750 ms) as the other
                // states (1.24 and 1500 ms).
                val pulseTarget = if (reduceMotion) 1.0f else if (voiceState == VoiceState.RECORDING) 1.48f else 1.24f
                val recording = VoiceState.RECORDING
                val pulseDuration = if (voiceState == recording) 750 else 1500
                val easing = FastOutSlowInEasing
                val pulseScale = Anim.animateFloat(infinite, 1.0f, pulseTarget,
                    Anim.repeatable(Anim.tween(pulseDuration, 0, easing, 2), 1, 4), "pulse_scale", composer, 28728, 0)
                // The halo fades from 0.55 alpha while recording, or 0.3 otherwise, down to 0 on
                // each cycle.
                val alphaStart = if (voiceState == recording) 0.55f else 0.3f
                val pulseAlpha = Anim.animateFloat(infinite, alphaStart, 0.0f,
                    Anim.repeatable(Anim.tween(if (voiceState == recording) 750 else 1500, 0, easing, 2), 1, 4), "pulse_alpha", composer, 29064, 0)
                val spinTarget = if (reduceMotion) 0.0f else 360.0f
                val spin = Anim.animateFloat(infinite, 0.0f, spinTarget,
                    Anim.repeatable(Anim.tween(1200, 0, LinearEasing, 2), 1, 4), "processing_spin", composer, 28728, 0)
                val accent: Long = when (voiceState.ordinal) {
                    0 -> AppPalette.ACCENT
                    1 -> AppPalette.RECORDING
                    2 -> AppPalette.PROCESSING
                    else -> throw NoWhenBranchMatchedException()
                }
                val gradient: Gradient = when (voiceState.ordinal) {
                    0 -> Gradient(0, 0L, 9187343241974906880L,
                        listOf(ColorValue(AppPalette.ACCENT), ColorValue(AppPalette.ACCENT_END)))
                    1 -> Gradient(0, 0L, 9187343241974906880L,
                        listOf(ColorValue(AppPalette.RECORDING), ColorValue(AppPalette.RECORDING_END)))
                    2 -> Gradient(0, 0L, 9187343241974906880L,
                        listOf(ColorValue(AppPalette.PROCESSING), ColorValue(AppPalette.PROCESSING_END)))
                    else -> throw NoWhenBranchMatchedException()
                }
                val center = Alignments.CENTER
                val empty = EmptyChain.INSTANCE
                val outerModifier = c_2.h(empty, 116f)
                val outerPolicy = Boxes.measurePolicy(center, false)
                val outerKeyHash = composer.compoundKeyHash
                val outerLocals = composer.currentLocals()
                val outerMaterialized = Materializer.materialize(composer, outerModifier)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                ComposeFns.setNodeValue(composer, outerPolicy, setPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                ComposeFns.setNodeValue(composer, outerLocals, setLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                    Shared.updateCompoundKey(outerKeyHash, composer, outerKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                ComposeFns.setNodeValue(composer, outerMaterialized, setModifier)
                // While recording, the halo scale grows with the input level. For example, level
                // 0.8 gives 0.8 * 0.25 + 1 = 1.2, which multiplies the current pulse scale.
                val levelScale = if (voiceState == recording) level * 0.25f + 1.0f else 1.0f
                val pulseModifier = DialogHelpers.scale(c_2.h(empty, 76f), (pulseScale.state.value as Number).toFloat() * levelScale)
                val circle = ShapeFactory.CIRCLE
                Boxes.box(androidx.compose.foundation.a_2.b(Shortcuts.clip(pulseModifier, circle),
                    ColorValue.withAlpha((pulseAlpha.state.value as Number).toFloat(), accent), ColorMath.RECTANGLE), composer, 0)
                val emptySlot = EmptySlot.VALUE
                // The waveform replaces the ring only while recording with a positive amplitude;
                // an amplitude of 0 shows the ring.
                if (voiceState == recording && waveAmplitude > 0.0f) {
                    composer.startReplaceGroup(-851987388)
                    val waveModifier = c_2.h(empty, 90f)
                    composer.startReplaceGroup(-1967144450)
                    // (flags and 0x380) == 256 means the waveAmplitude slot reported a change, so
                    // the drawer is rebuilt with the new amplitude.
                    val amplitudeChanged = (flags and 0x380) == 256
                    var drawValue = composer.rememberedValue()
                    if (amplitudeChanged || drawValue === emptySlot) {
                        drawValue = AudioLevelDrawer(waveAmplitude)
                        composer.updateRememberedValue(drawValue)
                    }
                    val draw = drawValue as Fn1
                    composer.endGroup(false)
                    Shortcuts.canvas(waveModifier, draw, composer, 6)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-851600477)
                    Boxes.box(border(Shortcuts.clip(c_2.h(empty, 84f), circle), 1.5f,
                        ColorValue.withAlpha(0.45f, accent), circle), composer, 0)
                    composer.endGroup(false)
                }
                val buttonBase = androidx.compose.foundation.a_2.a(Shortcuts.clip(c_2.h(empty, 72f), circle), gradient)
                val white = ColorValue.WHITE
                // The border is applied over the clipped gradient circle, and onClick is attached
                // to the result.
                val buttonModifier = androidx.compose.foundation.a_2.e(border(buttonBase, 2f, ColorValue.withAlpha(0.25f, white), circle),
                    false, null, onClick, 7)
                val innerPolicy = Boxes.measurePolicy(center, false)
                val innerKeyHash = composer.compoundKeyHash
                val innerLocals = composer.currentLocals()
                val innerMaterialized = Materializer.materialize(composer, buttonModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeFns.setNodeValue(composer, innerPolicy, setPolicy)
                ComposeFns.setNodeValue(composer, innerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    Shared.updateCompoundKey(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                ComposeFns.setNodeValue(composer, innerMaterialized, setModifier)
                // Each state shows its own icon with a fixed content description.
                when (voiceState.ordinal) {
                    0 -> {
                        composer.startReplaceGroup(-304133374)
                        IconViews.icon(MiscUtils.micIcon(),
                            "\u09ad\u09df\u09c7\u09b8 \u09ae\u09be\u0987\u0995 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8",
                            c_2.h(empty, 34f), white, composer, 3504, 0)
                        composer.endGroup(false)
                    }
                    1 -> {
                        composer.startReplaceGroup(-303862558)
                        // The stop icon is built once and stored in StopIconCache.stop, so every
                        // later call reuses the same vector.
                        var stopIcon = StopIconCache.stop
                        if (stopIcon == null) {
                            // Square stop icon: M6,6 h12 v12 H6 z
                            val iconBuilder = VectorBuilder("Filled.Stop", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = SolidFill(ColorValue.BLACK)
                            val commands = ArrayList<Any>(32)
                            commands.add(MoveTo(6.0f, 6.0f))
                            commands.add(RelativeHorizontal(12.0f))
                            commands.add(RelativeVertical(12.0f))
                            commands.add(HorizontalLine(6.0f))
                            commands.add(CloseCommand.INSTANCE)
                            VectorBuilder.addPath(iconBuilder, commands, fill)
                            stopIcon = iconBuilder.build()
                            StopIconCache.stop = stopIcon
                        }
                        IconViews.icon(stopIcon,
                            "\u09b0\u09c7\u0995\u09b0\u09cd\u09a1\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8",
                            c_2.h(empty, 34f), white, composer, 3504, 0)
                        composer.endGroup(false)
                    }
                    2 -> {
                        composer.startReplaceGroup(-303587743)
                        val sparkle = AutoAwesomeIcon.get()
                        val iconTint = ColorMath.fromArgbLong(4280161280L)
                        val iconModifier = c_2.h(empty, 32f)
                        composer.startReplaceGroup(-2087994225)
                        // The layer block is rebuilt only when composer.changed(spin) reports a
                        // different animation object.
                        val spinChanged = composer.changed(spin)
                        var layerValue = composer.rememberedValue()
                        if (spinChanged || layerValue === emptySlot) {
                            layerValue = SpinLayerBlock(spin, 0)
                            composer.updateRememberedValue(layerValue)
                        }
                        val layerBlock = layerValue as Fn1
                        composer.endGroup(false)
                        IconViews.icon(sparkle, "AI \u09b0\u09bf\u09ab\u09be\u0987\u09a8 \u099a\u09b2\u099b\u09c7",
                            androidx.compose.ui.graphics.a_2.a(iconModifier, layerBlock), iconTint, composer, 3120, 0)
                        composer.endGroup(false)
                    }
                    else -> {
                        composer.startReplaceGroup(-2088021783)
                        composer.endGroup(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                // Closes the inner button node first, then the outer box node.
                composer.endGroup(true)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = MicButtonRestart(voiceState, level, waveAmplitude, onClick, changedFlags)
            }
        }

        /**
         * Rethrows the wrapped exception of a Failure; any other value passes silently.
         */
        @JvmStatic
        fun throwOnFailure(result: Any?) {
            Failure.throwOnFailure(result)
        }

        /**
         * Shows the info dialog, tracking only onDismiss. The skip test therefore looks only at
         * bit 0 and slot 0.
         */
        @JvmStatic
        fun UpgradeDialog(onDismiss: Fn0, composer: ComposeWriter, changedFlags: Int) {
            composer.startRestartGroup(-1543306092)
            val dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changedInstance(onDismiss)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((dirty and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidLocals.CONTEXT) as Context
                val darkTheme = composer.consume(AppPalette.LOCAL_DARK_THEME) as Boolean
                // (dirty and 0xe) forwards onDismiss's slot. 0x1b0 puts the value 3 into slots 1
                // and 2, marking the options and content arguments as needing no change check.
                DialogHelpers.dialog(onDismiss, DialogOptions(3),
                    Blocks.remember(153846941, InfoDialogContent(0, onDismiss, context, darkTheme), composer),
                    composer, (dirty and 0xe) or 0x1b0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = InfoDialogRestart(onDismiss, changedFlags)
            }
        }

        /**
         * Outlined clickable surface with rounded corners. defaults bit 4 marks highlighted as
         * omitted, which gives false. The modifier is not checked and is not applied; only
         * onClick's slot is forwarded.
         */
        @JvmStatic
        fun ActionButton(onClick: Fn0, modifier: ModifierChain?, highlighted: Boolean, composer: ComposeWriter, changedFlags: Int, defaults: Int) {
            composer.startRestartGroup(-812403175)
            val base = if ((changedFlags and 6) == 0) {
                (if (composer.changedInstance(onClick)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            var dirty = base or 0x30
            val highlightDefault = defaults and 4
            var isHighlighted = highlighted
            if (highlightDefault != 0) {
                dirty = base or 0x1b0
            } else if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBool(highlighted)) 256 else 128)
            }
            val usedModifier: ModifierChain?
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                usedModifier = modifier
            } else {
                val defaultModifier = EmptyChain.INSTANCE
                if (highlightDefault != 0) {
                    isHighlighted = false
                }
                val darkTheme = composer.consume(AppPalette.LOCAL_DARK_THEME) as Boolean
                composer.startReplaceGroup(990491969)
                // Dark theme uses a fixed container color; the light theme uses the theme surface.
                val container = if (darkTheme) ColorMath.fromArgbLong(2854103355L)
                else (composer.consume(ColorSchemes.LOCAL) as ThemeColors).surface
                composer.endGroup(false)
                composer.startReplaceGroup(990494895)
                val borderColor = if (darkTheme) AppPalette.DARK_BORDER
                else ColorValue.withAlpha(0.55f, (composer.consume(ColorSchemes.LOCAL) as ThemeColors).outline)
                composer.endGroup(false)
                val shape = ShapeFactory.rounded(14f)
                val stroke = AssertUtils.borderStroke(1f, borderColor)
                Surfaces.clickableSurface(onClick, c_2.a, false, shape, container, 0L, 0.0f, stroke, null,
                    Blocks.remember(-1170119964, SecondaryButtonContent(isHighlighted, darkTheme), composer), composer, dirty and 0xe, 740)
                usedModifier = defaultModifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SecondaryButtonRestart(onClick, usedModifier, isHighlighted, changedFlags, defaults)
            }
        }

        /**
         * Rounded status surface with seven tracked parameters. The skip test requires every slot
         * unchanged (pattern 0x92492). The border is the accent at 45 percent alpha when passed,
         * otherwise the theme outline at 50 percent.
         */
        @JvmStatic
        fun statusCard(
            number: String?, title: String?, description: String?, status: String?, passed: Boolean, actionLabel: String?,
            onActionClick: Fn0, composer: ComposeWriter, changedFlags: Int
        ) {
            composer.startRestartGroup(-2127580057)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(number)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(title)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(description)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(status)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedBool(passed)) 16384 else 8192)
            }
            if ((0x30000 and changedFlags) == 0) {
                dirty = dirty or (if (composer.changed(actionLabel)) 131072 else 65536)
            }
            val flags = if ((0x180000 and changedFlags) == 0) dirty or (if (composer.changedInstance(onActionClick)) 1048576 else 524288) else dirty
            if ((flags and 0x92493) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val darkTheme = composer.consume(AppPalette.LOCAL_DARK_THEME) as Boolean
                composer.startReplaceGroup(-936489992)
                // Dark theme uses a fixed container color; the light theme uses surfaceVariant at
                // 65 percent alpha.
                val container = if (darkTheme) ColorMath.fromArgbLong(2569417801L)
                else ColorValue.withAlpha(0.65f, (composer.consume(ColorSchemes.LOCAL) as ThemeColors).surfaceVariant)
                composer.endGroup(false)
                composer.startReplaceGroup(-936486273)
                val borderBase: Long
                val borderAlpha: Float
                if (passed) {
                    borderBase = AppPalette.ACCENT
                    borderAlpha = 0.45f
                } else {
                    borderBase = (composer.consume(ColorSchemes.LOCAL) as ThemeColors).outline
                    borderAlpha = 0.5f
                }
                val borderColor = ColorValue.withAlpha(borderAlpha, borderBase)
                composer.endGroup(false)
                val shape = ShapeFactory.rounded(14f)
                val stroke = AssertUtils.borderStroke(1f, borderColor)
                Surfaces.surface(c_2.a, shape, container, 0L, 0.0f, 0.0f, stroke,
                    Blocks.remember(1437749548, StatusCardContent(passed, onActionClick, number, title, description, status, actionLabel), composer),
                    composer, 12582918, 56)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = StatusCardRestart(number, title, description, status, passed, actionLabel, onActionClick, changedFlags)
            }
        }

        /**
         * Card that enters through an enter motion once a launched effect sets its visible state,
         * and scales to 0.97 while pressed. defaults bit 2 marks subtitle as omitted (null) and
         * bit 8 marks revealIndex as omitted (0). The modifier is not checked; EmptyChain is
         * passed to the content.
         */
        @JvmStatic
        fun sectionCard(
            title: String, subtitle: String?, modifier: ModifierChain?, revealIndex: Int, content: ComposableBlock,
            composer: ComposeWriter, changedFlags: Int, defaults: Int
        ) {
            composer.startRestartGroup(-1291993270)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(title)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            val subtitleDefault = defaults and 2
            var usedSubtitle: String?
            if (subtitleDefault != 0) {
                dirty = dirty or 0x30
                usedSubtitle = subtitle
            } else if ((changedFlags and 0x30) == 0) {
                usedSubtitle = subtitle
                dirty = dirty or (if (composer.changed(subtitle)) 32 else 16)
            } else {
                usedSubtitle = subtitle
            }
            var flags = dirty or 0x180
            val indexDefault = defaults and 8
            var usedIndex = revealIndex
            if (indexDefault != 0) {
                flags = dirty or 0xd80
            } else if ((changedFlags and 0xc00) == 0) {
                flags = flags or (if (composer.changedInt(revealIndex)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                flags = flags or (if (composer.changedInstance(content)) 16384 else 8192)
            }
            val usedModifier: ModifierChain?
            if ((flags and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                usedModifier = modifier
            } else {
                if (subtitleDefault != 0) {
                    usedSubtitle = null
                }
                val defaultModifier = EmptyChain.INSTANCE
                if (indexDefault != 0) {
                    usedIndex = 0
                }
                val reduceMotion = areAnimationsDisabled(composer)
                composer.startReplaceGroup(2139049880)
                var visibleValue = composer.rememberedValue()
                val emptySlot = EmptySlot.VALUE
                val policy = Marker.STRUCTURAL
                if (visibleValue === emptySlot) {
                    // With animations disabled the card starts visible, so it appears without
                    // waiting for the effect.
                    visibleValue = ComposeFns.mutableState(reduceMotion, policy)
                    composer.updateRememberedValue(visibleValue)
                }
                val visible = visibleValue as StateCell
                composer.endGroup(false)
                val indexKey: Int? = usedIndex
                val motionKey: Boolean? = reduceMotion
                composer.startReplaceGroup(2139052831)
                // (flags and 0x1c00) == 2048 means the revealIndex slot changed. Together with a
                // change in reduceMotion, it rebuilds the effect block.
                val effectChanged = ((flags and 0x1c00) == 2048) or composer.changedBool(reduceMotion)
                var effectValue = composer.rememberedValue()
                if (effectChanged || effectValue === emptySlot) {
                    effectValue = SectionRevealEffect(reduceMotion, usedIndex, visible, null)
                    composer.updateRememberedValue(effectValue)
                }
                val effect = effectValue as Fn2
                composer.endGroup(false)
                // The reveal effect restarts whenever revealIndex or reduceMotion changes.
                ComposeFns.launchedEffectWithKeys(indexKey, motionKey, effect, composer)
                val darkTheme = composer.consume(AppPalette.LOCAL_DARK_THEME) as Boolean
                composer.startReplaceGroup(2139059571)
                val container = if (darkTheme) ColorMath.fromArgbLong(3424528699L)
                else (composer.consume(ColorSchemes.LOCAL) as ThemeColors).surface
                composer.endGroup(false)
                composer.startReplaceGroup(2139062496)
                val borderColor = if (darkTheme) AppPalette.DARK_BORDER
                else ColorValue.withAlpha(0.7f, (composer.consume(ColorSchemes.LOCAL) as ThemeColors).outline)
                var interactionValue = MixedHelpers.nextReplaceGroup(composer, false, 2139065974)
                if (interactionValue === emptySlot) {
                    interactionValue = MutableInteractionSource()
                    composer.updateRememberedValue(interactionValue)
                }
                val interactions = interactionValue as MutableInteractionSource
                composer.endGroup(false)
                var pressedValue = composer.rememberedValue()
                if (pressedValue === emptySlot) {
                    pressedValue = ComposeFns.mutableState(false, policy)
                    composer.updateRememberedValue(pressedValue)
                }
                val pressed = pressedValue as StateCell
                var collectValue = composer.rememberedValue()
                if (collectValue === emptySlot) {
                    collectValue = PressCollector(interactions, pressed, null)
                    composer.updateRememberedValue(collectValue)
                }
                // The press collector runs in an effect keyed on the interaction source and writes
                // the pressed state.
                ComposeFns.launchedEffect(composer, interactions, collectValue as Fn2)
                // Press scale targets 0.97 while pressed unless animations are disabled, and moves
                // there on a spring.
                val pressScale = AnimatedValues.floatAsState(if ((pressed.value as Boolean) && !reduceMotion) 0.97f else 1.0f,
                    Anim.spring(0.8f, 0.0f, null, 6), "card_press_scale", composer, 3120, 20)
                val isVisible = visible.value as Boolean
                composer.startReplaceGroup(2139078161)
                val enter: EnterMotion
                // With animations disabled the enter motion is a 0 ms fade. Otherwise it is a 220
                // ms fade plus a spring slide whose offset comes from the remembered
                // SlideOffsetLambda.
                if (reduceMotion) {
                    enter = Fades.fadeIn(Anim.tween(0, 0, null, 6), 2)
                } else {
                    val fade = Fades.fadeIn(Anim.tween(220, 0, null, 6), 2)
                    val spring = Anim.spring(0.8f, 400.0f, null, 4)
                    composer.startReplaceGroup(2139084506)
                    var offsetValue = composer.rememberedValue()
                    if (offsetValue === emptySlot) {
                        offsetValue = SlideOffsetLambda(0)
                        composer.updateRememberedValue(offsetValue)
                    }
                    val offset = offsetValue as Fn1
                    composer.endGroup(false)
                    val slideOffset = OffsetLambda(3, offset)
                    enter = fade.plus(EnterMotion(MotionData(null, SlideSpec(slideOffset, spring), null, null, false, null, 61)))
                }
                composer.endGroup(false)
                androidx.compose.animation.a_2.b(isVisible, null, enter, null, null,
                    Blocks.remember(352357746,
                        SectionCardContent(defaultModifier, pressScale, container, borderColor, darkTheme, title, usedSubtitle, content), composer),
                    composer, 196608)
                usedModifier = defaultModifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SectionCardRestart(title, usedSubtitle, usedModifier, usedIndex, content, changedFlags, defaults)
            }
        }

        /**
         * Row holding a weighted column of title and subtitle, a spacer, then a switch. Checked
         * colors are fixed (white thumb, accent track), and the disabled colors are theme tokens
         * at reduced alpha composited over the surface.
         */
        @JvmStatic
        fun SettingsToggle(title: String?, subtitle: String, checked: Boolean, onCheckedChange: Fn1, composer: ComposeWriter, changedFlags: Int) {
            composer.startRestartGroup(1728204288)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(title)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(subtitle)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBool(checked)) 256 else 128)
            }
            val flags = if ((changedFlags and 0xc00) == 0) dirty or (if (composer.changedInstance(onCheckedChange)) 2048 else 1024) else dirty
            if ((flags and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val empty = EmptyChain.INSTANCE
                val rowModifier = b_2.h(c_2.a, 0.0f, 4f, 1)
                val centerVertically = Alignments.CENTER_VERTICALLY
                val rowPolicy = Rows.measurePolicy(Arrangements.START, centerVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val rowMaterialized = Materializer.materialize(composer, rowModifier)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                ComposeFns.setNodeValue(composer, rowPolicy, setPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                ComposeFns.setNodeValue(composer, rowLocals, setLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    Shared.updateCompoundKey(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                ComposeFns.setNodeValue(composer, rowMaterialized, setModifier)
                val weighted = RowScopes.INSTANCE.weighted(empty, true)
                val columnPolicy = Columns.measurePolicy(Arrangements.spacedBy(2f), Alignments.START, composer, 6)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocals()
                val columnMaterialized = Materializer.materialize(composer, weighted)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeFns.setNodeValue(composer, columnPolicy, setPolicy)
                ComposeFns.setNodeValue(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    Shared.updateCompoundKey(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposeFns.setNodeValue(composer, columnMaterialized, setModifier)
                val typographyLocal = TypographyLocals.LOCAL
                val titleStyle = (composer.consume(typographyLocal) as TextStyleSet).titleStyle
                val weight = WeightValue.EMPHASIS
                val colorsLocal = ColorSchemes.LOCAL
                Texts.text(title, null, (composer.consume(colorsLocal) as ThemeColors).onSurface, 0L, null, weight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composer, (flags and 0xe) or 0x30000, 0, 65498)
                val subtitleStyle = (composer.consume(typographyLocal) as TextStyleSet).subtitleStyle
                // (flags shr 3) and 0xe moves the subtitle's slot from bits 4-6 into the text's
                // slot 0.
                Texts.text(subtitle, null, (composer.consume(colorsLocal) as ThemeColors).onSurfaceVariant, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, (flags shr 3) and 0xe, 0, 65530)
                // Closes the column node before the spacer and switch are added to the row.
                composer.endGroup(true)
                Spacers.spacer(composer, c_2.k(12f))
                val checkedThumb = ColorValue.WHITE
                val checkedTrack = AppPalette.ACCENT
                val transparent = ColorValue.TRANSPARENT
                val checkedIcon = ColorSchemes.tokenColor(11, composer)
                val uncheckedThumb = ColorSchemes.tokenColor(24, composer)
                val uncheckedTrack = ColorSchemes.tokenColor(39, composer)
                val uncheckedBorder = ColorSchemes.tokenColor(24, composer)
                val uncheckedIcon = ColorSchemes.tokenColor(39, composer)
                val surface = (composer.consume(colorsLocal) as ThemeColors).surface
                val disabledCheckedThumb = ColorMath.compositeOver(ColorValue.withAlpha(1.0f, ColorSchemes.tokenColor(35, composer)), surface)
                val disabledCheckedTrack = ColorMath.compositeOver(ColorValue.withAlpha(0.12f, ColorSchemes.tokenColor(18, composer)),
                    (composer.consume(colorsLocal) as ThemeColors).surface)
                val disabledCheckedIcon = ColorMath.compositeOver(ColorValue.withAlpha(0.38f, ColorSchemes.tokenColor(18, composer)),
                    (composer.consume(colorsLocal) as ThemeColors).surface)
                val disabledUncheckedThumb = ColorMath.compositeOver(ColorValue.withAlpha(0.38f, ColorSchemes.tokenColor(18, composer)),
                    (composer.consume(colorsLocal) as ThemeColors).surface)
                val disabledUncheckedTrack = ColorMath.compositeOver(ColorValue.withAlpha(0.12f, ColorSchemes.tokenColor(39, composer)),
                    (composer.consume(colorsLocal) as ThemeColors).surface)
                val disabledUncheckedBorder = ColorMath.compositeOver(ColorValue.withAlpha(0.12f, ColorSchemes.tokenColor(18, composer)),
                    (composer.consume(colorsLocal) as ThemeColors).surface)
                val disabledUncheckedIcon = ColorMath.compositeOver(ColorValue.withAlpha(0.38f, ColorSchemes.tokenColor(39, composer)),
                    (composer.consume(colorsLocal) as ThemeColors).surface)
                androidx.compose.material3.a_2.a(checked, onCheckedChange, null, null, false,
                    ToggleColors(checkedThumb, checkedTrack, transparent, checkedIcon, uncheckedThumb, uncheckedTrack, uncheckedBorder,
                        uncheckedIcon, disabledCheckedThumb, disabledCheckedTrack, transparent, disabledCheckedIcon, disabledUncheckedThumb,
                        disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon),
                    null, composer, (flags shr 6) and 0x7e)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SwitchRowRestart(title, subtitle, checked, onCheckedChange, changedFlags)
            }
        }

        /**
         * Pill chip whose container, text and border colors come from one of four fixed sets
         * chosen by active and dark theme.
         */
        @JvmStatic
        fun StatusBadge(label: String, active: Boolean, composer: ComposeWriter, changedFlags: Int) {
            composer.startRestartGroup(1419567243)
            val dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(label)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            val flags = if ((changedFlags and 0x30) == 0) dirty or (if (composer.changedBool(active)) 32 else 16) else dirty
            if ((flags and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val darkTheme = composer.consume(AppPalette.LOCAL_DARK_THEME) as Boolean
                val container = if (active && darkTheme) ColorValue.withAlpha(0.16f, AppPalette.ACCENT)
                else if (active && !darkTheme) ColorMath.fromArgbLong(4292342500L)
                else if (!active && darkTheme) ColorMath.fromArgb(687827819) else ColorMath.fromArgbLong(4294962158L)
                val textColor = if (active && darkTheme) AppPalette.ACCENT_LIGHT
                else if (active && !darkTheme) AppPalette.ACCENT_END
                else if (!active && darkTheme) ColorMath.fromArgbLong(4294937216L) else ColorMath.fromArgbLong(4290190364L)
                val borderColor = if (active && darkTheme) ColorValue.withAlpha(0.35f, AppPalette.ACCENT)
                else if (active && !darkTheme) ColorValue.withAlpha(0.3f, AppPalette.ACCENT_MUTED)
                else if (!active && darkTheme) ColorMath.fromArgb(1442802539) else ColorMath.fromArgb(1152850972)
                Surfaces.surface(null, ShapeFactory.pill(), container, 0L, 0.0f, 0.0f, AssertUtils.borderStroke(1f, borderColor),
                    Blocks.remember(-487779418, ChipContent(label, textColor), composer), composer, 12582912, 57)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ChipRestart(label, changedFlags, active)
            }
        }

        /**
         * Shows the license dialog for a snapshot. The locked flag computed here is passed to the
         * content together with both callbacks.
         */
        @JvmStatic
        fun LicenseScreen(snapshot: LicenseStatusSnapshot, onOpenUpgrade: Fn0, onDismiss: Fn0, composer: ComposeWriter, changedFlags: Int) {
            composer.startRestartGroup(-503746884)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(snapshot)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onOpenUpgrade)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidLocals.CONTEXT) as Context
                val darkTheme = composer.consume(AppPalette.LOCAL_DARK_THEME) as Boolean
                val config = snapshot.config
                // Support is locked unless the license is paid and active when the config requires it.
                val paidOnlyLocked = config.supportPaidOnly && snapshot.accessState != LicenseAccessState.PAID_ACTIVE
                DialogHelpers.dialog(onDismiss, DialogOptions(3),
                    Blocks.remember(-516884667,
                        LicenseDialogContent(context, snapshot, config, onDismiss, onOpenUpgrade, darkTheme, paidOnlyLocked), composer),
                    composer, ((dirty shr 6) and 0xe) or 0x1b0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = LicenseDialogRestart(snapshot, onOpenUpgrade, onDismiss, changedFlags)
            }
        }

        /**
         * Settings page laid out as a vertically scrolling column of four numbered section cards.
         * The API key text and its visibility flag are screen-local remembered state handed to the first
         * section. The 32 parameters are tracked across four changed words of ten slots each, with
         * the last two in changed3.
         */
        @JvmStatic
        fun settingsScreen(
            hasApiKey: Boolean, maskedApiKey: String, connectionTest: ConnectionTestState, selectedModel: GeminiModel,
            customModelId: String, autoQuotaSwitch: Boolean, voiceWritingMode: VoiceWritingMode, aiWritingMode: AiWritingMode,
            translateDirection: TranslateDirection, customPrompt: String, selectedLanguage: VoiceLanguage, ultraFast: Boolean,
            contextAwareTone: Boolean, preserveEnglishTechWords: Boolean, autoStopSilence: Boolean, silenceSeconds: Int,
            onSaveApiKey: Fn1, onTestConnection: Fn1, onOpenAiStudioUrl: Fn0, onSelectModel: Fn1,
            onCustomModelIdChange: Fn1, onAutoQuotaSwitchChange: Fn1, onVoiceModeChange: Fn1,
            onAiWritingModeChange: Fn1, onTranslateDirectionChange: Fn1, onCustomPromptChange: Fn1,
            onLanguageChange: Fn1, onUltraFastChange: Fn1, onContextAwareToneChange: Fn1,
            onPreserveEnglishTechWordsChange: Fn1, onAutoStopSilenceChange: Fn1, onSilenceSecondsChange: Fn1,
            composer: ComposeWriter, changed0: Int, changed1: Int, changed2: Int, changed3: Int
        ) {
            composer.startRestartGroup(1422961242)
            var dirty0 = if ((changed0 and 6) == 0) changed0 or (if (composer.changedBool(hasApiKey)) 4 else 2) else changed0
            if ((changed0 and 0x30) == 0) {
                dirty0 = dirty0 or (if (composer.changed(maskedApiKey)) 32 else 16)
            }
            if ((changed0 and 0x180) == 0) {
                // Bit 0x200 of changed0 selects changedInstance instead of changed for
                // connectionTest.
                dirty0 = dirty0 or (if (if ((changed0 and 0x200) == 0) composer.changed(connectionTest) else composer.changedInstance(connectionTest)) 256 else 128)
            }
            if ((changed0 and 0xc00) == 0) {
                dirty0 = dirty0 or (if (composer.changed(selectedModel)) 2048 else 1024)
            }
            if ((changed0 and 0x6000) == 0) {
                dirty0 = dirty0 or (if (composer.changed(customModelId)) 16384 else 8192)
            }
            if ((changed0 and 0x30000) == 0) {
                dirty0 = dirty0 or (if (composer.changedBool(autoQuotaSwitch)) 131072 else 65536)
            }
            if ((changed0 and 0x180000) == 0) {
                dirty0 = dirty0 or (if (composer.changed(voiceWritingMode)) 1048576 else 524288)
            }
            if ((changed0 and 0xc00000) == 0) {
                dirty0 = dirty0 or (if (composer.changed(aiWritingMode)) 8388608 else 4194304)
            }
            if ((changed0 and 0x6000000) == 0) {
                dirty0 = dirty0 or (if (composer.changed(translateDirection)) 67108864 else 33554432)
            }
            if ((changed0 and 0x30000000) == 0) {
                dirty0 = dirty0 or (if (composer.changed(customPrompt)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changed(selectedLanguage)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedBool(ultraFast)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.changedBool(contextAwareTone)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.changedBool(preserveEnglishTechWords)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.changedBool(autoStopSilence)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInt(silenceSeconds)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onSaveApiKey)) 1048576 else 524288)
            }
            if ((changed1 and 0xc00000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onTestConnection)) 8388608 else 4194304)
            }
            if ((changed1 and 0x6000000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onOpenAiStudioUrl)) 67108864 else 33554432)
            }
            if ((changed1 and 0x30000000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onSelectModel)) 536870912 else 268435456)
            }
            var dirty2 = if ((changed2 and 6) == 0) changed2 or (if (composer.changedInstance(onCustomModelIdChange)) 4 else 2) else changed2
            if ((changed2 and 0x30) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onAutoQuotaSwitchChange)) 32 else 16)
            }
            if ((changed2 and 0x180) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onVoiceModeChange)) 256 else 128)
            }
            if ((changed2 and 0xc00) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onAiWritingModeChange)) 2048 else 1024)
            }
            if ((changed2 and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onTranslateDirectionChange)) 16384 else 8192)
            }
            if ((0x30000 and changed2) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onCustomPromptChange)) 131072 else 65536)
            }
            if ((changed2 and 0x180000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onLanguageChange)) 1048576 else 524288)
            }
            if ((changed2 and 0xc00000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onUltraFastChange)) 8388608 else 4194304)
            }
            if ((changed2 and 0x6000000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onContextAwareToneChange)) 67108864 else 33554432)
            }
            if ((changed2 and 0x30000000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onPreserveEnglishTechWordsChange)) 536870912 else 268435456)
            }
            val base3 = if ((changed3 and 6) == 0) changed3 or (if (!composer.changedInstance(onAutoStopSilenceChange)) 2 else 4) else changed3
            val dirty3 = if ((changed3 and 0x30) == 0) base3 or (if (!composer.changedInstance(onSilenceSecondsChange)) 16 else 32) else base3
            // Skips only when all ten slots in each of words 0-2 match 306783378 (0x12492492),
            // both slots in word 3 match 18, and the composer allows skipping.
            if ((dirty0 and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 && (dirty2 and 0x12492493) == 306783378
                && (dirty3 and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-735850644)
                var keyInputValue = composer.rememberedValue()
                val emptySlot = EmptySlot.VALUE
                val policy = Marker.STRUCTURAL
                if (keyInputValue === emptySlot) {
                    // The API key input starts empty and the visibility flag starts false. Both last only
                    // while this screen stays composed.
                    keyInputValue = ComposeFns.mutableState("", policy)
                    composer.updateRememberedValue(keyInputValue)
                }
                val apiKeyInput = keyInputValue as StateCell
                var keyVisibleValue = MixedHelpers.nextReplaceGroup(composer, false, -735848881)
                if (keyVisibleValue === emptySlot) {
                    keyVisibleValue = ComposeFns.mutableState(false, policy)
                    composer.updateRememberedValue(keyVisibleValue)
                }
                val apiKeyVisible = keyVisibleValue as StateCell
                composer.endGroup(false)
                val empty = EmptyChain.INSTANCE
                val columnModifier = b_2.f(PackUtils.verticalScroll(c_2.b, PackUtils.rememberScrollState(composer)), 16f)
                val columnPolicy = Columns.measurePolicy(Arrangements.spacedBy(14f), Alignments.START, composer, 6)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = Materializer.materialize(composer, columnModifier)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeFns.setNodeValue(composer, columnPolicy, NodeSetters.SET_MEASURE_POLICY)
                ComposeFns.setNodeValue(composer, locals, NodeSetters.SET_LOCALS)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Shared.updateCompoundKey(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeFns.setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                // Sections pass revealIndex 0. defaults 12 sets bits 4 and 8, and 14 also sets bit
                // 2, which makes sectionCard treat the subtitle as omitted.
                sectionCard("\u09e7. Gemini API Key \u0993 \u09b8\u0982\u09af\u09cb\u0997",
                    "API Key \u0995\u09c7\u09ac\u09b2 \u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8\u09c7\u09b0 Android Keystore-\u098f \u098f\u09a8\u0995\u09cd\u09b0\u09bf\u09aa\u09cd\u099f\u09c7\u09a1 \u0985\u09ac\u09b8\u09cd\u09a5\u09be\u09df \u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09bf\u09a4 \u09a5\u09be\u0995\u09c7",
                    null, 0,
                    Blocks.remember(-635204722,
                        ApiKeySectionContent(contextAwareTone, onContextAwareToneChange, preserveEnglishTechWords, onPreserveEnglishTechWordsChange,
                            connectionTest, hasApiKey, onSaveApiKey, maskedApiKey, onOpenAiStudioUrl, apiKeyInput, apiKeyVisible, onTestConnection),
                        composer), composer, 24630, 12)
                sectionCard("\u09e8. \u09ad\u09df\u09c7\u09b8 \u09ad\u09be\u09b7\u09be \u0993 \u09a8\u09c0\u09b0\u09ac\u09a4\u09be \u09b8\u09c7\u099f\u09bf\u0982\u09b8",
                    null, null, 0,
                    Blocks.remember(-1071379529,
                        VoiceSectionContent(autoStopSilence, silenceSeconds, onAutoStopSilenceChange, onSilenceSecondsChange, selectedLanguage,
                            onLanguageChange), composer), composer, 24582, 14)
                sectionCard("\u09e9. \u09b2\u09c7\u0996\u09be\u09b0 \u09a7\u09b0\u09a8 \u0993 Writing Mode",
                    "AI \u09af\u09c7\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 \u09ae\u09c2\u09b2 \u0995\u09a5\u09be, \u09a8\u09be\u09ae, \u09a4\u09be\u09b0\u09bf\u0996 \u09ac\u09be \u09b8\u0982\u0996\u09cd\u09af\u09be \u09a8\u09be \u09ac\u09a6\u09b2\u09c7 \u0995\u09c7\u09ac\u09b2 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u099b\u09a8\u09cd\u09a6\u09ae\u09a4\u09cb \u09b8\u09be\u099c\u09bf\u09df\u09c7 \u09a6\u09c7\u09df",
                    null, 0,
                    Blocks.remember(-1286057322,
                        WritingSectionContent(voiceWritingMode, contextAwareTone, onContextAwareToneChange, preserveEnglishTechWords,
                            onPreserveEnglishTechWordsChange, customPrompt, onCustomPromptChange, onVoiceModeChange, aiWritingMode,
                            onAiWritingModeChange, translateDirection, onTranslateDirectionChange), composer), composer, 24630, 12)
                sectionCard("\u09ea. Gemini \u09ae\u09a1\u09c7\u09b2 \u0993 \u0997\u09a4\u09bf", null, null, 0,
                    Blocks.remember(-1500735115,
                        ModelSectionContent(contextAwareTone, onContextAwareToneChange, preserveEnglishTechWords, onPreserveEnglishTechWordsChange,
                            customModelId, onCustomModelIdChange, autoQuotaSwitch, onAutoQuotaSwitchChange, ultraFast, onUltraFastChange,
                            selectedModel, onSelectModel), composer), composer, 24582, 14)
                Spacers.spacer(composer, c_2.c(empty, 12f))
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SettingsScreenRestart(hasApiKey, maskedApiKey, connectionTest, selectedModel, customModelId, autoQuotaSwitch,
                    voiceWritingMode, aiWritingMode, translateDirection, customPrompt, selectedLanguage, ultraFast, contextAwareTone,
                    preserveEnglishTechWords, autoStopSilence, silenceSeconds, onSaveApiKey, onTestConnection, onOpenAiStudioUrl,
                    onSelectModel, onCustomModelIdChange, onAutoQuotaSwitchChange, onVoiceModeChange, onAiWritingModeChange,
                    onTranslateDirectionChange, onCustomPromptChange, onLanguageChange, onUltraFastChange, onContextAwareToneChange,
                    onPreserveEnglishTechWordsChange, onAutoStopSilenceChange, onSilenceSecondsChange, changed0, changed1, changed2, changed3)
            }
        }

        @JvmStatic
        fun openUrl(context: Context, url: String) {
            // Any throwable, including no activity able to handle the URL, is caught and wrapped
            // in a Failure that is then discarded, so this call never throws.
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                intent.addFlags(268435456)
                context.startActivity(intent)
            } catch (e: Throwable) {
                createFailure(e)
            }
        }

        /**
         * Adds a solid-color border of the given width, drawn along the given shape, after the
         * existing modifier chain.
         */
        @JvmStatic
        fun border(modifier: ModifierChain, width: Float, color: Long, shape: Shape): ModifierChain {
            val brush = SolidFill(color)
            return modifier.border(width.dp, brush, shape)
        }
        // The names other files call these builders by. Java replay lambdas call with their own composer and
        // flags; Kotlin screens call the @Composable ones, whose callbacks are adapted once and remembered.

        @JvmStatic
        fun toFailure(exception: Throwable): Any = createFailure(exception)

        @Composable
        @JvmStatic
        fun ActionBanner(
            number: String?, title: String?, description: String?, status: String?, isPassed: Boolean, buttonLabel: String?,
            onAction: () -> Any?
        ) = statusCard(number, title, description, status, isPassed, buttonLabel, remember(onAction) { fn0(onAction) }, currentComposer, 0)

        @Composable
        @JvmStatic
        fun SwitchRow(title: String?, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Any?) =
            SettingsToggle(title, subtitle, checked, remember(onCheckedChange) { fn1(onCheckedChange) }, currentComposer, 0)

        @Composable
        @JvmStatic
        fun StatusLine(text: String, isGood: Boolean) = StatusBadge(text, isGood, currentComposer, 0)

        @Composable
        @JvmStatic
        fun LicenseActionButton(onClick: () -> Any?) = ActionButton(remember(onClick) { fn0(onClick) }, null, false, currentComposer, 0, 6)

        @JvmStatic
        fun SettingsSection(
            title: String, subtitle: String?, modifier: ModifierChain?, revealIndex: Int, content: ComposableBlock,
            composer: ComposeWriter, changedFlags: Int, defaults: Int
        ) = sectionCard(title, subtitle, modifier, revealIndex, content, composer, changedFlags, defaults)

        @JvmStatic
        fun FormScreen(
            hasApiKey: Boolean, maskedApiKey: String, connectionTest: ConnectionTestState, selectedModel: GeminiModel,
            customModelId: String, autoQuotaSwitch: Boolean, voiceWritingMode: VoiceWritingMode, aiWritingMode: AiWritingMode,
            translateDirection: TranslateDirection, customPrompt: String, selectedLanguage: VoiceLanguage, ultraFast: Boolean,
            contextAwareTone: Boolean, preserveEnglishTechWords: Boolean, autoStopSilence: Boolean, silenceSeconds: Int,
            onSaveApiKey: Function1<*, *>, onTestConnection: Function1<*, *>, onOpenAiStudioUrl: Function0<*>, onSelectModel: Function1<*, *>,
            onCustomModelIdChange: Function1<*, *>, onAutoQuotaSwitchChange: Function1<*, *>, onVoiceModeChange: Function1<*, *>,
            onAiWritingModeChange: Function1<*, *>, onTranslateDirectionChange: Function1<*, *>, onCustomPromptChange: Function1<*, *>,
            onLanguageChange: Function1<*, *>, onUltraFastChange: Function1<*, *>, onContextAwareToneChange: Function1<*, *>,
            onPreserveEnglishTechWordsChange: Function1<*, *>, onAutoStopSilenceChange: Function1<*, *>, onSilenceSecondsChange: Function1<*, *>,
            composer: ComposeWriter, changed0: Int, changed1: Int, changed2: Int, changed3: Int
        ) = settingsScreen(hasApiKey, maskedApiKey, connectionTest, selectedModel, customModelId, autoQuotaSwitch, voiceWritingMode,
            aiWritingMode, translateDirection, customPrompt, selectedLanguage, ultraFast, contextAwareTone, preserveEnglishTechWords,
            autoStopSilence, silenceSeconds, fn1(onSaveApiKey), fn1(onTestConnection), fn0(onOpenAiStudioUrl), fn1(onSelectModel),
            fn1(onCustomModelIdChange), fn1(onAutoQuotaSwitchChange), fn1(onVoiceModeChange), fn1(onAiWritingModeChange),
            fn1(onTranslateDirectionChange), fn1(onCustomPromptChange), fn1(onLanguageChange), fn1(onUltraFastChange),
            fn1(onContextAwareToneChange), fn1(onPreserveEnglishTechWordsChange), fn1(onAutoStopSilenceChange),
            fn1(onSilenceSecondsChange), composer, changed0, changed1, changed2, changed3)

        /** Page 1 of the setup screen (the AI tab) as the tab renderer calls it; its holders never hold null. */
        @JvmStatic
        fun Content(
            hasApiKey: Boolean, maskedApiKey: String?, connectionTest: ConnectionTestState?, selectedModel: GeminiModel?,
            customModelId: String?, autoQuotaSwitch: Boolean, voiceWritingMode: VoiceWritingMode?, aiWritingMode: AiWritingMode?,
            translateDirection: TranslateDirection?, customPrompt: String?, selectedLanguage: VoiceLanguage?, ultraFast: Boolean,
            contextAwareTone: Boolean, preserveEnglishTechWords: Boolean, autoStopSilence: Boolean, silenceSeconds: Int,
            onSaveApiKey: Function1<*, *>, onTestConnection: Function1<*, *>, onOpenAiStudioUrl: Function0<*>, onSelectModel: Function1<*, *>,
            onCustomModelIdChange: Function1<*, *>, onAutoQuotaSwitchChange: Function1<*, *>, onVoiceModeChange: Function1<*, *>,
            onAiWritingModeChange: Function1<*, *>, onTranslateDirectionChange: Function1<*, *>, onCustomPromptChange: Function1<*, *>,
            onLanguageChange: Function1<*, *>, onUltraFastChange: Function1<*, *>, onContextAwareToneChange: Function1<*, *>,
            onPreserveEnglishTechWordsChange: Function1<*, *>, onAutoStopSilenceChange: Function1<*, *>, onSilenceSecondsChange: Function1<*, *>,
            composer: ComposeWriter, changed0: Int, changed1: Int, changed2: Int, changed3: Int
        ) = FormScreen(hasApiKey, maskedApiKey!!, connectionTest!!, selectedModel!!, customModelId!!, autoQuotaSwitch, voiceWritingMode!!,
            aiWritingMode!!, translateDirection!!, customPrompt!!, selectedLanguage!!, ultraFast, contextAwareTone, preserveEnglishTechWords,
            autoStopSilence, silenceSeconds, onSaveApiKey, onTestConnection, onOpenAiStudioUrl, onSelectModel, onCustomModelIdChange,
            onAutoQuotaSwitchChange, onVoiceModeChange, onAiWritingModeChange, onTranslateDirectionChange, onCustomPromptChange,
            onLanguageChange, onUltraFastChange, onContextAwareToneChange, onPreserveEnglishTechWordsChange, onAutoStopSilenceChange,
            onSilenceSecondsChange, composer, changed0, changed1, changed2, changed3)

        // voice: the speech listener's status line and microphone level (AppSettings holds both)
        @JvmStatic fun showStatus(message: String) = app.prefs.AppSettings.setStatusMessage(message)

        @JvmStatic val micLevel get() = app.prefs.AppSettings.audioLevel
    }
}
