/*
 * Holds fifteen M.b_2 values in static final fields. Each is built once during class
 * initialization from an int constant, a static instance of ActionButtonContent or
 * SetupGuideLambdas, and false. keyK, keyN and keyO wrap SetupGuideLambdas instances; every other
 * field wraps an ActionButtonContent one.
 */
package app.ui;

// Composable lambda singletons, each keyed by its composition key.
public abstract class KeyConstantsB {
    /**
     * These fields are final and are set only in the static block below, so each reference stays
     * fixed once the class is initialized.
     */
    public static final M.b_2 keyA;
    public static final M.b_2 keyB;
    public static final M.b_2 keyC;
    public static final M.b_2 keyD;
    public static final M.b_2 keyE;
    public static final M.b_2 keyF;
    public static final M.b_2 keyG;
    public static final M.b_2 keyH;
    public static final M.b_2 keyI;
    public static final M.b_2 keyJ;
    public static final M.b_2 keyK;
    public static final M.b_2 keyL;
    public static final M.b_2 keyM;
    public static final M.b_2 keyN;
    public static final M.b_2 keyO;

    static {
        Object iconTextButton = ActionButtonContent.INSTANCE.getIconTextButton();
        keyA = new M.b_2(-701517218, iconTextButton, false);
        Object refreshButton = ActionButtonContent.INSTANCE.getRefreshButton();
        keyB = new M.b_2(-249769861, refreshButton, false);
        Object resetButton = ActionButtonContent.INSTANCE.getResetButton();
        keyC = new M.b_2(-1292648658, resetButton, false);
        Object selectAllButton = ActionButtonContent.INSTANCE.getSelectAllButton();
        keyD = new M.b_2(1404662780, selectAllButton, false);
        Object copyButton = ActionButtonContent.INSTANCE.getCopyButton();
        keyE = new M.b_2(-1203723136, copyButton, false);
        // keyF and keyG wrap backupExportButton and backupRestoreButton. keyL wraps the separate
        // restoreButton, and keyN wraps backupRestoreLambda. These are distinct fields, so pick
        // the one that matches.
        Object backupExportButton = ActionButtonContent.INSTANCE.getBackupExportButton();
        keyF = new M.b_2(-579676212, backupExportButton, false);
        Object backupRestoreButton = ActionButtonContent.INSTANCE.getBackupRestoreButton();
        keyG = new M.b_2(270478389, backupRestoreButton, false);
        Object viewLogButton = ActionButtonContent.INSTANCE.getViewLogButton();
        keyH = new M.b_2(1516180725, viewLogButton, false);
        Object hideLogButton = ActionButtonContent.INSTANCE.getHideLogButton();
        keyI = new M.b_2(-1824001250, hideLogButton, false);
        Object saveButton = ActionButtonContent.INSTANCE.getSaveButton();
        keyJ = new M.b_2(1990416842, saveButton, false);
        SetupGuideLambdas dataLogicLambda = SetupGuideLambdas.dataLogicLambda;
        keyK = new M.b_2(704743075, dataLogicLambda, false);
        Object restoreButton = ActionButtonContent.INSTANCE.getRestoreButton();
        keyL = new M.b_2(63048248, restoreButton, false);
        // keyM wraps ActionButtonContent.cancelButton, not the ButtonContent.CancelButton held by
        // KeyConstantsA.keyR.
        Object cancelButton = ActionButtonContent.INSTANCE.getCancelButton();
        keyM = new M.b_2(1627216137, cancelButton, false);
        SetupGuideLambdas backupRestoreLambda = SetupGuideLambdas.backupRestoreLambda;
        keyN = new M.b_2(-2126586204, backupRestoreLambda, false);
        SetupGuideLambdas jsonClipboardLambda = SetupGuideLambdas.jsonClipboardLambda;
        keyO = new M.b_2(1350530281, jsonClipboardLambda, false);
    }
}
