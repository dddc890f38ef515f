/*
 * The slots of the dictionary's bulk-words import dialog (the lists page), as LicenseDialogContent and
 * TextFieldContent read them: the import button, the cancel button and the text field's label.
 */
package app.ui;

public final class BulkWordsDialogSlots {
    public static final M.b_2 submitButtonContent = KeyConstantsA.importSubmitLabel;
    public static final M.b_2 textButtonContent = KeyConstantsA.cancelLabel;
    public static final M.b_2 textFieldLabel = KeyConstantsA.pasteExportedJsonLabel;
}
