package producers;

import kotlin.jvm.functions.Function0;

/** The view-model owner lazy's initialiser of fragment-ktx's viewModels(): it asks the owner producer. */
public final class StoreProducer implements Function0<Object> {
    public final Function0<?> ownerProducer;

    /** kind 1 is the owner-producer call, the only kind used. */
    public StoreProducer(int kind, Function0<?> ownerProducer) {
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        return ownerProducer.invoke();
    }
}
