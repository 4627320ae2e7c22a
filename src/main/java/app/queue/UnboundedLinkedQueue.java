/*
 * Unbounded linked queue: head points at a consumed sentinel node and tail at the newest node. j
 * swaps in a new tail atomically and then links the old tail to it, and g moves head to the next
 * node and takes its value. The constructor's single empty node makes head equal tail, which
 * isEmpty reads as empty.
 */
package app.queue;

import f4.g_2;

import java.util.concurrent.atomic.AtomicReference;

public final class UnboundedLinkedQueue<T> implements g_2<T> {

    private final AtomicReference<Node<T>> tail = new AtomicReference<>();

    private final AtomicReference<Node<T>> head = new AtomicReference<>();

    public UnboundedLinkedQueue() {
        Node<T> node = new Node<>();
        setHead(node);
        swapTail(node);
    }

    Node<T> getHead() {
        return this.head.get();
    }

    Node<T> peekHead() {
        return this.head.get();
    }

    Node<T> getTail() {
        return this.tail.get();
    }

    @Override
    public void clear() {
        while (g() != null && !isEmpty()) {
            // keep on clearing until queue is empty
        }
    }

    void setHead(Node<T> h) {
        this.head.lazySet(h);
    }

    Node<T> swapTail(Node<T> n) {
        return this.tail.getAndSet(n);
    }

    @Override
    public T g() {
        Node<T> currentHead = getHead();

        Node<T> firstNode = currentHead.getNext();

        if (firstNode != null) {
            // Taking the value nulls it, so the node that becomes the new sentinel does not keep
            // the element reachable.
            T n = firstNode.takeValue();
            setHead(firstNode);
            return n;
        } else if (currentHead != getTail()) {
            while ((firstNode = currentHead.getNext()) == null) {
                // wait until the producer links the next node
            }

            T v = firstNode.takeValue();
            setHead(firstNode);
            return v;
        }

        return null;
    }

    @Override
    public boolean isEmpty() {
        return peekHead() == getTail();
    }

    @Override
    public boolean j(final T value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        Node<T> next = new Node<>(value);
        // getAndSet gives each caller a distinct previous tail to link from; between the swap and
        // setNext the chain is briefly unlinked, which g waits out.
        swapTail(next).setNext(next);
        return true;
    }

    static final class Node<E> extends AtomicReference<Node<E>> {

        private E value;

        Node(E value) {
            setValue(value);
        }

        Node() {
        }

        public E takeValue() {
            final E e = getValue();
            setValue(null);
            return e;
        }

        public E getValue() {
            return value;
        }

        public Node<E> getNext() {
            return get();
        }

        public void setNext(Node<E> value) {
            lazySet(value);
        }

        public void setValue(E value) {
            this.value = value;
        }
    }
}
