/*
 * Exposes the roadside call-agent request to the screen as a flow.
 */
package com.fenrimex.android.ui.map.roadside.call;

import app.extensions.OperationResult;
import app.network.flow.DataCallAgentsFlow;
import app.ui.fragment.BaseViewModel;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The roadside call agents (GET callAgents); the rest comes from BaseViewModel.
 */
public final class CallAgentViewModel extends BaseViewModel {

    /**
     * The flow is cold: DataCallAgentsFlow runs as the builder's block on each collection, not
     * when this is called.
     */
    @SuppressWarnings("unchecked")
    public Flow<OperationResult<Object>> getCallAgents() {
        return FlowKt.flow((Function2) new DataCallAgentsFlow(getNetworkRepository()));
    }
}
