package t5;

/**
 * Singleton objects R8 merged into one class, told apart by kind (kind 2 is BringIntoViewNode's
 * traverse key). Each instance is its own identity, which is all a key needs.
 */
public final class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
