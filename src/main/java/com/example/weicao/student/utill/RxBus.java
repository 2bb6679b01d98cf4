/*
 * Keeps a singleton set of registered objects; register and unregister only add to and remove from
 * that set, so registering the same object twice stores it once.
 */
package com.example.weicao.student.utill;

import java.util.HashSet;
import java.util.Set;

/**
 * 事件总线：登记页面，页面销毁时注销
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final Set<Object> subscribers = new HashSet<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
