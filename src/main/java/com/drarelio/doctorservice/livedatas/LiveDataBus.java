/*
 * Process-wide map from a string key to one shared MutableLiveData, created the first time the key
 * is asked for.
 */
package com.drarelio.doctorservice.livedatas;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件总线：每个 key 一个 MutableLiveData，类型参数只影响观察者看到的类型。
 * 后注册的观察者也会收到最后一次发送的值。
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * Synchronized so two threads asking for a new key at once get the same instance.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            bus.put(key, liveData);
        }
        // Casts through a wildcard because the generic types do not convert directly; nothing
        // checks the type, so all users of a key must agree on it.
        return (MutableLiveData<T>) (MutableLiveData<?>) liveData;
    }
}
