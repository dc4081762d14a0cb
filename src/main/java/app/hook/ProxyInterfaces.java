package app.hook;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ProxyInterfaces {
    private ProxyInterfaces() {
    }

    // Every interface the class and its superclasses implement, for a dynamic proxy.
    public static Class[] getInterfaces(Class clazz) {
        Set<Class> all = new LinkedHashSet<>();
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            for (Class i : c.getInterfaces()) {
                all.add(i);
            }
        }
        return all.toArray(new Class[0]);
    }
}
