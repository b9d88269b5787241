/*
 * Keeps one watcher of connectivity for the whole process and hands each state to registered
 * objects through reflection. register adds the object, installs the connectivity broadcast
 * receiver once an application context exists, and posts the current state to the main thread.
 * After that, the receiver passes on only states that differ from lastState. Delivery looks up
 * onNetWorkUpdate by name, so observers share no interface.
 */
package com.calvonix.zcoin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.calvonix.zcoin.MyApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity and calls onNetWorkUpdate(NetWorkState) on every registered object (on the
 * main thread): once with the current state when it registers, then on each change.
 */
public class NetWorkMonitorManager {
    /**
     * Volatile so the double-checked getInstance never gives another thread a half-built instance.
     */
    private static volatile NetWorkMonitorManager instance;
    private final List<Object> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BroadcastReceiver receiver;
    private NetWorkState lastState;

    public static NetWorkMonitorManager getInstance() {
        if (instance == null) {
            synchronized (NetWorkMonitorManager.class) {
                if (instance == null) instance = new NetWorkMonitorManager();
            }
        }
        return instance;
    }

    public synchronized void register(Object observer) {
        if (observer == null) return;
        // Registering the same object twice keeps one entry, but each call still posts the current
        // state to it again.
        if (!observers.contains(observer)) observers.add(observer);
        ensureReceiver();
        final NetWorkState state = currentState();
        // Setting lastState here means a later broadcast carrying the same state counts as no
        // change.
        lastState = state;
        handler.post(() -> deliver(observer, state));
    }

    public synchronized void unregister(Object observer) {
        observers.remove(observer);
    }

    private void ensureReceiver() {
        Context context = MyApplication.getContext();
        // A null context leaves receiver null, so the next register tries again.
        if (receiver != null || context == null) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetWorkState state = currentState();
                // Two broadcasts in a row with the same state, such as WIFI then WIFI, reach no
                // observer the second time.
                if (state == lastState) return;
                lastState = state;
                List<Object> copy;
                synchronized (NetWorkMonitorManager.this) {
                    // Delivering from a copy lets deliver run outside the lock while register or
                    // unregister edits the list.
                    copy = new ArrayList<>(observers);
                }
                for (Object observer : copy) deliver(observer, state);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** WIFI, GPRS (any other connected network) or NONE. */
    public NetWorkState currentState() {
        Context context = MyApplication.getContext();
        if (context == null) return NetWorkState.NONE;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A mobile network that is up gives GPRS. A network that is only connecting gives NONE.
        if (info == null || !info.isConnected()) return NetWorkState.NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkState.WIFI : NetWorkState.GPRS;
    }

    private void deliver(Object observer, NetWorkState state) {
        synchronized (this) {
            // Checked when the delivery runs, so an object unregistered after its post was queued
            // gets nothing.
            if (!observers.contains(observer)) return;
        }
        Class<?> clazz = observer.getClass();
        while (clazz != null && clazz != Object.class) {
            try {
                // getDeclaredMethod also finds private methods, but only in that one class, so the
                // loop climbs the superclasses. If no class declares the method, the object is
                // skipped.
                Method method = clazz.getDeclaredMethod("onNetWorkUpdate", NetWorkState.class);
                method.setAccessible(true);
                method.invoke(observer, state);
                return;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
