/*
 * Holds fifteen M.b_2 values in static final fields. Each is built once during class
 * initialization from an int constant, a static instance of ActionButtonContent or
 * SetupGuideLambdas, and false. keyK, restoreBackupTitleLabel and pasteExportedBackupJsonLabel
 * wrap SetupGuideLambdas instances; every other field wraps an ActionButtonContent one.
 */
package app.ui;

// Composable lambda singletons, each keyed by its composition key.
public abstract class KeyConstantsB {
    /**
     * These fields are final and are set only in the static block below, so each reference stays
     * fixed once the class is initialized.
     */
    public static final M.b_2 copyWithIconLabel;
    public static final M.b_2 viewPackagesLabel;
    public static final M.b_2 resetBubblePositionLabel;
    public static final M.b_2 clearHistoryLabel;
    public static final M.b_2 copyLabel;
    public static final M.b_2 exportBackupLabel;
    public static final M.b_2 restoreBackupLabel;
    public static final M.b_2 viewErrorLogLabel;
    public static final M.b_2 clearLogLabel;
    public static final M.b_2 closeLabel;
    public static final M.b_2 keyK;
    public static final M.b_2 restoreLabel;
    public static final M.b_2 cancelLabel;
    public static final M.b_2 restoreBackupTitleLabel;
    public static final M.b_2 pasteExportedBackupJsonLabel;

    static {
        Object copyWithIconButton = ActionButtonContent.INSTANCE.getCopyWithIconButton();
        copyWithIconLabel = new M.b_2(-701517218, copyWithIconButton, false);
        Object viewPackagesButton = ActionButtonContent.INSTANCE.getViewPackagesButton();
        viewPackagesLabel = new M.b_2(-249769861, viewPackagesButton, false);
        Object resetButton = ActionButtonContent.INSTANCE.getResetButton();
        resetBubblePositionLabel = new M.b_2(-1292648658, resetButton, false);
        Object clearHistoryButton = ActionButtonContent.INSTANCE.getClearHistoryButton();
        clearHistoryLabel = new M.b_2(1404662780, clearHistoryButton, false);
        Object copyButton = ActionButtonContent.INSTANCE.getCopyButton();
        copyLabel = new M.b_2(-1203723136, copyButton, false);
        // exportBackupLabel and restoreBackupLabel wrap backupExportButton and backupRestoreButton.
        // restoreLabel wraps the separate restoreButton, and restoreBackupTitleLabel wraps
        // backupRestoreLambda. These are distinct fields, so pick
        // the one that matches.
        Object backupExportButton = ActionButtonContent.INSTANCE.getBackupExportButton();
        exportBackupLabel = new M.b_2(-579676212, backupExportButton, false);
        Object backupRestoreButton = ActionButtonContent.INSTANCE.getBackupRestoreButton();
        restoreBackupLabel = new M.b_2(270478389, backupRestoreButton, false);
        Object viewLogButton = ActionButtonContent.INSTANCE.getViewLogButton();
        viewErrorLogLabel = new M.b_2(1516180725, viewLogButton, false);
        Object clearLogButton = ActionButtonContent.INSTANCE.getClearLogButton();
        clearLogLabel = new M.b_2(-1824001250, clearLogButton, false);
        Object closeTextButton = ActionButtonContent.INSTANCE.getCloseTextButton();
        closeLabel = new M.b_2(1990416842, closeTextButton, false);
        SetupGuideLambdas dataLogicLambda = SetupGuideLambdas.dataLogicLambda;
        keyK = new M.b_2(704743075, dataLogicLambda, false);
        Object restoreButton = ActionButtonContent.INSTANCE.getRestoreButton();
        restoreLabel = new M.b_2(63048248, restoreButton, false);
        // cancelLabel wraps ActionButtonContent.cancelButton, not the ButtonContent.CancelButton
        // held by KeyConstantsA.cancelLabel.
        Object cancelButton = ActionButtonContent.INSTANCE.getCancelButton();
        cancelLabel = new M.b_2(1627216137, cancelButton, false);
        SetupGuideLambdas backupRestoreLambda = SetupGuideLambdas.backupRestoreLambda;
        restoreBackupTitleLabel = new M.b_2(-2126586204, backupRestoreLambda, false);
        SetupGuideLambdas jsonClipboardLambda = SetupGuideLambdas.jsonClipboardLambda;
        pasteExportedBackupJsonLabel = new M.b_2(1350530281, jsonClipboardLambda, false);
    }
}
