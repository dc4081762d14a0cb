/*
 * Reacts to the death of a linked binder. Outside the process type 0, the process exits. Otherwise
 * the environment is reset, initialised again with its saved context, fetches its services and
 * links itself to the new binder.
 */
package app.hook;

import android.os.IBinder;

public final class DeathRecipientHook implements IBinder.DeathRecipient
{
    public final AppEnvironment service;

    public DeathRecipientHook(AppEnvironment contextHolder)
    {
        service = contextHolder;
    }

    @Override
    public void binderDied()
    {
        if(AppEnvironment.processType != 0)
            System.exit(0);

        // The flag and service cache are cleared first so the init and fetch that follow start
        // from an empty state.
        service.deathLinked = false;
        service.services = null;
        service.init(service.context);
        service.fetchServices();
        service.linkToDeath2();
    }
}
