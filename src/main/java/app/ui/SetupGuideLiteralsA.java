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
    public static final b_2 changeGmailLabel = new b_2(1948798040, ButtonContent.ChangeGmail, false);
    public static final b_2 contactWhatsAppLabel = new b_2(291689783, ButtonContent.ContactWhatsApp, false);
    public static final b_2 tryAnotherGmailLabel = new b_2(275841668, ButtonContent.TryAnotherGmail, false);
    public static final b_2 loginWithAnotherGmailLabel = new b_2(-1381266589, ButtonContent.LoginWithAnotherGmail, false);
    public static final b_2 checkAgainLabel = new b_2(1272440565, ButtonContent.CheckAgain, false);
    /**
     * Reading this field first initializes SetupGuideLambdas, so gmailStepLambda is already set
     * and the wrapper never holds null.
     */
    public static final b_2 gmailAddressLabel = new b_2(-229865730, SetupGuideLambdas.gmailStepLambda, false);
    public static final b_2 exampleEmailFieldLabel = new b_2(-1940538211, SetupGuideLambdas.exampleEmailFieldLambda, false);
    public static final b_2 messageWhatsAppToActivateLabel = new b_2(-983667290, ButtonContent.MessageWhatsAppToActivate, false);
    public static final b_2 changeLabel = new b_2(414434069, ButtonContent.ChangeSetting, false);
    public static final b_2 activationGmailLabel = new b_2(-824952482, SetupGuideLambdas.gmailAccountLambda, false);
    public static final b_2 exampleEmailLabel = new b_2(513539773, SetupGuideLambdas.exampleEmailLambda, false);
    public static final b_2 emailIcon = new b_2(1852032028, SetupGuideLambdas.helpIconLambda, false);
    public static final b_2 backupCopyLabel = new b_2(1527765350, ButtonContent.BackupCopy, false);
    public static final b_2 sendActivationOnWhatsAppLabel = new b_2(605382160, ButtonContent.SendActivationOnWhatsApp, false);
    public static final b_2 skipForNowLabel = new b_2(-1648434065, ButtonContent.SkipForNow, false);
}
