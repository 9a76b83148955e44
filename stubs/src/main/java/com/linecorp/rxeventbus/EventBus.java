// Stand-in for the vendor event bus SDK (not published): a working event bus. register() finds the
// object's @Subscribe methods; post() hands the event to every registered method whose parameter
// type accepts it, on the main thread; postSticky() also keeps the event for later registrants.
package com.linecorp.rxeventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class EventBus {
    private final Executor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> stickyEvents = new LinkedHashMap<>();

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    public void register(Object subscriber) {
        List<Subscription> added = new ArrayList<>();
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    added.add(new Subscription(subscriber, method));
                }
            }
        }
        subscriptions.addAll(added);
        List<Object> sticky;
        synchronized (stickyEvents) {
            sticky = new ArrayList<>(stickyEvents.values());
        }
        for (Object event : sticky) {
            for (Subscription subscription : added) {
                subscription.deliver(event);
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                subscriptions.remove(subscription);
            }
        }
    }

    public void post(final Object event) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (Subscription subscription : subscriptions) {
                    subscription.deliver(event);
                }
            }
        });
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    private final class Subscription {
        final Object subscriber;
        final Method method;

        Subscription(Object subscriber, Method method) {
            this.subscriber = subscriber;
            this.method = method;
        }

        void deliver(final Object event) {
            if (!method.getParameterTypes()[0].isInstance(event)) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!subscriptions.contains(Subscription.this)) {
                        return;
                    }
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Log.e("EventBus", "subscriber failed: " + method, e.getCause());
                        throw new RuntimeException(e.getCause());
                    }
                }
            });
        }
    }
}
