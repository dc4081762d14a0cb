package app.hook;

import android.os.Bundle;

import java.util.ArrayList;

public final class ChannelsHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("Channels", new ArrayList(0));
        callbackRequest.reply(bundle);
    }
}
