/*
 * Packet dispatcher registered under DispatcherType.AppService and exposed as a lazily created
 * process-wide singleton; its onPacket override takes no action on incoming packets.
 */
package unnamed;

import android.util.Log;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import java.util.ArrayList;
import java.util.List;

public class AppService extends PacketDispatcher {

    public static volatile AppService instance;

    public List<Object> pending = new ArrayList<Object>();


    /**
     * AppService提供的共有方法
     *
     * @return AppService单例
     */


    public static AppService getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the lock lets only one thread create it.
        if (instance == null) {
            synchronized (AppService.class) {
                if (instance == null) {
                    instance = new AppService();
                }
            }
        }
        return instance;
    }

    public AppService() {
        super(DispatcherType.AppService);
        Log.e("devuser", "AppService");
    }

    @Override
    protected void onPacket(BasePacket basePacket) {

    }


}
