/*
 * Walks a fixed array from first element to last, one element per next call, and refuses removal.
 */
package app.hook;

import java.util.Iterator;

public final class ArrayIterator implements Iterator {
    public final Object[] array;
    public int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // index starts at zero and grows by one per next call, so an empty array reports no
        // elements at all.
        return this.index != this.array.length;
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object[] elements = this.array;
        int i = this.index;
        // next does not check hasNext; a call past the end throws ArrayIndexOutOfBoundsException.
        this.index = i + 1;
        return elements[i];
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
