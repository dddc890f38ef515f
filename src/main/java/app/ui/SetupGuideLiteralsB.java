/*
 * Holds fifteen more prebuilt b_2 wrappers in the same form as SetupGuideLiteralsA. They are built
 * once, when the class is first used, and shared from then on.
 */
package app.ui;

import M.b_2;

/** Composable lambda singletons, each bound to its composition key. */
public abstract class SetupGuideLiteralsB {
    /**
     * Each key is a plain int constant passed as the first argument and differs from every key in
     * SetupGuideLiteralsA.
     */
    public static final b_2 packageActivityContent = new b_2(1932321419, ButtonContent.PackageActivity, false);
    public static final b_2 downloadUpdateContent = new b_2(-1918706747, ButtonContent.DownloadUpdate, false);
    public static final b_2 gotItContent = new b_2(-614228879, ButtonContent.GotIt, false);
    /**
     * These six wrap SetupGuideLambdas indices 5 to 10, so the text they show is set in those
     * switch cases. Five of them draw using the value read through n2_2.a, while
     * liveTextPlaceholderContent, at index 7, draws a plain label.
     */
    public static final b_2 refineOnLabelContent = new b_2(-185119687, SetupGuideLambdas.refineOnLabelLambda, false);
    public static final b_2 refineOffLabelContent = new b_2(-1888633182, SetupGuideLambdas.refineOffLabelLambda, false);
    public static final b_2 liveTextPlaceholderContent = new b_2(-550362568, SetupGuideLambdas.liveTextPlaceholderLambda, false);
    public static final b_2 colloquialToFormalLabelContent = new b_2(1702865458, SetupGuideLambdas.colloquialToFormalLabelLambda, false);
    public static final b_2 selfCorrectionLabelContent = new b_2(606339675, SetupGuideLambdas.selfCorrectionLabelLambda, false);
    public static final b_2 englishFlowContent = new b_2(852463226, SetupGuideLambdas.englishFlowLambda, false);
    public static final b_2 returnToMainContent = new b_2(-1509610917, ButtonContent.ReturnToMain, false);
    public static final b_2 copyClipboardContent = new b_2(2017718769, ButtonContent.CopyClipboard, false);
    public static final b_2 deleteConfirmContent = new b_2(-1274135206, ButtonContent.DeleteConfirm, false);
    public static final b_2 notificationToggleContent = new b_2(-1176251749, ButtonContent.NotificationToggle, false);
    public static final b_2 fixSettingContent = new b_2(1623657702, ButtonContent.FixSetting, false);
    public static final b_2 guideSectionContent = new b_2(336623188, ButtonContent.GuideSection, false);
}
