/*
 * Screen callbacks that SmsVerifyPresenter invokes for toasts, dialogs and cutdownSmsTime.
 */
package unnamed;

public interface SmsVerifyView extends BaseView {
    void cutdownSmsTime();
    void showToast(ToastManager.ToastMessage toastMessage);
    void cancelAllDialog();
}
