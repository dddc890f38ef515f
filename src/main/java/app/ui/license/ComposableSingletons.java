/*
 * Holds ten shared composable lambdas, each created once when the class loads by wrapping a body
 * object under a fixed integer key. Every caller therefore reuses the same instance instead of
 * getting a new one on each composition.
 */
package app.ui.license;

import lambdas.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;
    public static final ComposableLambdaImpl lambda7;
    public static final ComposableLambdaImpl lambda8;
    public static final ComposableLambdaImpl lambda9;
    public static final ComposableLambdaImpl lambda10;

    static {
        // lambda1 and lambda6 wrap the two close-icon instances of ActionButtonContent. The rest
        // wrap bodies from SingletonContent, each with its own key and the same false third
        // argument.
        lambda1 = new ComposableLambdaImpl(-1970701868, ActionButtonContent.firstCloseIcon, false);
        lambda2 = new ComposableLambdaImpl(377564862, SingletonContent.lambda2Body, false);
        lambda3 = new ComposableLambdaImpl(1417703463, SingletonContent.lambda3Body, false);
        lambda4 = new ComposableLambdaImpl(1762266822, SingletonContent.lambda4Body, false);
        lambda5 = new ComposableLambdaImpl(-294595953, SingletonContent.lambda5Body, false);
        lambda6 = new ComposableLambdaImpl(988251132, ActionButtonContent.secondCloseIcon, false);
        lambda7 = new ComposableLambdaImpl(292315506, SingletonContent.lambda7Body, false);
        lambda8 = new ComposableLambdaImpl(1589780046, SingletonContent.lambda8Body, false);
        lambda9 = new ComposableLambdaImpl(2066972837, SingletonContent.lambda9Body, false);
        lambda10 = new ComposableLambdaImpl(-1164956736, SingletonContent.lambda10Body, false);
    }
}
