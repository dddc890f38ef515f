/*
 * Holds fifteen prebuilt b_2 wrappers, each pairing a fixed int key with one content object,
 * either a ButtonContent member or a shared SetupGuideLambdas instance. The class is abstract and
 * has only static final fields, so the wrappers are built once at class initialization and shared
 * by every reader.
 */
package app.ui;

import M.b_2;

/** Composable lambda singletons, each bound to its composition key. */
public abstract class SetupGuideLiteralsA {
    /**
     * Every wrapper passes false as its third argument. No key here repeats any key in this class
     * or in SetupGuideLiteralsB.
     */
    public static final b_2 literalKey1 = new b_2(1948798040, ButtonContent.ChangeGmail, false);
    public static final b_2 literalKey2 = new b_2(291689783, ButtonContent.ContactWhatsApp, false);
    public static final b_2 literalKey3 = new b_2(275841668, ButtonContent.ConfirmGmailSend, false);
    public static final b_2 literalKey4 = new b_2(-1381266589, ButtonContent.UndoGmail, false);
    public static final b_2 literalKey5 = new b_2(1272440565, ButtonContent.LoginAgain, false);
    /**
     * Reading this field first initializes SetupGuideLambdas, so gmailStepLambda is already set
     * and the wrapper never holds null.
     */
    public static final b_2 literalKey6 = new b_2(-229865730, SetupGuideLambdas.gmailStepLambda, false);
    public static final b_2 literalKey7 = new b_2(-1940538211, SetupGuideLambdas.exampleEmailFieldLambda, false);
    public static final b_2 literalKey8 = new b_2(-983667290, ButtonContent.BackupToWhatsApp, false);
    public static final b_2 literalKey9 = new b_2(414434069, ButtonContent.ChangeSetting, false);
    public static final b_2 literalKey10 = new b_2(-824952482, SetupGuideLambdas.gmailAccountLambda, false);
    public static final b_2 literalKey11 = new b_2(513539773, SetupGuideLambdas.exampleEmailLambda, false);
    public static final b_2 literalKey12 = new b_2(1852032028, SetupGuideLambdas.helpIconLambda, false);
    public static final b_2 literalKey13 = new b_2(1527765350, ButtonContent.BackupCopy, false);
    public static final b_2 literalKey14 = new b_2(605382160, ButtonContent.WhatsAppReset, false);
    public static final b_2 literalKey15 = new b_2(-1648434065, ButtonContent.SkipForNow, false);
}
