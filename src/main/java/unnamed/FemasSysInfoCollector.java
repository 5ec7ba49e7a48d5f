/*
 * Collects Femas system information asynchronously: collect posts a request to the main thread,
 * and UserApi delivers the result to onCompleted, which stamps it with the current time and
 * persists it.
 */
package unnamed;

import java.util.Date;

import org.skylark.deepsupervise.UserApi;

public class FemasSysInfoCollector extends SysInfoCollector<FemasSysInfo> implements Collector<FemasSysInfo>, UserApi.Listener {

    @Override
    public void collect() {
        //指定在主线程中调用
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // collect has already returned when this runs, so SysInfoCollector.run cannot
                // catch failures here; this block logs RuntimeExceptions itself.
                try {
                    UserApi userApi = UserApi.getInstance(AppUtils.getApplication());
                    userApi.cffexit_staticGetSystemInfo(FemasSysInfoCollector.this);
                } catch (RuntimeException ex) {
                    Logger.error(FemasSysInfoCollector.this.getLogTag(), "collect femas sys info fail in main thread", ex);
                }
            }
        });
    }

    @Override
    public void loadInfo() {
        sysInfo = FemasSysInfo.load();
    }

    @Override
    public void onPrepared(int i, String s) {

    }

    @Override
    public void onCompleted(int status, String sysInfo) {
        Logger.infoSecond(getLogTag(), "onCompleted status=" + status);
        Logger.infoSecond(getLogTag(), "onCompleted sysInfo=" + sysInfo);
        // status is only logged; the returned text replaces the stored info and is saved with the
        // current time whatever the status.
        this.sysInfo.setSysInfo(sysInfo);
        this.sysInfo.setContent(DateFormatter.format(new Date()));
        FemasSysInfo.save(this.sysInfo);
    }

    @Override
    protected String getLogTag() {
        return "FemasSysInfoCollector";
    }
}
