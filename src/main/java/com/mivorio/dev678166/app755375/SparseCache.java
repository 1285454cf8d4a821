/*
 * Index-addressed cache of reusable elements that a subclass creates, recycles and stores in typed
 * arrays. When few elements are expected, up to directLimit, each index has its own slot.
 * Otherwise indexes wrap into an array whose length is a multiple of chunkSize, and a parallel
 * positions table records which index owns each slot. get() maps an index to its slot and swaps in
 * a fresh element when another index held that slot. ensureCapacity() allocates the arrays on
 * first use, grows them by whole chunks and rehashes owned elements into the larger array.
 */
package com.mivorio.dev678166.app755375;

import java.util.Arrays;

public abstract class SparseCache<E> {
    private E[] elements;
    /**
     * Holds -1 for a slot that no index owns; it is null in direct mode.
     */
    private int[] positions;
    private int chunkSize;
    private int directLimit;
    /**
     * The element count last passed to ensureCapacity; get() compares it with the array length to
     * choose direct or wrapped lookup.
     */
    private int size;

    protected SparseCache(int chunkSize, int directLimit) {
        this.chunkSize = chunkSize;
        this.directLimit = directLimit;
    }

    protected abstract E[] newArray(int size);
    protected abstract void recycleElement(E element);
    protected abstract E createElement();

    /**
     * When the array holds at least size slots, index maps to a slot directly. Otherwise it wraps
     * modulo the array length, and positions records which index owns each slot. An occupant that
     * belongs to another index is recycled and replaced by a fresh element.
     */
    public final E get(int index) {
        // Passing the current length keeps the arrays from growing here; on the first call this
        // allocates them for the recorded size.
        ensureCapacity(elements != null ? elements.length : chunkSize, size);

        E element = null;
        if (elements != null) {
            // Direct lookup applies when every index below size has its own slot.
            if (elements.length >= size) {
                element = elements[index];
                if (element == null) {
                    element = createElement();
                    elements[index] = element;
                }
            } else {
                // For example, with 16 slots index 37 maps to slot 5, the same slot as indexes 5
                // and 21.
                int elementIndex = index % elements.length;

                element = elements[elementIndex];
                if (element == null) {
                    element = createElement();
                    elements[elementIndex] = element;
                } else {
                    // Without a positions table an occupant's owner is unknown, so it is always
                    // treated as belonging to another index and replaced.
                    if (positions == null || positions[elementIndex] != index) {
                        recycleElement(element);
                        element = createElement();
                        elements[elementIndex] = element;
                    }
                }

                if (positions != null) {
                    positions[elementIndex] = index;
                }
            }
        }

        return element;
    }

    public final void ensureCapacity(int capacity, int size) {
        if (elements != null && capacity > elements.length) {
            // Rounds up to the next chunk boundary and always adds a chunk: with chunkSize 16,
            // both 40 and 32 become 48.
            capacity = chunkSize * ((capacity / chunkSize) + 1);

            if (positions != null) {
                // Rehashing needs one element per positions entry, so a positions table longer
                // than the element array is rejected.
                if (elements != null && elements.length >= positions.length) {
                    E[] newElements = newArray(capacity);
                    int[] newPositions = new int[capacity];
                    Arrays.fill(newPositions, -1);

                    for (int i = 0; i < positions.length; i++) {
                        int position = positions[i];
                        if (position != -1) {
                            // Each owned element moves to its index modulo the new capacity, so
                            // index 37 goes to slot 37 once 48 slots exist.
                            int newIndex = position % capacity;
                            newElements[newIndex] = elements[i];
                            newPositions[newIndex] = position;
                        } else {
                            // Elements in unowned slots are not carried over, so they are recycled
                            // here.
                            if (elements[i] != null) {
                                recycleElement(elements[i]);
                            }
                        }
                    }

                    elements = newElements;
                    positions = newPositions;
                } else {
                    throw new IllegalStateException("positions.length > elements.length");
                }
            } else if (elements != null) {
                E[] newElements = newArray(capacity);
                // Direct mode keeps every element at its own index, so a straight copy is enough.
                System.arraycopy(elements, 0, newElements, 0, elements.length);
                elements = newElements;
            }
        }

        if (elements == null) {
            // Small sizes get an exact direct array; larger ones get at least one chunk plus a
            // positions table filled with -1.
            if (size <= this.directLimit) {
                elements = newArray(size);
                positions = null;
            } else {
                capacity = Math.max(capacity, chunkSize);
                elements = newArray(capacity);
                positions = new int[capacity];
                Arrays.fill(positions, -1);
            }
        }

        // The size is recorded even when no reallocation was needed.
        this.size = size;
    }
}
