/*
 * Holds several content lambdas in one class, chosen by caseIndex. Case 0 draws one section
 * button; cases 1 to 4 draw one chip per entry of ScreenState, Language, ModeType or ModeBadge and
 * mark the entry equal to v; any other index draws four navigation items for a tab holder. v and
 * callback are stored untyped and cast inside each branch, so the caseIndex must match the types
 * given, or a ClassCastException follows. Every click action comes from composer.H() and is
 * rebuilt and passed to composer.Z only when composer.f flags an input or the slot equals E.l_2.a.
 */
package app.ui

import B.E0_2
import B.i1_2
import actions.UnitAction
import androidx.compose.foundation.layout.FillElement
import app.bengali.ModeBadge
import app.prefs.ScreenState
import section.SectionItem
import setup.ComposableSingletons
import setup.SelectTabAction
import theme.AppColors
import app.voice.Language
import app.voice.ModeType
import androidx.compose.material3.NavigationBarItemColors

/**
 * Composable content lambda; [caseIndex] selects which content it draws.
 */
class SwitchableComposeLambda : u3.f_2 {
    /**
     * Selects the branch in c. Values 0 to 4 have their own branches, and every other value falls
     * to the navigation branch.
     */
    val caseIndex: Int
    /**
     * Holds the item, the selected enum value or the nav colours, depending on caseIndex.
     */
    val v: Any
    /**
     * Holds the per-item callback or, in the navigation branch, the E.g0_2 tab holder.
     */
    val callback: Any

    /**
     * Accepts any types. Type checking is deferred to the casts in c.
     */
    constructor(caseIndex: Int, callback: Any, v: Any) {
        this.caseIndex = caseIndex
        this.callback = callback
        this.v = v
    }

    /**
     * Parameter order differs from the other constructor: the enum comes first and caseIndex last.
     * A swapped call still compiles only when the types line up, so check the order when adding
     * cases.
     */
    constructor(enumItem: Enum<*>, callback: u3.c_2, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.v = enumItem
        this.callback = callback
    }

