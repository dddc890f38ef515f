/*
 * Draws one fixed piece of UI content per instance: each of the shared instances carries an index,
 * and invoke switches on it to render either a text label through g2_2.b or an icon through
 * m0_2.a. Both arguments arrive as untyped Objects and are cast to the p_2 composer and a Number
 * flag word. Every branch runs the same skip check before it draws anything. The instances hold no
 * mutable state, so one object can be handed to any number of callers, and the SetupGuideLiterals
 * classes wrap many of them with fixed int keys. Every path returns Unit.INSTANCE.
 */
package app.ui;

import B.g2_2;
import B.m0_2;
import B.m2_2;
import B.n2_2;
import E.p_2;
import app.ime.InputIcons;
import u3.e_2;
import kotlin.Unit;

/**
 * Composable content slots (labels, hints and an icon); the index picks which one is drawn.
 * Each slot skips drawing when its inputs are unchanged and the composer can skip.
 */
public final class SetupGuideLambdas implements e_2 {
    /**
     * Shared instances, one for each index from 0 to 25, and the index alone decides which branch
     * invoke takes. Index 25 has no case of its own, so modelIdHintLabelLambda lands in the default
     * branch.
     */
    public static final SetupGuideLambdas gmailAccountLambda = new SetupGuideLambdas(0);
    public static final SetupGuideLambdas exampleEmailLambda = new SetupGuideLambdas(1);
    public static final SetupGuideLambdas helpIconLambda = new SetupGuideLambdas(2);
    public static final SetupGuideLambdas gmailStepLambda = new SetupGuideLambdas(3);
    public static final SetupGuideLambdas exampleEmailFieldLambda = new SetupGuideLambdas(4);
    public static final SetupGuideLambdas refineOnLabelLambda = new SetupGuideLambdas(5);
    public static final SetupGuideLambdas refineOffLabelLambda = new SetupGuideLambdas(6);
    public static final SetupGuideLambdas liveTextPlaceholderLambda = new SetupGuideLambdas(7);
    public static final SetupGuideLambdas colloquialToFormalLabelLambda = new SetupGuideLambdas(8);
    public static final SetupGuideLambdas selfCorrectionLabelLambda = new SetupGuideLambdas(9);
    public static final SetupGuideLambdas englishFlowLambda = new SetupGuideLambdas(10);
    public static final SetupGuideLambdas snippetTitleLabelLambda = new SetupGuideLambdas(11);
    public static final SetupGuideLambdas snippetDetailLabelLambda = new SetupGuideLambdas(12);
    public static final SetupGuideLambdas dictionaryImportLambda = new SetupGuideLambdas(13);
    public static final SetupGuideLambdas jsonPasteLambda = new SetupGuideLambdas(14);
    public static final SetupGuideLambdas clipboardLambda = new SetupGuideLambdas(15);
    public static final SetupGuideLambdas bhulSabdoLambda = new SetupGuideLambdas(16);
    public static final SetupGuideLambdas sathikLambda = new SetupGuideLambdas(17);
    public static final SetupGuideLambdas dataLogicLambda = new SetupGuideLambdas(18);
    public static final SetupGuideLambdas backupRestoreLambda = new SetupGuideLambdas(19);
    public static final SetupGuideLambdas jsonClipboardLambda = new SetupGuideLambdas(20);
    public static final SetupGuideLambdas geminiKeyLambda = new SetupGuideLambdas(21);
    public static final SetupGuideLambdas customInstructionLambda = new SetupGuideLambdas(22);
    public static final SetupGuideLambdas yemonLambda = new SetupGuideLambdas(23);
    public static final SetupGuideLambdas modelIdLambda = new SetupGuideLambdas(24);
    public static final SetupGuideLambdas modelIdHintLabelLambda = new SetupGuideLambdas(25);
    /**
     * Set once by the constructor and never changed afterwards; any value outside 0 to 24 selects
     * the default branch.
     */
    public final int index;

