/*
 * Builds the composable wrapper around the shared button label lambda once, when the class loads.
 */
package app.ui.compose;

public abstract class ButtonSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda buttonLambda;

    static {
        ButtonLabelContent lambda = ButtonLabelContent.instance;
        buttonLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-113838454, false, lambda);
    }

}
