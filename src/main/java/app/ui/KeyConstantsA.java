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
     * keyA through keyT are final and are assigned only in the static block below. Reading any one
     * of them first initializes the class, and that builds all twenty values.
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
    public static final M.b_2 keyP;
    public static final M.b_2 keyQ;
    public static final M.b_2 keyR;
    public static final M.b_2 keyS;
    public static final M.b_2 keyT;

    static {
        // Each pair of lines copies a static instance into a local and passes it straight to the
        // M.b_2 constructor. The int arguments in this block differ from one another and from
        // those in KeyConstantsB and KeyConstantsC.
        ButtonContent enableKeyboard = ButtonContent.EnableKeyboard;
        keyA = new M.b_2(345101978, enableKeyboard, false);
        ButtonContent defaultSelect = ButtonContent.DefaultSelect;
        keyB = new M.b_2(1918265756, defaultSelect, false);
        ButtonContent chooseAgain = ButtonContent.ChooseAgain;
        keyC = new M.b_2(-582302487, chooseAgain, false);
        ButtonContent simpleMenu = ButtonContent.SimpleMenu;
        keyD = new M.b_2(-750199752, simpleMenu, false);
        // keyE, keyG, keyH, keyM, keyN, keyS and keyT wrap SetupGuideLambdas instances. keyF and
        // keyI wrap ActionButtonContent instances, and the rest wrap ButtonContent ones.
        SetupGuideLambdas clipboardLambda = SetupGuideLambdas.clipboardLambda;
        keyE = new M.b_2(367548785, clipboardLambda, false);
        Object closeButton = ActionButtonContent.INSTANCE.getCloseButton();
        keyF = new M.b_2(-187761588, closeButton, false);
        SetupGuideLambdas bhulSabdoLambda = SetupGuideLambdas.bhulSabdoLambda;
        keyG = new M.b_2(1922311860, bhulSabdoLambda, false);
        SetupGuideLambdas sathikLambda = SetupGuideLambdas.sathikLambda;
        keyH = new M.b_2(-1728460501, sathikLambda, false);
        Object exportButton = ActionButtonContent.INSTANCE.getExportButton();
        keyI = new M.b_2(996805059, exportButton, false);
        ButtonContent importOutlined = ButtonContent.ImportOutlined;
        keyJ = new M.b_2(-1270483846, importOutlined, false);
        ButtonContent editText = ButtonContent.EditText;
        keyK = new M.b_2(-326010338, editText, false);
        // keyL and keyP wrap two separate ButtonContent instances, CloseX and CloseIcon. keyR
        // wraps ButtonContent.CancelButton, which is a different field from the
        // ActionButtonContent.cancelButton held by KeyConstantsB.keyM.
        ButtonContent closeX = ButtonContent.CloseX;
        keyL = new M.b_2(900664253, closeX, false);
        SetupGuideLambdas shiromaniLambda = SetupGuideLambdas.shiromaniLambda;
        keyM = new M.b_2(-1014259153, shiromaniLambda, false);
        SetupGuideLambdas bistariLambda = SetupGuideLambdas.bistariLambda;
        keyN = new M.b_2(1714515174, bistariLambda, false);
        ButtonContent editDetail = ButtonContent.EditDetail;
        keyO = new M.b_2(1527729578, editDetail, false);
        ButtonContent closeIcon = ButtonContent.CloseIcon;
        keyP = new M.b_2(1013657889, closeIcon, false);
        ButtonContent importButton = ButtonContent.ImportButton;
        keyQ = new M.b_2(989568600, importButton, false);
        ButtonContent cancelButton = ButtonContent.CancelButton;
        keyR = new M.b_2(1864411943, cancelButton, false);
        SetupGuideLambdas dictionaryImportLambda = SetupGuideLambdas.dictionaryImportLambda;
        keyS = new M.b_2(2072533356, dictionaryImportLambda, false);
        SetupGuideLambdas jsonPasteLambda = SetupGuideLambdas.jsonPasteLambda;
        keyT = new M.b_2(1228069703, jsonPasteLambda, false);
    }
}
