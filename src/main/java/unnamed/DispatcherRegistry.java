/*
 * Lazily created singleton map from each DispatcherType to the PacketDispatcher registered for it.
 */
package unnamed;

import com.test.iAppTrade.module.packets.DispatcherType;

import java.util.HashMap;
import java.util.Map;

public class DispatcherRegistry {

    private static volatile DispatcherRegistry instance;

    public static DispatcherRegistry getInstance() {
        if (null == instance) {
            synchronized (DispatcherRegistry.class) {
                if (null == instance) {
                    instance = new DispatcherRegistry();
                }
            }
        }

        return instance;
    }

    private DispatcherRegistry(){

    }

    protected Map<DispatcherType, PacketDispatcher> dispatchers = new HashMap<>();

    public void register(DispatcherType type, PacketDispatcher dispatcher){
        // Registering a type again replaces the previous dispatcher; the HashMap has no
        // synchronization of its own.
        dispatchers.put(type, dispatcher);
    }

    public PacketDispatcher get(DispatcherType type){
        // Returns null for a type that has not been registered.
        return dispatchers.get(type);
    }
}
