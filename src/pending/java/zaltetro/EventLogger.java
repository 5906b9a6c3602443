/*
 * Sends diagnostic events to a remote logging service. The constructor schedules an
 * EventLoggerTask on the context's executor, and logEvent waits on the static READY_LATCH before
 * it reads isEnabled and the shared logger. Each event becomes a serialized LogEventProto with the
 * package name, the latency and optional debug text and exception details. It is handed to the
 * service only while the service reports itself connected. Every Exception is caught inside
 * logEvent, so none reaches callers.
 */
package zaltetro;

import android.os.ConditionVariable;
import android.os.RemoteException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class EventLogger {
    public static final ConditionVariable READY_LATCH = new ConditionVariable();
    public volatile Boolean isEnabled;
    public final LoggerContext context;
    public static volatile Random random;
    public static volatile RemoteLogger logger;

    public EventLogger(LoggerContext loggerContext) {
        this.context = loggerContext;
        loggerContext.executor.execute(new EventLoggerTask(this, 0));
    }

    public final void logEvent(int requestType, int eventCode, long latency, String debugInfo, Exception exception) {
        try {
            // Blocks until the latch is opened elsewhere; the latch is static, so opening it once
            // releases callers of every instance.
            READY_LATCH.block();
            // A null isEnabled fails unboxing with a NullPointerException, which the outer catch
            // turns into a silently dropped event.
            if (this.isEnabled && logger != null) {
                LiteMessageBuilder builder = LogEventProto.newBuilder();
                String packageName = this.context.appContext.getPackageName();
                builder.copyOnWrite();
                LogEventProto.setPackageName((LogEventProto) builder.instance, packageName);
                builder.copyOnWrite();
                LogEventProto.setLatency((LogEventProto) builder.instance, latency);
                if (debugInfo != null) {
                    builder.copyOnWrite();
                    LogEventProto.setDebugInfo((LogEventProto) builder.instance, debugInfo);
                }
                if (exception != null) {
                    StringWriter stringWriter = new StringWriter();
                    exception.printStackTrace(new PrintWriter(stringWriter));
                    String str = stringWriter.toString();
                    builder.copyOnWrite();
                    LogEventProto.setStackTrace((LogEventProto) builder.instance, str);
                    String name = exception.getClass().getName();
                    builder.copyOnWrite();
                    LogEventProto.setExceptionName((LogEventProto) builder.instance, name);
                }
                // Reading the volatile field once sends all of the service calls below to the same
                // instance.
                RemoteLogger remoteLogger = logger;
                byte[] payload = ((LogEventProto) builder.build()).toByteArray();
                // Maps -1 to 0: an event code of -1 is sent as 0, while 7 stays 7.
                if (eventCode == -1) {
                    eventCode = 0;
                }
                try {
                    if (remoteLogger.connected) {
                        remoteLogger.service.setEventBytes(payload);
                        remoteLogger.service.setEventCode(eventCode);
                        remoteLogger.service.setEventType(requestType);
                        remoteLogger.service.commit();
                        remoteLogger.service.clear();
                    }
                } catch (RemoteException e) {
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Double-checked locking on the volatile field creates one shared Random lazily, on first use.
     */
    public static Random getRandom() {
        if (random == null) {
            synchronized (EventLogger.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }
        return random;
    }
}