    /**
     * Public, so other code can build more instances, but an index beyond the listed cases draws
     * the same text as modelIdHintLabelLambda.
     */
    public SetupGuideLambdas(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(final Object c, final Object i) {
        switch (this.index) {
            case 0:
                final p_2 composer = (p_2) c;
                // Only the low two bits of the flag word are tested. For i = 6, 6 & 3 = 2, so if
                // composer.y() also returns true the branch calls composer.M() and returns without
                // drawing. For i = 7 (7 & 3 = 3) or for i = 0 the test fails and the label is
                // drawn. Every case repeats this check before its drawing call, so a new case
                // should copy it.
                if ((((Number) i).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                    return Unit.INSTANCE;
                }
                // The last argument is a bit mask with one bit for each argument position before
                // composer. 131070 sets bits 1 to 16 and leaves bit 0 clear, which is the text
                // position. The set bits match exactly the positions passed as null, 0 or false
                // here. The 6 and 0 just before the mask are the same in every plain label.
                g2_2.b("অ্যাক্টিভেশনের জন্য আপনার Gmail", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return Unit.INSTANCE;
            case 1:
                final p_2 composer2 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer2.y()) {
                    composer2.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("example@gmail.com", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                return Unit.INSTANCE;
            case 2:
                final p_2 composer3 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer3.y()) {
                    composer3.M();
                    return Unit.INSTANCE;
                }
                // This is the only branch that draws an icon rather than text. The image is
                // fetched from InputIcons.getEmailIcon() each time the branch runs, and m0_2.a
                // takes its own trailing numbers, 48 and 12, instead of the text mask.
                m0_2.a(InputIcons.getEmailIcon(), null, null, 0L, composer3, 48, 12);
                return Unit.INSTANCE;
            case 3:
                final p_2 composer4 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer4.y()) {
                    composer4.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("আপনার Gmail ঠিকানা", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                return Unit.INSTANCE;
            case 4:
                final p_2 composer5 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer5.y()) {
                    composer5.M();
                    return Unit.INSTANCE;
                }
                // Draws exactly the same text as case 1. The two are separate instances, held by
                // different fields in SetupGuideLiteralsA, so changing one string leaves the other
                // unchanged.
                g2_2.b("example@gmail.com", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                return Unit.INSTANCE;
            case 5:
                final p_2 composer6 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer6.y()) {
                    composer6.M();
                    return Unit.INSTANCE;
                }
                // Styled label: the value is read with composer.k(n2_2.a), cast to m2_2, and its
                // field o fills argument position 16. Because that position is now supplied, bit
                // 16 is dropped from the mask: 131070 - 65536 = 65534, which leaves bits 1 to 15
                // set. The read happens after the skip check, so a skipped pass never performs it.
                // Cases 6, 8, 9 and 10 follow the same pattern.
                g2_2.b("✨ AI রিফাইন: চালু", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((m2_2) composer6.k(n2_2.a)).o, composer6, 6, 0, 65534);
                return Unit.INSTANCE;
            case 6:
                final p_2 composer7 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer7.y()) {
                    composer7.M();
                    return Unit.INSTANCE;
                }
                // Same styled pattern as case 5. If the value under n2_2.a is not an m2_2, the
                // ClassCastException is thrown here, and only once the skip check has let drawing
                // go ahead.
                g2_2.b("\ud83c\udf99\ufe0f রিফাইন বন্ধ (নরমাল)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((m2_2) composer7.k(n2_2.a)).o, composer7, 6, 0, 65534);
                return Unit.INSTANCE;
            case 7:
                final p_2 composer8 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer8.y()) {
                    composer8.M();
                    return Unit.INSTANCE;
                }
                // A plain label with the full 131070 mask, even though it sits between the styled
                // cases 5, 6 and 8.
                g2_2.b("কথা বলার সাথে সাথে লাইভ লেখা এখানে ভেসে উঠবে...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                return Unit.INSTANCE;
            case 8:
                final p_2 composer9 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer9.y()) {
                    composer9.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("💬 কথ্য -> শুদ্ধ", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((m2_2) composer9.k(n2_2.a)).o, composer9, 6, 0, 65534);
                return Unit.INSTANCE;
            case 9:
                final p_2 composer10 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer10.y()) {
                    composer10.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("⚡ সেলফ-কারেকশন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((m2_2) composer10.k(n2_2.a)).o, composer10, 6, 0, 65534);
                return Unit.INSTANCE;
            case 10:
                final p_2 composer11 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer11.y()) {
                    composer11.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("🇬🇧 English Flow", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((m2_2) composer11.k(n2_2.a)).o, composer11, 6, 0, 65534);
                return Unit.INSTANCE;
            case 11:
                final p_2 composer12 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer12.y()) {
                    composer12.M();
                    return Unit.INSTANCE;
                }
                // Cases 11 to 24 are all plain labels built the same way as case 0; only the
                // string differs.
                g2_2.b("শিরোনাম (যেমন: অফিস ঠিকানা)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131070);
                return Unit.INSTANCE;
            case 12:
                final p_2 composer13 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer13.y()) {
                    composer13.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("বিস্তারিত লেখা", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131070);
                return Unit.INSTANCE;
            case 13:
                final p_2 composer14 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer14.y()) {
                    composer14.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("ডিকশনারি Import করুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 6, 0, 131070);
                return Unit.INSTANCE;
            case 14:
                final p_2 composer15 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer15.y()) {
                    composer15.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("এক্সপোর্ট করা JSON পেস্ট করুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 6, 0, 131070);
                return Unit.INSTANCE;
            case 15:
                final p_2 composer16 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer16.y()) {
                    composer16.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("ক্লিপবোর্ড খুঁজুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 6, 0, 131070);
                return Unit.INSTANCE;
            case 16:
                final p_2 composer17 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer17.y()) {
                    composer17.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("ভুল/কথ্য শব্দ", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 6, 0, 131070);
                return Unit.INSTANCE;
            case 17:
                final p_2 composer18 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer18.y()) {
                    composer18.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("সঠিক/পছন্দের বানান", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 6, 0, 131070);
                return Unit.INSTANCE;
            case 18:
                final p_2 composer19 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer19.y()) {
                    composer19.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("\u09a1\u09be\u09df\u09be\u0997\u09a8\u09b8\u09cd\u099f\u09bf\u0995 \u09b2\u0997", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 6, 0, 131070);
                return Unit.INSTANCE;
            case 19:
                final p_2 composer20 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer20.y()) {
                    composer20.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("ব্যাকআপ Restore করুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 6, 0, 131070);
                return Unit.INSTANCE;
            case 20:
                final p_2 composer21 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer21.y()) {
                    composer21.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("এক্সপোর্ট করা ব্যাকআপ JSON পেস্ট করুন", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 6, 0, 131070);
                return Unit.INSTANCE;
            case 21:
                final p_2 composer22 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer22.y()) {
                    composer22.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("নতুন Gemini API Key (AIzaSy...)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 6, 0, 131070);
                return Unit.INSTANCE;
            case 22:
                final p_2 composer23 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer23.y()) {
                    composer23.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("কাস্টম নির্দেশনা (ঐচ্ছিক)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 6, 0, 131070);
                return Unit.INSTANCE;
            case 23:
                final p_2 composer24 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer24.y()) {
                    composer24.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("\u09af\u09c7\u09ae\u09a8: \u09b8\u09ac\u09b8\u09ae\u09df '\u0986\u09aa\u09a8\u09bf' \u09b8\u09ae\u09cd\u09ac\u09cb\u09a7\u09a8 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09cb", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 6, 0, 131070);
                return Unit.INSTANCE;
            case 24:
                final p_2 composer25 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer25.y()) {
                    composer25.M();
                    return Unit.INSTANCE;
                }
                g2_2.b("কাস্টম Model ID (ঐচ্ছিক)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 6, 0, 131070);
                return Unit.INSTANCE;
            // Reached by index 25 (modelIdHintLabelLambda) and by any index not matched above,
            // including negative values from an instance built directly.
            default:
                final p_2 composer26 = (p_2) c;
                if ((((Number) i).intValue() & 3) == 2 && composer26.y()) {
                    composer26.M();
                    return Unit.INSTANCE;
                }
                // The skip check still runs first, so an unmatched index draws this text only when
                // the flag test fails.
                g2_2.b("ফাঁকা রাখলে উপরের সিলেক্ট করা মডেল চলবে", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer26, 6, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