    /**
     * Each branch casts scope, composer and changed bits itself and always returns Unit.
     */
    override fun c(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        // emptySlot is compared by identity with the value read from composer.H(), so a slot holding it
        // always causes a new action.
        val emptySlot = E.l_2.a
        val unitVal = Unit
        when (caseIndex) {
            0 -> {
                val columnScope = scope as q.u_2
                val composer = composerArg as E.p_2
                val bits = (changedArg as Number).toInt()
                // The mask 17 keeps bits 0 and 4. For example, bits 16 reaches the composer.y()
                // check, while bits 17 draws the content.
                if ((bits and 17) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val buttonColors = B.q_2.a(AppColors.SectionButton, 0L, 0L, 0L, composer, 14)
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    composer.R(-1301746003)
                    val onItem = callback as u3.c_2
                    // The callback and item change flags are ORed, so a change in either one alone
                    // replaces the stored action.
                    val callbackChanged = composer.f(onItem)
                    val item = v as SectionItem
                    val changed0 = callbackChanged or composer.f(item)
                    var slot = composer.H()
                    if (changed0 || slot === emptySlot) {
                        // Kind 1 ties the action to this callback and item. Reusing the slot
                        // without the change check would keep a stale item.
                        slot = UnitAction(1, onItem, item)
                        composer.Z(slot)
                    }
                    val onClick = slot as u3.a_2
                    composer.p(false)
                    // The button content comes from SectionCardSingletons, so the item affects
                    // only the click action.
                    i1_2.b(
                        onClick, fillWidth, false, null, buttonColors, null, null, null, null,
                        SectionCardSingletons.buttonContent, composer, 805306416, 492
                    )
                }
                return unitVal
            }
            1 -> {
                val flowRowScope = scope as q.L_2
                val composer = composerArg as E.p_2
                val bits = (changedArg as Number).toInt()
                if ((bits and 17) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // Chips follow the enum's declaration order, one composer.R group per entry.
                    val entries = ScreenState.entries
                    val listIterator = entries.listIterator()
                    while (listIterator.hasNext()) {
                        val element = listIterator.next()
                        // Exactly one chip is selected when v is one of the entries. A v that
                        // matches none leaves every chip unselected.
                        val selected = v as ScreenState == element
                        composer.R(-2008157793)
                        val onSelect = callback as u3.c_2
                        // Both the callback and the element are checked, because a chip must call
                        // the current callback with its own element.
                        val changed0 = composer.f(onSelect) or composer.f(element)
                        var slot = composer.H()
                        if (changed0 || slot === emptySlot) {
                            // Kind 4 builds the ScreenState action; the Language, ModeType and
                            // ModeBadge loops use kinds 7, 9 and 10.
                            slot = UnitAction(4, onSelect, element)
                            composer.Z(slot)
                        }
                        val onClick = slot as u3.a_2
                        composer.p(false)
                        // ChipLabel gets the element and the same case number, 1 here, so the
                        // label matches the list.
                        B.S_2.c(
                            selected, onClick, M.g_2.b(-673910237, ChipLabel(element, 1), composer), null, false,
                            null, null, null, null, null, null, null, composer, 384, 0, 4088
                        )
                    }
                }
                return unitVal
            }
            2 -> {
                val flowRowScope = scope as q.L_2
                val composer = composerArg as E.p_2
                val bits = (changedArg as Number).toInt()
                if ((bits and 17) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val languages = Language.entries
                    val listIterator = languages.listIterator()
                    while (listIterator.hasNext()) {
                        val element = listIterator.next()
                        // Same pattern as the ScreenState loop, with Language entries and kind 7.
                        val selected = v as Language == element
                        composer.R(807162819)
                        val onSelect = callback as u3.c_2
                        val changed0 = composer.f(onSelect) or composer.f(element)
                        var slot = composer.H()
                        if (changed0 || slot === emptySlot) {
                            slot = UnitAction(7, onSelect, element)
                            composer.Z(slot)
                        }
                        val onClick = slot as u3.a_2
                        composer.p(false)
                        B.S_2.c(
                            selected, onClick, M.g_2.b(1292099938, ChipLabel(element, 2), composer), null, false,
                            null, null, null, null, null, null, null, composer, 384, 0, 4088
                        )
                    }
                }
                return unitVal
            }
            3 -> {
                val flowRowScope = scope as q.L_2
                val composer = composerArg as E.p_2
                val bits = (changedArg as Number).toInt()
                if ((bits and 17) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val entries = ModeType.entries
                    val listIterator = entries.listIterator()
                    while (listIterator.hasNext()) {
                        val element = listIterator.next()
                        // Same pattern with ModeType entries and kind 9.
                        val selected = v as ModeType == element
                        composer.R(807210852)
                        val onSelect = callback as u3.c_2
                        val changed0 = composer.f(onSelect) or composer.f(element)
                        var slot = composer.H()
                        if (changed0 || slot === emptySlot) {
                            slot = UnitAction(9, onSelect, element)
                            composer.Z(slot)
                        }
                        val onClick = slot as u3.a_2
                        composer.p(false)
                        B.S_2.c(
                            selected, onClick, M.g_2.b(-483980812, ChipLabel(element, 3), composer), null, false,
                            null, null, null, null, null, null, null, composer, 384, 0, 4088
                        )
                    }
                }
                return unitVal
            }
            4 -> {
                val flowRowScope = scope as q.L_2
                val composer = composerArg as E.p_2
                val bits = (changedArg as Number).toInt()
                if ((bits and 17) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val enumValues = ModeBadge.entries
                    val listIterator = enumValues.listIterator()
                    while (listIterator.hasNext()) {
                        val element = listIterator.next()
                        // Same pattern with ModeBadge entries and kind 10.
                        val selected = v as ModeBadge == element
                        composer.R(807259628)
                        val onSelect = callback as u3.c_2
                        val changed0 = composer.f(onSelect) or composer.f(element)
                        var slot = composer.H()
                        if (changed0 || slot === emptySlot) {
                            slot = UnitAction(10, onSelect, element)
                            composer.Z(slot)
                        }
                        val onClick = slot as u3.a_2
                        composer.p(false)
                        B.S_2.c(
                            selected, onClick, M.g_2.b(-1628290833, ChipLabel(element, 4), composer), null, false,
                            null, null, null, null, null, null, null, composer, 384, 0, 4088
                        )
                    }
                }
                return unitVal
            }
            else -> {
                val navScope = scope as q.b0_2
                val composer = composerArg as E.p_2
                var bits = (changedArg as Number).toInt()
                // When bits 1 and 2 are both clear, adds 4 if composer.f(navScope) is true and 2
                // otherwise. For example, bits 0 with no change becomes 2.
                if ((bits and 6) == 0) {
                    bits = bits or (if (!composer.f(navScope)) 2 else 4)
                }
                // Mask 0x13 also includes bit 1 here. For example, bits 2 or 16 gives 18, which
                // reaches the composer.y() check.
                if ((bits and 0x13) == 18 && composer.y()) {
                    composer.M()
                } else {
                    // The tab holder's h() result is compared with 0 to 3, so values outside that
                    // range leave all four items unselected.
                    val selectedTab = callback as E.g0_2
                    val firstSelected = selectedTab.h() == 0
                    composer.R(169575867)
                    val firstChanged = composer.f(selectedTab)
                    var firstSlot = composer.H()
                    if (firstChanged || firstSlot === emptySlot) {
                        // Index 0 goes to this item's action. The actions for items 1 to 3 are
                        // built the same way with their own indexes.
                        firstSlot = SelectTabAction(selectedTab, 0)
                        composer.Z(firstSlot)
                    }
                    val onFirst = firstSlot as u3.a_2
                    composer.p(false)
                    val firstIcon = ComposableSingletons.icon0
                    val firstLabel = ComposableSingletons.label0
                    // Kotlin infix calls are left-associative, so this is (bits and 0xe) or
                    // 0x180c00. For example, bits 4 gives 0x180c04.
                    val itemChanged = bits and 0xe or 0x180c00
                    // All four items share one colours value taken from v.
                    val colors = v as NavigationBarItemColors
                    E0_2.b(navScope, firstSelected, onFirst, firstIcon, null, false, firstLabel, false, colors, null, composer, itemChanged)

                    // The second item is selected when h() returns 1, and its action sends index
                    // 1.
                    val secondSelected = selectedTab.h() == 1
                    composer.R(169588827)
                    val secondChanged = composer.f(selectedTab)
                    var secondSlot = composer.H()
                    if (secondChanged || secondSlot === emptySlot) {
                        secondSlot = SelectTabAction(selectedTab, 1)
                        composer.Z(secondSlot)
                    }
                    val onSecond = secondSlot as u3.a_2
                    composer.p(false)
                    E0_2.b(navScope, secondSelected, onSecond, ComposableSingletons.icon1, null, false, ComposableSingletons.label1, false, colors, null, composer, itemChanged)

                    // The third item is selected when h() returns 2, and its action sends index 2.
                    val thirdSelected = selectedTab.h() == 2
                    composer.R(169601947)
                    val thirdChanged = composer.f(selectedTab)
                    var thirdSlot = composer.H()
                    if (thirdChanged || thirdSlot === emptySlot) {
                        thirdSlot = SelectTabAction(selectedTab, 2)
                        composer.Z(thirdSlot)
                    }
                    val onThird = thirdSlot as u3.a_2
                    composer.p(false)
                    E0_2.b(navScope, thirdSelected, onThird, ComposableSingletons.icon2, null, false, ComposableSingletons.label2, false, colors, null, composer, itemChanged)

                    // The fourth item is selected when h() returns 3, and its action sends index
                    // 3.
                    val fourthSelected = selectedTab.h() == 3
                    composer.R(169615163)
                    val fourthChanged = composer.f(selectedTab)
                    var fourthSlot = composer.H()
                    if (fourthChanged || fourthSlot === emptySlot) {
                        fourthSlot = SelectTabAction(selectedTab, 3)
                        composer.Z(fourthSlot)
                    }
                    val onFourth = fourthSlot as u3.a_2
                    composer.p(false)
                    E0_2.b(navScope, fourthSelected, onFourth, ComposableSingletons.icon3, null, false, ComposableSingletons.label3, false, colors, null, composer, itemChanged)
                }
                return unitVal
            }
        }
    }
}
