package app.ui.compose;

public abstract class ButtonSingletons {
    public static final composable.RestartableLambda buttonLambda;

    static {
        ButtonLabelContent lambda = ButtonLabelContent.instance;
        // Wraps the shared label lambda once, so every caller gets the same restartable wrapper.
        buttonLambda = new composable.RestartableLambda(-113838454, lambda, false);
    }

}
