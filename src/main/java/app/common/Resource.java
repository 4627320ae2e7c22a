/*
 * Wraps an outcome as SUCCESS with optional data or ERROR with a throwable; each public
 * constructor sets the status from which argument it receives.
 */
package app.common;

public class Resource<T> {
    private Status status;
    private T data;
    private Throwable error;

    /**
     * Package-private, so only code in app.common can pair any status with any data and error.
     */
    Resource(Status status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public Resource() {
        this(Status.SUCCESS, null, null);
    }

    public Resource(T data) {
        this(Status.SUCCESS, data, null);
    }

    public Resource(Throwable error) {
        this(Status.ERROR, null, error);
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {
        SUCCESS, ERROR
    }

}
