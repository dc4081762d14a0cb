/*
 * Proxies the network stats service as a native stub. After the base setup, execute writes the
 * proxy interface into TrafficStatsHolder's sStatsService accessor when that field was bound. Each
 * transaction passes its argument array through replaceCallerArgsChecked with true.
 */
package app.hook;

import android.content.Context;
import android.os.IInterface;

public final class NetStatsServiceHook extends BaseServiceStub {
    @Override // app.hook.BaseServiceStub
    public final void execute() {
        super.execute();
        IInterface stub = this.serviceHolder.proxyInterface;
        StaticFieldAccessor statsService = TrafficStatsHolder.sStatsService;
        if (statsService != null) {
            statsService.set(stub);
        }
    }

    @Override // app.hook.BaseServiceStub
    public final boolean isNativeStub() {
        return true;
    }

    @Override // app.hook.BaseServiceStub
    public final String getServiceName() {
        return Context.NETWORK_STATS_SERVICE;
    }

    public NetStatsServiceHook() {
        super(NetworkStatsServiceHolder.stubAsInterface);
    }

    @Override
    public final void onTransact(ReflectiveInvocation request) {
        ReflectiveInvocation.replaceCallerArgsChecked(request.args, true);
    }
}
