/*
 * The bodies that ComposableSingletons wraps besides its two close icons: the support and contact button
 * labels, which SupportButtonContent holds as one shared instance per variant, in its order.
 */
package app.ui.license;

public final class SingletonContent {
    public static final SupportButtonContent lambda2Body = SupportButtonContent.CLOSE;
    public static final SupportButtonContent lambda3Body = SupportButtonContent.CALL;
    public static final SupportButtonContent lambda4Body = SupportButtonContent.WHATSAPP;
    public static final SupportButtonContent lambda5Body = SupportButtonContent.EMAIL;
    public static final SupportButtonContent lambda7Body = SupportButtonContent.WEBSITE;
    public static final SupportButtonContent lambda8Body = SupportButtonContent.PACKAGES;
    public static final SupportButtonContent lambda9Body = SupportButtonContent.SUPPORT_GROUP;
    public static final SupportButtonContent lambda10Body = SupportButtonContent.WHATSAPP_SUPPORT;
}
