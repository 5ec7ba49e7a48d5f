/*
 * Hands packets from any thread to onPacket on an RxJava io thread through one buffered Flowable.
 * The constructor registers the instance in DispatcherRegistry under its DispatcherType and
 * subscribes to packetFlowable. Because that subscription starts on an io thread, the emitter is
 * assigned later, and dispatch queues packets in pendingPackets until then. emitterLock guards
 * both the emitter and the queue, so queued packets are emitted before any later ones.
 */
package unnamed;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import android.annotation.SuppressLint;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public abstract class PacketDispatcher {

    protected DispatcherType dispatcherType;
    /**
     * Null until the Flowable's subscribe callback runs; written and read only under emitterLock.
     */
    private FlowableEmitter<BasePacket> emitter;
    private final Object emitterLock = new Object();
    private final List<BasePacket> pendingPackets = new ArrayList<BasePacket>();

    @SuppressLint("CheckResult")
    public PacketDispatcher(DispatcherType dispatcherType) {
        this.dispatcherType = dispatcherType;
        // Lets ServerSession route packets of this type here through dispatcherRegistry.get.
        DispatcherRegistry.getInstance().register(dispatcherType, this);

        // packetFlowable is a field initializer, which Java runs before this constructor body, so
        // it already exists here. Because of observeOn(io), onPacket runs on an io worker rather
        // than on the thread that called dispatch.
        packetFlowable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError(new Consumer() {
                    // Logs any error that reaches the stream.
                    public void handleError(Throwable throwable) {
                        Logger.error("Flowable","accept error ",throwable);
                    }

                    @Override
                    public void accept(Object throwable) {
                    handleError((Throwable) throwable);
                    }

                }).subscribe( new Consumer() {
            public void dispatchPacket(BasePacket packet) {
                onPacket(packet);
            }

            @Override
            public void accept(Object o) {
                dispatchPacket((BasePacket) o);
            }
        });

    }

    protected void dispatch(BasePacket packet) {

        // The emitter is assigned asynchronously once the io subscription starts. Packets
        // dispatched before that are held and emitted when it is assigned.
        synchronized (emitterLock) {
            if (emitter == null) {
                pendingPackets.add(packet);
                return;
            }
            // Holding the lock also serialises onNext calls made from several threads, which
            // RxJava requires of an emitter.
            emitter.onNext(packet);
        }
    }

    protected abstract void onPacket(BasePacket packet);


    /**
     * BUFFER keeps every undelivered packet in memory rather than dropping packets when onPacket
     * falls behind.
     */
    protected Flowable<BasePacket> packetFlowable = Flowable.create(new FlowableOnSubscribe<BasePacket>() {

        @Override
        public void subscribe(FlowableEmitter<BasePacket> e) throws Exception {
            // The queue is flushed and the emitter published under one lock, so a dispatch that
            // waits on the lock goes out after the queued packets. For example, queued A and B,
            // then C dispatched during the flush, arrive as A, B, C.
            synchronized (emitterLock) {
                for (BasePacket pending : pendingPackets) {
                    e.onNext(pending);
                }
                pendingPackets.clear();
                emitter = e;
            }
        }
    }, BackpressureStrategy.BUFFER);

}
