/*
 * Every method locks the queue's monitor, so another thread's push cannot come between push's
 * isFull check and its add. With capacity 3 and three items queued, push returns false and the
 * item is dropped. pop and peek return null when the queue is empty, and a capacity of 0 refuses
 * everything.
 */
package app.ble2;

import java.util.ArrayDeque;

/**
 * FIFO holding at most capacity items; push refuses an item once the queue is full.
 */
class BoundedQueue<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();
    private final int capacity;

    BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    synchronized boolean push(T item) {
        if (isFull()) {
            return false;
        }
        return items.add(item);
    }

    synchronized T pop() {
        return items.poll();
    }

    synchronized T peek() {
        return items.peek();
    }

    synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    synchronized boolean isFull() {
        return items.size() >= capacity;
    }

    synchronized int size() {
        return items.size();
    }

    synchronized void clear() {
        items.clear();
    }
}
