/*
 * The slots of the backup-restore dialog (the preferences page), whose action returns a text result, as
 * LicenseDialogContent and TextFieldContent read them: the restore button, the cancel buttons of its two
 * openings (restore and import) and the pasted JSON field's label.
 */
package app.ui;

public final class TextResultDialogSlots {
    public static final M.b_2 submitButtonContent = KeyConstantsB.restoreLabel;
    public static final M.b_2 textButtonContent = KeyConstantsB.cancelLabel;
    public static final M.b_2 alternateTextButtonContent = KeyConstantsB.cancelLabel;
    public static final M.b_2 textFieldLabel = KeyConstantsB.pasteExportedBackupJsonLabel;
}
