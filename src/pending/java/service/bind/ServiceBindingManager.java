/*
 * Binds and unbinds Android services through one process-wide manager obtained from getInstance.
 * bindTracked skips packages flagged stopped and records each tracked connection in connectionMap
 * before binding. It removes that entry when binding fails or throws; UntrackedServiceConnection
 * instances bypass the map. unbindTracked unbinds the stored connection and drops its entry,
 * swallowing the listed unbind exceptions. bindServiceCompat uses the executor overload on API 29
 * and later.
 */
package service.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import common.Checks;
import common.UntrackedServiceConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import wrappers.PackageManagerWrappers;

public final class ServiceBindingManager {
    /**
     * Each key maps to itself; putIfAbsent makes concurrent binds of one connection share a single
     * entry.
     */
    @NonNull
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connectionMap =
            new ConcurrentHashMap();

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile ServiceBindingManager instance;
    public static final Object lock = new Object();

    public static final boolean bindServiceCompat(
            Context context, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        // The executor overload exists from API 29; on older releases or with a null executor, the
        // plain overload delivers callbacks on the main thread.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return context.bindService(intent, flags, executor, connection);
        } else {
            return context.bindService(intent, connection, flags);
        }
    }

    public final boolean bindTracked(Context context,
                                       String s, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName componentName = intent.getComponent();
        // A stopped package is not bound.
        if (componentName != null) {
            String pkgName = componentName.getPackageName();
            "com.google.android.gms".equals(pkgName);
            try {
                ApplicationInfo applicationInfo =
                        PackageManagerWrappers.packageManager(context).getApplicationInfo(pkgName, 0);
                // Flags 0 asks for plain ApplicationInfo; only the stopped bit is tested.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) return false;
            } catch (PackageManager.NameNotFoundException e) {
                // Unknown package: go on binding.
            }
        }

        boolean isServiceBound;

        if (!(serviceConnection instanceof UntrackedServiceConnection)) {
            // Registered before the bind call; the catch and the false branch below undo it, so
            // the map keeps only connections whose bind returned true.
            ServiceConnection existingConnection =
                    connectionMap.putIfAbsent(serviceConnection, serviceConnection);
            if (existingConnection != null && serviceConnection != existingConnection) {
                String.format(
                        "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                        serviceConnection, s, intent.getAction());
            }
            try {
                isServiceBound =
                        bindServiceCompat(context, intent, serviceConnection, flags, executor);
            } catch (Throwable t) {
                // Two-argument remove deletes the entry only if it is still mapped to this
                // connection, then the original throwable propagates.
                connectionMap.remove(serviceConnection, serviceConnection);
                throw t;
            }
            if (!isServiceBound) {
                connectionMap.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            // Untracked connections never enter the map, so unbindTracked later unbinds them
            // directly.
            isServiceBound =
                    bindServiceCompat(context, intent, serviceConnection, flags, executor);
        }

        return isServiceBound;
    }

    public final void unbindTracked(@NonNull Context context, @NonNull ServiceConnection serviceConnection) {
        boolean isNotTrackable = !(serviceConnection instanceof UntrackedServiceConnection);
        // Only tracked connections present in the map take this branch; an unmapped tracked one
        // falls through to the direct unbind below.
        if (isNotTrackable && connectionMap.containsKey(serviceConnection)) {
            try {
                ServiceConnection trackedConnection = connectionMap.get(serviceConnection);
                try {
                    context.unbindService(trackedConnection);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                    // Ignore exceptions when unbinding tracked connections.
                }
            } finally {
                // In finally so the entry is dropped even if unbinding throws an exception not
                // caught above.
                connectionMap.remove(serviceConnection);
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                // Ignore exceptions when unbinding non-tracked connections.
            }
        }
    }

    @NonNull
    public static ServiceBindingManager getInstance() {

        // Check if the instance is null and create a new instance if needed.
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = new ServiceBindingManager();
                }
            }
        }
        ServiceBindingManager manager = instance;
        Checks.checkNotNull(manager);
        return manager;
    }

    @ResultIgnorabilityUnspecified
    public final boolean bind(
            @NonNull Context context,
            @NonNull Intent intent,
            @NonNull ServiceConnection serviceConnection,
            int i) {
        // Passes the context class name as the caller label and no executor, so the plain
        // bindService overload is used.
        return bindTracked(context, context.getClass().getName(), intent, serviceConnection, i, null);
    }
}
