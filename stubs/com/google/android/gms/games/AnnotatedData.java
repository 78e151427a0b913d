package com.google.android.gms.games;

/**
 * Play Games stand-in: loaded data, null when there is none.
 */
public class AnnotatedData<T> {
    private final T data;

    public AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
