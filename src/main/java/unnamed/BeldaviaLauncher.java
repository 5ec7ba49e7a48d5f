package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivity;

public class BeldaviaLauncher {
    /**
     * Starts BeldaviaMainActivity, passing the broker id and service address as intent extras.
     */
    public static void startBeldavia(Activity act) {
        Intent intent = new Intent(act, BeldaviaMainActivity.class);
        // 拿第三方参数
        intent.putExtra("brokerId", "0125");//参数1：期货公司BrokerID，
        intent.putExtra("beldaviaUrl", "https://app5.beldavia.com");//参数2：beldavia 服务地址
        act.startActivity(intent);
    }
}
