// Stand-in for Play Billing's internal immutable list: n(collection) copies a collection into one.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class v2_2<E> extends AbstractList<E> {
    private final Object[] items;

    private v2_2(Object[] items) {
        this.items = items;
    }

    public static <E> v2_2<E> n(Collection<? extends E> collection) {
        return new v2_2<>(collection.toArray());
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
