// Stands in for the Android-internal interface that Fresco 1.5 calls; Android 9 and later no longer ship it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
