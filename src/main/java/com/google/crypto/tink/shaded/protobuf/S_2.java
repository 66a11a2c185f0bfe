package com.google.crypto.tink.shaded.protobuf;

import java.util.Collections;
import java.util.Set;

import app.di.AppComponent;
import app.di.ServiceProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Call sequences that the build outlined from the app's classes into shared static methods. */
public final class S_2 {
    private S_2() {
    }

    /** AppComponent's binding {@code id}: a cached provider over ServiceProvider's case. */
    public static Provider L(AppComponent component, int id) {
        return DoubleCheck.provider(new ServiceProvider(component, id));
    }

    /** The end of Compose's inline Layout: the node's composite key hash is remembered and set on it. */
    public static void N(int hash, androidx.compose.runtime.Composer composer, int key, kotlin.jvm.functions.Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(key, setter);
    }

    /** Adds four strings to the set. */
    public static void Q(Set set, String a, String b, String c, String d) {
        Collections.addAll(set, a, b, c, d);
    }
}
