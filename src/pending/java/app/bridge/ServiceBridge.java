/*
 * Implements ServiceCallbacks by forwarding every call to one CommandDispatcher. Calls that return
 * nothing wrap their arguments, plus the dispatcher itself, in a command object and dispatch it
 * without waiting. Calls for lists, maps, counts and the long value call the dispatcher's matching
 * method directly and return its answer. The four string fetches pair a command with a fresh
 * ResultHolder and block the calling thread on that holder for a bounded wait.
 */
package app.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import commands.CommandDispatcher;
import commands.NotifyChildrenCommand;
import commands.PackageNameCommand;
import commands.QueryCountCommand;
import commands.RemoveCallbackCommand;
import commands.ResultHolder;
import commands.SendExtrasCommand;
import commands.SendMessageCommand;
import commands.TokenCommand;
import commands.UnsubscribeCommand;
import commands.VersionNameCommand;

import callbacks.ServiceCallbacks;

public final class ServiceBridge implements ServiceCallbacks {
    /**
     * Every call goes to this one dispatcher, which is also handed into each command it
     * dispatches.
     */
    public final CommandDispatcher service;

    public ServiceBridge(CommandDispatcher service) {
        this.service = service;
    }

    @Override
    public final void removeCallback(String value) {
        CommandDispatcher commandDispatcher = this.service;
        // Fails fast with NullPointerException before any command is built if the bridge was made
        // with a null dispatcher.
        Objects.requireNonNull(commandDispatcher);
        commandDispatcher.dispatch(new RemoveCallbackCommand(commandDispatcher, value));
    }

    @Override
    public final void sendMessage(String first, String second, Bundle bundle) {
        CommandDispatcher commandDispatcher = this.service;
        Objects.requireNonNull(commandDispatcher);
        commandDispatcher.dispatch(new SendMessageCommand(commandDispatcher, first, second, bundle));
    }

    @Override
    public final List getEntries(String first, String second) {
        // No command is built here; the dispatcher's own method runs on the caller's thread and
        // its result is returned as is.
        return this.service.getEntries(first, second);
    }

    @Override
    public final Map getEntryMap(String first, String second, boolean flag) {
        return this.service.getEntryMap(first, second, flag);
    }

    @Override
    public final void sendExtras(Bundle bundle) {
        CommandDispatcher commandDispatcher = this.service;
        Objects.requireNonNull(commandDispatcher);
        commandDispatcher.dispatch(new SendExtrasCommand(commandDispatcher, bundle));
    }

    @Override
    public final void unsubscribe(String value) {
        CommandDispatcher commandDispatcher = this.service;
        Objects.requireNonNull(commandDispatcher);
        commandDispatcher.dispatch(new UnsubscribeCommand(commandDispatcher, value));
    }

    @Override
    public final void notifyChildren(String first, String second, Bundle bundle) {
        CommandDispatcher commandDispatcher = this.service;
        Objects.requireNonNull(commandDispatcher);
        // Unlike the other commands, NotifyChildrenCommand gets an extra flag that is always true
        // from this bridge.
        commandDispatcher.dispatch(new NotifyChildrenCommand(commandDispatcher, first, second, bundle, true));
    }

    @Override
    public final int getCount(String value) {
        return this.service.getCount(value);
    }

    @Override
    public final long getLongValue() {
        return this.service.getLongValue();
    }

    // Each fetch dispatches a command and waits up to the given time for its result.
    @Override
    public final String fetchQueryCount() {
        CommandDispatcher commandDispatcher = this.service;
        Objects.requireNonNull(commandDispatcher);
        // A new holder per call keeps the results of separate fetches apart.
        ResultHolder resultHolder = new ResultHolder();
        commandDispatcher.dispatch(new QueryCountCommand(commandDispatcher, resultHolder));
        // Waits 50, a tenth of the 500 the other three fetches allow, so this answer is given up
        // on sooner.
        return resultHolder.awaitResult(50L);
    }

    @Override
    public final String fetchPackageName() {
        CommandDispatcher commandDispatcher = this.service;
        Objects.requireNonNull(commandDispatcher);
        ResultHolder resultHolder = new ResultHolder();
        // The holder must exist before dispatch because the command is built holding it and fills
        // it for awaitResult to read.
        commandDispatcher.dispatch(new PackageNameCommand(commandDispatcher, resultHolder));
        return resultHolder.awaitResult(500L);
    }

    @Override
    public final String fetchVersionName() {
        CommandDispatcher commandDispatcher = this.service;
        Objects.requireNonNull(commandDispatcher);
        ResultHolder resultHolder = new ResultHolder();
        commandDispatcher.dispatch(new VersionNameCommand(commandDispatcher, resultHolder));
        return resultHolder.awaitResult(500L);
    }

    @Override
    public final String fetchToken() {
        CommandDispatcher commandDispatcher = this.service;
        Objects.requireNonNull(commandDispatcher);
        ResultHolder resultHolder = new ResultHolder();
        commandDispatcher.dispatch(new TokenCommand(commandDispatcher, resultHolder));
        // Same shape as the other fetches: dispatch first, then block up to 500 on the holder.
        return resultHolder.awaitResult(500L);
    }
}
