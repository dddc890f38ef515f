/*
 * Holds twenty shared M.b_2 values in static final fields. Each one is built once, when the class
 * is first initialized, from three things: an int constant, an existing static instance from
 * ButtonContent, SetupGuideLambdas or ActionButtonContent, and false. The class is abstract and
 * has no instance members, so other code uses it only through these fields.
 */
package app.ui;

// Composable lambda singletons, each keyed by its composition key.
public abstract class KeyConstantsA {
    /**
     * enableKeyboardLabel through pasteExportedJsonLabel are final and are assigned only in the
     * static block below. Reading any one of them first initializes the class, and that builds all
     * twenty values.
     */
    public static final M.b_2 enableKeyboardLabel;
    public static final M.b_2 selectDefaultLabel;
    public static final M.b_2 deletePhotoLabel;
    public static final M.b_2 clearRecentLabel;
    public static final M.b_2 searchClipboardLabel;
    public static final M.b_2 closeLabel;
    public static final M.b_2 wrongWordLabel;
    public static final M.b_2 correctSpellingLabel;
    public static final M.b_2 exportLabel;
    public static final M.b_2 importLabel;
    public static final M.b_2 editWordLabel;
    public static final M.b_2 removeClipLabel;
    public static final M.b_2 snippetTitleLabel;
    public static final M.b_2 snippetDetailLabel;
    public static final M.b_2 editSnippetLabel;
    public static final M.b_2 deleteWordLabel;
    public static final M.b_2 importSubmitLabel;
    public static final M.b_2 cancelLabel;
    public static final M.b_2 importDictionaryLabel;
    public static final M.b_2 pasteExportedJsonLabel;

    static {
        // Each pair of lines copies a static instance into a local and passes it straight to the
        // M.b_2 constructor. The int arguments in this block differ from one another and from
        // those in KeyConstantsB and KeyConstantsC.
        ButtonContent enableKeyboard = ButtonContent.EnableKeyboard;
        enableKeyboardLabel = new M.b_2(345101978, enableKeyboard, false);
        ButtonContent defaultSelect = ButtonContent.DefaultSelect;
        selectDefaultLabel = new M.b_2(1918265756, defaultSelect, false);
        ButtonContent deletePhoto = ButtonContent.DeletePhoto;
        deletePhotoLabel = new M.b_2(-582302487, deletePhoto, false);
        ButtonContent clearRecent = ButtonContent.ClearRecent;
        clearRecentLabel = new M.b_2(-750199752, clearRecent, false);
        // searchClipboardLabel, wrongWordLabel, correctSpellingLabel, snippetTitleLabel,
        // snippetDetailLabel, importDictionaryLabel and pasteExportedJsonLabel wrap
        // SetupGuideLambdas instances. closeLabel and exportLabel wrap ActionButtonContent
        // instances, and the rest wrap ButtonContent ones.
        SetupGuideLambdas clipboardLambda = SetupGuideLambdas.clipboardLambda;
        searchClipboardLabel = new M.b_2(367548785, clipboardLambda, false);
        Object closeButton = ActionButtonContent.INSTANCE.getCloseButton();
        closeLabel = new M.b_2(-187761588, closeButton, false);
        SetupGuideLambdas bhulSabdoLambda = SetupGuideLambdas.bhulSabdoLambda;
        wrongWordLabel = new M.b_2(1922311860, bhulSabdoLambda, false);
        SetupGuideLambdas sathikLambda = SetupGuideLambdas.sathikLambda;
        correctSpellingLabel = new M.b_2(-1728460501, sathikLambda, false);
        Object exportButton = ActionButtonContent.INSTANCE.getExportButton();
        exportLabel = new M.b_2(996805059, exportButton, false);
        ButtonContent importOutlined = ButtonContent.ImportOutlined;
        importLabel = new M.b_2(-1270483846, importOutlined, false);
        ButtonContent editText = ButtonContent.EditText;
        editWordLabel = new M.b_2(-326010338, editText, false);
        // removeClipLabel and deleteWordLabel wrap two separate ButtonContent instances, CloseX
        // and CloseIcon. cancelLabel wraps ButtonContent.CancelButton, which is a different field
        // from the ActionButtonContent.cancelButton held by KeyConstantsB.cancelLabel.
        ButtonContent closeX = ButtonContent.CloseX;
        removeClipLabel = new M.b_2(900664253, closeX, false);
        SetupGuideLambdas snippetTitleLabelLambda = SetupGuideLambdas.snippetTitleLabelLambda;
        snippetTitleLabel = new M.b_2(-1014259153, snippetTitleLabelLambda, false);
        SetupGuideLambdas snippetDetailLabelLambda = SetupGuideLambdas.snippetDetailLabelLambda;
        snippetDetailLabel = new M.b_2(1714515174, snippetDetailLabelLambda, false);
        ButtonContent editDetail = ButtonContent.EditDetail;
        editSnippetLabel = new M.b_2(1527729578, editDetail, false);
        ButtonContent closeIcon = ButtonContent.CloseIcon;
        deleteWordLabel = new M.b_2(1013657889, closeIcon, false);
        ButtonContent importButton = ButtonContent.ImportButton;
        importSubmitLabel = new M.b_2(989568600, importButton, false);
        ButtonContent cancelButton = ButtonContent.CancelButton;
        cancelLabel = new M.b_2(1864411943, cancelButton, false);
        SetupGuideLambdas dictionaryImportLambda = SetupGuideLambdas.dictionaryImportLambda;
        importDictionaryLabel = new M.b_2(2072533356, dictionaryImportLambda, false);
        SetupGuideLambdas jsonPasteLambda = SetupGuideLambdas.jsonPasteLambda;
        pasteExportedJsonLabel = new M.b_2(1228069703, jsonPasteLambda, false);
    }
}
