package app.events;

/** Callback that receives a service registry. */
public interface Visitor {
    /**
     * Takes a registry of any concrete type through the wildcard.
     */
    void visit(ServiceRegistry<?> registry);
}
