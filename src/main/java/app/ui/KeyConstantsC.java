/*
 * Holds eight M.b_2 values in static final fields. Each is built once in the static block from an
 * int constant, a static ActionButtonContent or SetupGuideLambdas instance, and false. Its ints
 * differ from all those used in KeyConstantsA and KeyConstantsB.
 */
package app.ui;

// Composable lambda singletons, each keyed by its composition key.
public abstract class KeyConstantsC {
    public static final M.b_2 getApiKeyLinkLabel;
    public static final M.b_2 newGeminiApiKeyLabel;
    public static final M.b_2 saveApiKeyLabel;
    public static final M.b_2 deleteSavedKeyLabel;
    public static final M.b_2 customInstructionLabel;
    public static final M.b_2 keyF;
    public static final M.b_2 customModelIdLabel;
    public static final M.b_2 modelIdHintLabel;

    static {
        // getApiKeyLinkLabel, saveApiKeyLabel and deleteSavedKeyLabel wrap ActionButtonContent
        // instances, while newGeminiApiKeyLabel, customInstructionLabel, keyF, customModelIdLabel
        // and modelIdHintLabel wrap SetupGuideLambdas instances.
        Object apiKeyLinkButton = ActionButtonContent.INSTANCE.getApiKeyLinkButton();
        getApiKeyLinkLabel = new M.b_2(335566127, apiKeyLinkButton, false);
        SetupGuideLambdas geminiKeyLambda = SetupGuideLambdas.geminiKeyLambda;
        newGeminiApiKeyLabel = new M.b_2(-658108888, geminiKeyLambda, false);
        Object saveApiKeyButton = ActionButtonContent.INSTANCE.getSaveApiKeyButton();
        saveApiKeyLabel = new M.b_2(-1042080423, saveApiKeyButton, false);
        Object clearKeyButton = ActionButtonContent.INSTANCE.getClearKeyButton();
        deleteSavedKeyLabel = new M.b_2(1134108390, clearKeyButton, false);
        SetupGuideLambdas customInstructionLambda = SetupGuideLambdas.customInstructionLambda;
        customInstructionLabel = new M.b_2(-1822124368, customInstructionLambda, false);
        SetupGuideLambdas yemonLambda = SetupGuideLambdas.yemonLambda;
        keyF = new M.b_2(-1006236721, yemonLambda, false);
        SetupGuideLambdas modelIdLambda = SetupGuideLambdas.modelIdLambda;
        customModelIdLabel = new M.b_2(-2036802161, modelIdLambda, false);
        SetupGuideLambdas modelIdHintLabelLambda = SetupGuideLambdas.modelIdHintLabelLambda;
        modelIdHintLabel = new M.b_2(-1220914514, modelIdHintLabelLambda, false);
    }
}
