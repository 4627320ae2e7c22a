/*
 * Bounded ring buffer for one producer and one consumer: j stores an element in the slot the
 * producer index maps to and g takes it back, with a null slot meaning free. Each side advances
 * only its own AtomicLong index, and isEmpty compares the two.
 */
package app.queue;

import f4.g_2;
import r4.Pow2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements g_2<E> {

    private static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    final AtomicLong producerIndex = new AtomicLong();

    final int mask;

    final AtomicLong consumerIndex = new AtomicLong();

    final int lookAheadStep;

    long producerLookAhead;

    public SpscArrayQueue(int capacity) {
        super(Pow2.roundToPowerOfTwo(capacity));
        this.mask = length() - 1;
        // Derived from the requested capacity, not the array length: capacity 100 gives min(25,
        // 4096) = 25.
        this.lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

    void setProducerIndex(long v) {
        producerIndex.lazySet(v);
    }

    int calcIndex(long index) {
        return (int) index & mask;
    }

    int calcIndexWithMask(long index, int mask) {
        return (int) index & mask;
    }

    void setConsumerIndex(long v) {
        consumerIndex.lazySet(v);
    }

    E elementAt(int index) {
        return get(index);
    }

    @Override
    public void clear() {
        while (g() != null || !isEmpty()) {

            // keep on fetching from queue
            // until becomes empty
        }
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    void setElement(int index, E element) {
        lazySet(index, element);
    }

    @Override
    public boolean j(E e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        final int mask = this.mask;
        final long index = producerIndex.get();
        final int offset = calcIndexWithMask(index, mask);
        // Past the checked range, probe the slot lookAheadStep ahead; if it is null, offers up to
        // that index skip this check. Otherwise a filled current slot means the queue is full.
        if (index >= producerLookAhead) {
            long lookAheadElementIndex = index + lookAheadStep;
            if (elementAt(calcIndexWithMask(lookAheadElementIndex, mask)) == null) {
                producerLookAhead = lookAheadElementIndex;
            } else if (elementAt(offset) != null) {
                return false;
            }
        }
        // The element is written before the index is published, so a consumer seeing the index
        // move finds the element already in place.
        setElement(offset, e);
        setProducerIndex(index + 1);
        return true;
    }

    @Override
    public E g() {
        final long index = consumerIndex.get();
        final int offset = calcIndex(index);
        final E e = elementAt(offset);
        if (e == null) {
            return null;
        }
        setConsumerIndex(index + 1);
        // Nulling the slot is what frees it for the producer's null checks in j.
        setElement(offset, null);
        return e;
    }
}
