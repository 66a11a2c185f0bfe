package lambdas;

import kotlin.jvm.functions.Function0;

/**
 * The view-model owner producers of the my feed (17, 18) and topic settings (19, 20) fragments:
 * kinds 17 and 19 return the fragment itself, 18 and 20 call the wrapped producer.
 */
public final class OwnerLambda implements Function0<Object> {
    public final int kind;
    public final Object target;

    public OwnerLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 18:
            case 20:
                return ((Function0<?>) target).invoke();
            default:
                return target;
        }
    }
}
