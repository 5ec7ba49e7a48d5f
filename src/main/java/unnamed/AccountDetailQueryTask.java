/*
 * Builds a GetAccountDetail request from the login session's broker id and account, logs it, and
 * sends it to the order server. As a TaskScheduler.Task it can be run repeatedly through
 * scheduleAtFixedRate.
 */
package unnamed;

import com.test.iAppTrade.module.packets.request.GetAccountDetail;

public class AccountDetailQueryTask implements TaskScheduler.Task {
    @Override
    public void run() {
        TradeLoginService tradeLoginService = TradeLoginService.getInstance();
        GetAccountDetail request = new GetAccountDetail(
            tradeLoginService.getLoginSession().getBrokerId(),
            tradeLoginService.getLoginSession().getAcc()
        );
        Logger.info("AccountDetailQueryWork",String.format(
                "query account amount brokerId=[%s],investorId=[%s],Currency=[%s]",
                request.getBrkid(),request.getAccn(), request.getCcy()));
        ConnectionManager.getInstance().getOrderServer().sendRequest(request);
    }
}
