package app.events;

import app.callback.ActivityType;

/** Registry that binds a class to its callback adapter. */
public interface ServiceRegistry<T extends ServiceRegistry<T>> {
    <U> T register(Class<U> serviceClass, ActivityType<? super U> callbackAdapter);
}
