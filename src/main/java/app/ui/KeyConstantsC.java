/*
 * Holds eight M.b_2 values in static final fields. Each is built once in the static block from an
 * int constant, a static ActionButtonContent or SetupGuideLambdas instance, and false. Its ints
 * differ from all those used in KeyConstantsA and KeyConstantsB.
 */
package app.ui;

// Composable lambda singletons, each keyed by its composition key.
public abstract class KeyConstantsC {
    public static final M.b_2 keyA;
    public static final M.b_2 keyB;
    public static final M.b_2 keyC;
    public static final M.b_2 keyD;
    public static final M.b_2 keyE;
    public static final M.b_2 keyF;
    public static final M.b_2 keyG;
    public static final M.b_2 keyH;

    static {
        // keyA, keyC and keyD wrap ActionButtonContent instances, while keyB and keyE through keyH
        // wrap SetupGuideLambdas instances.
        Object apiKeyLinkButton = ActionButtonContent.INSTANCE.getApiKeyLinkButton();
        keyA = new M.b_2(335566127, apiKeyLinkButton, false);
        SetupGuideLambdas geminiKeyLambda = SetupGuideLambdas.geminiKeyLambda;
        keyB = new M.b_2(-658108888, geminiKeyLambda, false);
        Object saveApiKeyButton = ActionButtonContent.INSTANCE.getSaveApiKeyButton();
        keyC = new M.b_2(-1042080423, saveApiKeyButton, false);
        Object clearKeyButton = ActionButtonContent.INSTANCE.getClearKeyButton();
        keyD = new M.b_2(1134108390, clearKeyButton, false);
        SetupGuideLambdas customInstructionLambda = SetupGuideLambdas.customInstructionLambda;
        keyE = new M.b_2(-1822124368, customInstructionLambda, false);
        SetupGuideLambdas yemonLambda = SetupGuideLambdas.yemonLambda;
        keyF = new M.b_2(-1006236721, yemonLambda, false);
        SetupGuideLambdas modelIdLambda = SetupGuideLambdas.modelIdLambda;
        keyG = new M.b_2(-2036802161, modelIdLambda, false);
        SetupGuideLambdas defaultLambda = SetupGuideLambdas.defaultLambda;
        keyH = new M.b_2(-1220914514, defaultLambda, false);
    }
}
