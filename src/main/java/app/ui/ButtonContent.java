/*
 * The button bodies of ButtonContent.kt (top-level @Composable RowScope.() -> Unit vals, GuideSection a ColumnScope
 * one) as the Java holders read them: static fields of this type, each calling its composable lambda with the
 * scope, composer and flags of the compiled content call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;

/**
 * Implementing Function3 lets a Java holder hand one of these fields wherever a compiled
 * composable content lambda taking scope, composer and flags is expected.
 */
public final class ButtonContent implements Function3<Object, Object, Object, Object> {
    /**
     * Each field keeps the value its ButtonContentKt getter returns when this class initialises,
     * so all thirty wrap fixed lambdas; GuideSection wraps a ColumnScope body and must be invoked
     * with a ColumnScope, which the shared type does not enforce.
     */
    public static final ButtonContent BackupCopy = new ButtonContent(ButtonContentKt.getBackupCopy());
    public static final ButtonContent MessageWhatsAppToActivate = new ButtonContent(ButtonContentKt.getMessageWhatsAppToActivate());
    public static final ButtonContent CancelButton = new ButtonContent(ButtonContentKt.getCancelButton());
    public static final ButtonContent ChangeGmail = new ButtonContent(ButtonContentKt.getChangeGmail());
    public static final ButtonContent ChangeSetting = new ButtonContent(ButtonContentKt.getChangeSetting());
    public static final ButtonContent DeletePhoto = new ButtonContent(ButtonContentKt.getDeletePhoto());
    public static final ButtonContent CloseIcon = new ButtonContent(ButtonContentKt.getCloseIcon());
    public static final ButtonContent CloseX = new ButtonContent(ButtonContentKt.getCloseX());
    public static final ButtonContent TryAnotherGmail = new ButtonContent(ButtonContentKt.getTryAnotherGmail());
    public static final ButtonContent ContactWhatsApp = new ButtonContent(ButtonContentKt.getContactWhatsApp());
    public static final ButtonContent CopyClipboard = new ButtonContent(ButtonContentKt.getCopyClipboard());
    public static final ButtonContent DefaultSelect = new ButtonContent(ButtonContentKt.getDefaultSelect());
    public static final ButtonContent DeleteConfirm = new ButtonContent(ButtonContentKt.getDeleteConfirm());
    public static final ButtonContent EditDetail = new ButtonContent(ButtonContentKt.getEditDetail());
    public static final ButtonContent EditText = new ButtonContent(ButtonContentKt.getEditText());
    public static final ButtonContent EnableKeyboard = new ButtonContent(ButtonContentKt.getEnableKeyboard());
    public static final ButtonContent FixSetting = new ButtonContent(ButtonContentKt.getFixSetting());
    public static final ButtonContent GotIt = new ButtonContent(ButtonContentKt.getGotIt());
    public static final ButtonContent GuideSection = new ButtonContent(ButtonContentKt.getGuideSection());
    public static final ButtonContent ImportButton = new ButtonContent(ButtonContentKt.getImportButton());
    public static final ButtonContent ImportOutlined = new ButtonContent(ButtonContentKt.getImportOutlined());
    public static final ButtonContent CheckAgain = new ButtonContent(ButtonContentKt.getCheckAgain());
    public static final ButtonContent NotificationToggle = new ButtonContent(ButtonContentKt.getNotificationToggle());
    public static final ButtonContent PackageActivity = new ButtonContent(ButtonContentKt.getPackageActivity());
    public static final ButtonContent ReturnToMain = new ButtonContent(ButtonContentKt.getReturnToMain());
    public static final ButtonContent ClearRecent = new ButtonContent(ButtonContentKt.getClearRecent());
    public static final ButtonContent SkipForNow = new ButtonContent(ButtonContentKt.getSkipForNow());
    public static final ButtonContent LoginWithAnotherGmail = new ButtonContent(ButtonContentKt.getLoginWithAnotherGmail());
    public static final ButtonContent DownloadUpdate = new ButtonContent(ButtonContentKt.getDownloadUpdate());
    public static final ButtonContent SendActivationOnWhatsApp = new ButtonContent(ButtonContentKt.getSendActivationOnWhatsApp());

    /**
     * The content is kept as Object and cast only inside invoke, so a getter returning anything
     * other than a ComposableLambda fails with ClassCastException at the first call, not at
     * initialisation.
     */
    private final Object content;

    /**
     * The private constructor makes the static fields the only instances.
     */
    private ButtonContent(Object content) { this.content = content; }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // composer must be a Composer and changed an Integer, which is unboxed to the int that
        // ComposableLambda.invoke takes, so a null flag throws NullPointerException; the lambda's
        // own return value is passed back unchanged.
        return ((ComposableLambda) content).invoke(scope, (Composer) composer, (Integer) changed);
    }
}
