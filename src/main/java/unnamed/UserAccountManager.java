/*
 * Handles the user-account channel as a singleton dispatcher: request methods fill a packet and
 * hand it to sendPacket, which sends it encrypted over the login server connection, and replies
 * come back through onPacket to handlers that update the shared TradeSession, write login state to
 * PrefsCache and post events. The login and register methods build the session before sending, and
 * loginAction decides which event the token reply produces. smsSeq, taken from an SMS reply, is
 * needed later by verifySms and bindPhone. restoreLogin replays what saveLoginState stored.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.PacketTypeManage;
import com.test.iAppTrade.module.packets.request.BindPhoneRequest;
import com.test.iAppTrade.module.packets.request.ChangeUserPassword;
import com.test.iAppTrade.module.packets.request.CheckPhoneReqPacket;
import com.test.iAppTrade.module.packets.request.GetUserProfile;
import com.test.iAppTrade.module.packets.request.Logout;
import com.test.iAppTrade.module.packets.request.LogoutUpdate;
import com.test.iAppTrade.module.packets.request.SetUserProfile;
import com.test.iAppTrade.module.packets.request.SmsPacket;
import com.test.iAppTrade.module.packets.request.SmsVerifyPacket;
import com.test.iAppTrade.module.packets.request.UnionCreateLoginPacket;
import com.test.iAppTrade.module.packets.request.UnionCreatePacket;
import com.test.iAppTrade.module.packets.request.UnionLoginPacket;
import com.test.iAppTrade.module.packets.response.BindPhoneReplyPacket;
import com.test.iAppTrade.module.packets.response.ChangeUserPasswordUpdate;
import com.test.iAppTrade.module.packets.response.CheckPhoneReplyPacket;
import com.test.iAppTrade.module.packets.response.ResAppointmentOpenAccount;
import com.test.iAppTrade.module.packets.response.SmsChallengePacket;
import com.test.iAppTrade.module.packets.response.SmsResultUpdate;
import com.test.iAppTrade.module.packets.response.UnionTokenUpdatePacket;
import com.test.iAppTrade.module.packets.response.UserProfileUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 登录处理
 */
public class UserAccountManager extends PacketDispatcher {

	private static volatile        UserAccountManager instance    = null;
	/**
	 * Null until setSession runs and again after clearSession; requestUserInfo, changePassword,
	 * updateUserName and bindPhone read session.getToken() directly, so they need a login first.
	 */
	public                  TradeSession    session;
	/**
	 * Set from the latest successful PhoneSmsRes reply and sent back by verifySms and bindPhone;
	 * it stays null until such a reply arrives.
	 */
	public                  String          smsSeq;
	/**
	 * Read by handleUnionToken: loginType posts an OptionEvent carrying a LoginResult,
	 * registerType posts the raw UnionTokenEvent.
	 */
	private                 LoginAction     loginAction    = LoginAction.loginType;
	/**
	 * Last profile received, reposted by handleBindPhoneReply after the bound phone changes.
	 */
	UserProfileUpdate             profileUpdate  = null;
	private                 List<LoginListener> listeners = new ArrayList<>();
	/**
	 * Avatar URL from thirdPartyLogin; it replaces the profile image for non-phone logins and is
	 * saved by saveLoginState.
	 */
	private                 String              headUrl   = null;

	public UserAccountManager() {
		super(DispatcherType.UserService);
	}

	public static UserAccountManager getInstance() {
		if (null == instance)
			synchronized (UserAccountManager.class) {
				if (null == instance)
					instance = new UserAccountManager();
			}
		return instance;
	}

	/*
	 * 发送数据包到服务端
	 */
	public void sendPacket(BasePacket packet) {
		// With no login server the packet is dropped silently. When the link is not CONNECTED
		// nothing is sent; listeners get the status text, and for the two login packet types a
		// failed LoginResult is posted so a screen waiting on OptionEvent still gets an answer.
		if (null != ConnectionManager.getInstance().getLoginServer()) {
			final ConnectStatus st = ConnectionManager.getInstance().getLoginServer().getConnectStatus();
			if (st != ConnectStatus.CONNECTED) {
				notifyListeners(st.getMessage());
				if (packet instanceof UnionLoginPacket || packet instanceof UnionCreateLoginPacket)
					EventDispatch.postIfRegistered(new EventDispatch.OptionEvent(new LoginResult(false, st.getMessage())));
				return;
			}
			ConnectionManager.getInstance().getLoginServer().sendEncrypted(packet);
		}
	}

	/**
	 * Calls each listener in order on the caller's thread.
	 */
	public void notifyListeners(final String msg) {
		for (final LoginListener l : listeners) {
			l.onStatus(msg);
		}
	}

	/**
	 * 注册
	 *
	 * @param user_id
	 *         用户号
	 * @param user_name
	 *         用户名
	 * @param password
	 *         密码
	 * @param email
	 *         邮箱
	 * @param phone
	 *         手机号
	 * @param sex
	 *         性别
	 * @param language
	 *         语言
	 * @param country
	 *         国家
	 * @param genId
	 *         是否使用手机号Id
	 */
	public void register(String user_id, String user_name, String password, String email, String phone, String sex, String language, String country, int genId) {
		UnionCreatePacket packet = new UnionCreatePacket();
		packet.setUser_id(user_id);
		// genId 0 uses user_id as the user name; any other value uses the phone, e.g. genId 1 with
		// user_id "u1" sends the phone as user_name.
		packet.setUser_name(genId == 0 ? user_id : phone);
		packet.setPassword(password);
		packet.setEmail(email);
		packet.setPhone(phone);
		packet.setSex(sex);
		packet.setLanguage(language);
		packet.setCountry(country);
		packet.setGenId(genId);
		// Makes the token reply post a UnionTokenEvent instead of a LoginResult.
		loginAction = LoginAction.registerType;
		sendPacket(packet);
		Logger.info("UserService", "register");
		// The phone becomes both accountId and brokerId; saveLoginState later encrypts brokerId
		// into PHONE_NUB.
		setSession(phone, "", packet.getPassword(), phone, LoginType.PHONE);
	}

	/**
	 * 手机号码登录
	 *
	 * @param account
	 *         手机号
	 * @param password
	 *         密码
	 */
	public void phoneLogin(String account, String password) {
		UnionLoginPacket unionLoginPacket = new UnionLoginPacket();
		unionLoginPacket.setLogin_id(account);
		unionLoginPacket.setPassword(password);
		unionLoginPacket.setLogin_type(1);
		// Built before sending so the reply handlers find a session; brokerId holds the phone
		// number for saveLoginState.
		setSession(unionLoginPacket.getLogin_id(), "", unionLoginPacket.getPassword(), account, LoginType.PHONE);
		// The logged-in flag mirrors the saved remember-password choice.
		session.setLoggedIn(PrefsCache.getDefault().getBoolean("REMENBER_CHECK"));
		loginAction = LoginAction.loginType;
		sendPacket(unionLoginPacket);
		Logger.info("UserService", "phoneLogin");
	}

	/**
	 * 第三方(微信、QQ)登录
	 *
	 * @param unionId
	 *         用户统一Id
	 * @param openId
	 *         微信,QQ的openId
	 * @param email
	 *         邮箱账号
	 * @param userName
	 *         用户名
	 * @param language
	 *         语言
	 * @param country
	 *         国家
	 * @param loginType
	 *         登录类型
	 */
	public void thirdPartyLogin(final String unionId, final String openId, final String email, final String userName, final String language, final String country, final LoginType loginType, final String headUrl) {
		UnionCreateLoginPacket unionCreateLoginPacket = new UnionCreateLoginPacket();
		unionCreateLoginPacket.setUnion_id(unionId);
		unionCreateLoginPacket.setOpen_id(openId);
		unionCreateLoginPacket.setEmail(email);
		unionCreateLoginPacket.setLanguage(language);
		unionCreateLoginPacket.setCountry(country);
		unionCreateLoginPacket.setUser_name(userName);
		// QQ gets user type 50 and every other login type gets 51.
		unionCreateLoginPacket.setUser_type(loginType == LoginType.QQ ? 50 : 51);
		loginAction = LoginAction.loginType;
		this.headUrl = headUrl;
		// openId goes into accountId, unionId into userName and the display name into brokerId;
		// saveLoginState stores these as UNION_LOGIN_ID, UNION_ID and UNION_LOGIN_NAME, and
		// autoLoginUnion passes them back in the same positions.
		setSession(unionCreateLoginPacket.getOpen_id(), unionId, "", userName, loginType);
		sendPacket(unionCreateLoginPacket);
		Logger.info("三方登录 :", unionCreateLoginPacket.toJsonString());
	}

	/*
	 * 退出登录逻辑
	 */
	public void logout() {
		Logout logout = new Logout();
		// The local session and saved keys are cleared right after the send attempt, whether or
		// not the packet went out; a later reply clears them again in handleLogoutUpdate.
		sendPacket(logout);
		clearSession();
	}

	/**
	 * 获取用户信息
	 */
	public void requestUserInfo() {
		// The transaction id is the current time in milliseconds as a decimal string.
		final String txid = String.valueOf(System.currentTimeMillis());
		GetUserProfile getUserProfile = new GetUserProfile();
		getUserProfile.setTxid(txid);
		// Sends the account id that handleUnionToken stored as the session token, not the
		// profile's user id.
		getUserProfile.setUser_id(session.getToken());
		Logger.info("UserService", String.format("getUserInfo account[%s]", getUserProfile.getUser_id()));
		sendPacket(getUserProfile);
	}

	/*
	 * 获取短信验证
	 */
	public void requestSms(final CharSequence phone) {
		SmsPacket smsPacket = new SmsPacket(phone.toString());
		sendPacket(smsPacket);
	}

	/*
	 * 检测手机号是否注册过iApp
	 */
	public void checkPhone(String phone) {
		CheckPhoneReqPacket checkPhone = new CheckPhoneReqPacket(phone);
		sendPacket(checkPhone);
	}

	public void verifySms(final String smsCode) {
		final SmsVerifyPacket verifyPacket = new SmsVerifyPacket();
		verifyPacket.setCode(smsCode);
		// Null if no successful SMS reply has arrived since startup.
		verifyPacket.setSmsseq(smsSeq);
		Logger.info("UserService", String.format("smsVerify SmsSeq[%s]", smsSeq));
		sendPacket(verifyPacket);
	}

	/*
	 * 修改密码
	 */
	public void changePassword(String oldPassword, String newPassword, int verifiedType) {
		final ChangeUserPassword changeUserPassword = new ChangeUserPassword();
		changeUserPassword.setUser(session.getToken());
		changeUserPassword.setOrgpwd(oldPassword);
		changeUserPassword.setPwd(newPassword);
		changeUserPassword.setIs_verified(verifiedType);
		Logger.info("UserService", String.format("changeUserPassword account[%s]", changeUserPassword.getUser()));
		sendPacket(changeUserPassword);
	}

	/*
	 * 忘记密码
	 */
	public void forgetPassword(String phone, String newPassword) {
		// Unlike changePassword, the user field is the phone, no old password is set and the
		// verified flag is fixed at 1.
		ChangeUserPassword changeUserPassword = new ChangeUserPassword();
		changeUserPassword.setUser(phone);
		changeUserPassword.setPwd(newPassword);
		changeUserPassword.setIs_verified(1);
		Logger.info("UserService", "forgetPassword");
		sendPacket(changeUserPassword);
	}

	/**
	 * 修改用户名
	 */
	public void updateUserName(String username) {
		final String txid = String.valueOf(System.currentTimeMillis());

		SetUserProfile setUserProfile = new SetUserProfile();
		setUserProfile.setTxid(txid);
		setUserProfile.setUser_id(session.getToken());
		setUserProfile.setUser_name(username);
		Logger.info("UserService", String.format("update account[%s] userName[%s] txid[%s]", session.getToken(), username, txid));
		sendPacket(setUserProfile);
	}

	/**
	 * 绑定手机
	 */
	public void bindPhone(String phone, String code) {
		final String txid = String.valueOf(System.currentTimeMillis());
		BindPhoneRequest bindPhone = new BindPhoneRequest();
		bindPhone.setCode(code);
		bindPhone.setUser_id(session.getToken());
		bindPhone.setPhone(phone);
		bindPhone.setSmsseq(smsSeq);
		Logger.infoSecond("UserService", "" + bindPhone.toJsonString());
		sendPacket(bindPhone);
	}

	@Override
	protected void onPacket(BasePacket packet) {
		Logger.info("UserService", String.format("received %s", packet.toJsonString()));
		// Unlisted packet types fall through to default and are ignored.
		switch (packet.getPt()) {
		case PacketTypeManage.UnionTokenRes:
			UnionTokenUpdatePacket unionTokenUpdatePacket = (UnionTokenUpdatePacket) packet;
			Logger.infoSecond("UserService", "UnionTokenRes = " + unionTokenUpdatePacket.toJsonString());
			handleUnionToken(unionTokenUpdatePacket);
			break;
		case PacketTypeManage.UserInfoRes:
			UserProfileUpdate userProfileUpdate = (UserProfileUpdate) packet;
			// QQ and WeChat logins take the avatar from headUrl, which may be null.
			if (session.getLoginType() != LoginType.PHONE)
				userProfileUpdate.setUserimg(headUrl); // 第三方获取头像
			// Phone logins copy the profile phone into bindPhone and save login state on every
			// profile reply.
			if (session.getLoginType() == LoginType.PHONE) {
				userProfileUpdate.setBindPhone(userProfileUpdate.getPhone());
				saveLoginState();
			}
			Logger.info("userlogin", "用户数据返回 " + userProfileUpdate.toJsonString());
			session.setUserProfile(userProfileUpdate);
			profileUpdate = userProfileUpdate;
			// Third-party logins are saved only once a bound phone is present, so an unbound
			// third-party account leaves no saved login.
			if (session.getLoginType() != LoginType.PHONE && !TextUtils.isEmpty(session.getUserProfile().getBindPhone()))
				saveLoginState();
			EventDispatch.postIfRegistered(new EventDispatch.UserProfileEvent(userProfileUpdate));
			// Runs after the profile is stored so the information service login follows a complete
			// session.
			InformationService.getInstance().login();
			break;
		case PacketTypeManage.UserLogoutRes:
			handleLogoutUpdate((LogoutUpdate) packet);
			break;
		case PacketTypeManage.PhoneSmsRes:
			SmsChallengePacket smsChallengePacket = (SmsChallengePacket) packet;
			// On error smsSeq keeps its previous value, so a later verify sends the older
			// sequence.
			if (smsChallengePacket.getErr() != null) {
				Logger.info("UserService", "短信发送失败");
			} else {
				if (smsChallengePacket.getSmsseq() != null) {
					smsSeq = smsChallengePacket.getSmsseq();
				}
			}
			break;
		case PacketTypeManage.PhoneSmsVerifyRes:
			SmsResultUpdate smsResultUpdate = (SmsResultUpdate) packet;
			Logger.infoSecond("UserService", "on sms verify result" + smsResultUpdate);
			EventDispatch.postIfRegistered(new EventDispatch.SmsResultEvent(smsResultUpdate));
			break;
		case PacketTypeManage.CheckPhoneReply:
			handleCheckPhone((CheckPhoneReplyPacket) packet);
			break;
		case PacketTypeManage.ResAppointmentAccount:
			handleOpenAccount((ResAppointmentOpenAccount) packet);
			break;
		case PacketTypeManage.BindPhoneReply:
			handleBindPhoneReply((BindPhoneReplyPacket) packet);
			break;
		case PacketTypeManage.ModifyPasswordRes:
			Log.e("zhangsan", "修改密码成功");
			EventDispatch.postIfRegistered(new EventDispatch.PasswordUpdateEvent((ChangeUserPasswordUpdate) packet));
			break;
		default:
			break;
		}
	}

	/*
	 * 预约开户结果处理
	 */
	private void handleOpenAccount(ResAppointmentOpenAccount openAccount) {
		// Only the error code "S001" posts the empty StringEvent; every other result, including no
		// error, shows the reply's message as a toast.
		if (!TextUtils.isEmpty(openAccount.getErr()) && openAccount.getErr().equals("S001")) {
			EventDispatch.postIfRegistered(new EventDispatch.StringEvent(""));
		} else {
			EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(openAccount.getMsg(), 77824)));
		}
	}

	/*
	 * 绑定手机处理
	 */
	private void handleBindPhoneReply(BindPhoneReplyPacket bindPhoneReplyPacket) {
		// An empty error means success: the bound phone is stored on the current profile, the
		// cached profile is reposted and login state saved.
		if (TextUtils.isEmpty(bindPhoneReplyPacket.getErr())) {
			session.getUserProfile().setBindPhone(bindPhoneReplyPacket.getPhone());
			EventDispatch.postIfRegistered(new EventDispatch.UserProfileEvent(profileUpdate));
			saveLoginState();
		} else {
			EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(bindPhoneReplyPacket.getMsg(), 77824)));
		}
	}

	/*
	 * 登录结果处理
	 */
	private void handleUnionToken(UnionTokenUpdatePacket unionTokenUpdatePacket) {
		// A null error means success; the reply's token becomes the session id and is also saved
		// under TOKEN_DATA.
		if (unionTokenUpdatePacket.getErr() == null) {
			session.setSessionId(unionTokenUpdatePacket.getToken());
			// With no account id the method stops here: the session is not marked connected and no
			// result event is posted.
			if (unionTokenUpdatePacket.getId() == null) { return; }
			session.setToken(unionTokenUpdatePacket.getId());
			session.setConnected(true);
			// ucreated 1 marks a new account, which sets the ready flag; any other value clears
			// it.
			boolean isNewAccount = unionTokenUpdatePacket.getUcreated() == 1;
			Logger.info("UserService", String.format("[%s] is new Account %s", unionTokenUpdatePacket.getId(), isNewAccount));
			session.setReady(isNewAccount);
			PrefsCache.getDefault().putString3("TOKEN_DATA", unionTokenUpdatePacket.getToken());
			// Must come after setToken, because requestUserInfo reads session.getToken().
			requestUserInfo();
			SessionState sessionState = new SessionState();
			sessionState.setUnionTokenUpdate(unionTokenUpdatePacket);
			sessionState.setSession(session);
			TradeLoginService.getInstance().applyLoginInfo(sessionState);
			if (loginAction == LoginAction.loginType) {
				EventDispatch.postIfRegistered(new EventDispatch.OptionEvent(new LoginResult(true, "手机账户登录" + "成功")));
			} else
				EventDispatch.postIfRegistered(new EventDispatch.UnionTokenEvent(unionTokenUpdatePacket));
		} else {
			Log.e("handleUnionTokenUpdate", "登录失败 : " + unionTokenUpdatePacket.getErr());
			if (loginAction == LoginAction.loginType) {
				EventDispatch.postIfRegistered(new EventDispatch.OptionEvent(new LoginResult(false, unionTokenUpdatePacket
						.getMsg())));
			} else {
				EventDispatch.postIfRegistered(new EventDispatch.UnionTokenEvent(unionTokenUpdatePacket));
			}
		}
	}

	/*
	 * 保存登录信息
	 */
	private void saveLoginState() {
		// Writes LOGIN_TYPE first, since restoreLogin chooses the auto-login path from it.
		Log.e("zhangsan", "记住密码: " + PrefsCache.getDefault().getBoolean("REMENBER_CHECK"));
		PrefsCache.getDefault().putLoginType("LOGIN_TYPE", session.getLoginType());
		if (session.getLoginType() == LoginType.PHONE) {
			PrefsCache.getDefault().putString3("UNION_LOGIN_ID", "");
			PrefsCache.getDefault().putString3("UNION_ID", "");
			PrefsCache.getDefault().putString3("UNION_LOGIN_NAME", "");
			// The phone stored as brokerId is AES-encrypted through CryptoManager; autoLoginPhone
			// decrypts it with the same key bytes.
			PrefsCache.getDefault().putString3("PHONE_NUB", CryptoManager.getInstance().encryptAes(session.getBrokerId(), "!@#$%^&*()-++_`'".getBytes()));
			// Without the remember flag the password is blanked, so autoLoginPhone later finds it
			// empty and takes the logout path.
			if (PrefsCache.getDefault().getBoolean("REMENBER_CHECK"))
				PrefsCache.getDefault().putString3("PASSWORD", CryptoManager.getInstance().encryptAes(session.getPassword(), "!@#$%^&*()-++_`'"
						.getBytes()));
			else
				PrefsCache.getDefault().putString3("PASSWORD", "");
		} else {
			// Third-party saves clear the phone credentials and the remember flag so a later
			// restore cannot take the phone path.
			PrefsCache.getDefault().putBoolean3("REMENBER_CHECK", false);
			PrefsCache.getDefault().putString3("PHONE_NUB", "");
			PrefsCache.getDefault().putString3("PASSWORD", "");
			// The union ids are written only when both accountId and brokerId are non-null, so one
			// missing value leaves the earlier entries.
			if (null != session.getAccountId() && null != session.getBrokerId()) {
				PrefsCache.getDefault().putString3("UNION_LOGIN_ID", session.getAccountId());
				PrefsCache.getDefault().putString3("UNION_LOGIN_NAME", session.getBrokerId());
			}
			if (null != session.getUserName()) {
				PrefsCache.getDefault().putString3("UNION_ID", session.getUserName());
			}
			if (headUrl != null)
				PrefsCache.getDefault().putString3("UNION_HEAD_URL", headUrl);
		}
	}

	/*
	 * 退出登录
	 */
	private void handleLogoutUpdate(LogoutUpdate packet) {
		// Any code other than 0 or 300 is rewritten to 0 with a success text, e.g. 5 becomes 0.
		if (packet.getMsg() != 0 && packet.getMsg() != 300) {
			packet.setMsg(0);
			packet.setCode("退出登录成功");
		}
		// After the rewrite above this holds for every packet, so each logout reply clears the
		// session, posts a LogoutEvent and restarts the information service login.
		if (packet.getMsg() == 0 || packet.getMsg() == 300) {
			clearSession();
			EventDispatch.postIfRegistered(new EventDispatch.LogoutEvent(packet));
			Logger.info("UserService", "退出登录后重新请求资讯token");
			InformationService.getInstance().login();
		}
	}

	/**
	 * 检查手机号是否存在
	 */
	private void handleCheckPhone(CheckPhoneReplyPacket packet) {
		Logger.info("UserService", "phone isExist " + packet.getIsExist());
		// Only 1 counts as existing; any other value posts false, through the delayed post.
		boolean isExist = packet.getIsExist() == 1;
		EventDispatch.postDelayed(new EventDispatch.FlagEvent(isExist));
	}

	/*
	 * 构建会话
	 */
	private void setSession(String accountId, String userName, String password, String id, LoginType loginType) {
		// An existing session is reused and only these five fields overwritten, so the session id,
		// token and profile of the previous login remain until clearSession.
		if (null == session) {
			session = new TradeSession();
		}
		session.setAccountId(accountId);
		session.setUserName(userName);
		session.setPassword(password);
		session.setBrokerId(id);
		session.setLoginType(loginType);
	}

	public enum LoginAction {loginType, registerType}

	public enum LoginType {
		// 手机登录
		PHONE("mobel"), // QQ
		QQ("QQ"),
		// 微信
		WECHAT("weixin");

		LoginType(String name) {

		}
	}

	public interface LoginListener {
		void onStatus(String text);
	}

	/**
	 * Inner, not static, so each instance is bound to the manager that creates it.
	 */
	public class LoginResult {

		private boolean success;
		private String  message;

		public LoginResult(boolean success, String message) {
			this.success = success;
			this.message = message;
		}

		public boolean isSuccess() {
			return success;
		}

		public String getMessage() {
			return message;
		}

	}

	/**
	 * 按保存的登录类型自动登录
	 */
	public void restoreLogin() {
		// A missing saved type means no saved login, and nothing happens.
		LoginType loginType = PrefsCache.getDefault().getLoginType("LOGIN_TYPE");
		if (loginType != null) {
			switch (loginType) {
			case PHONE:
				autoLoginPhone();
				break;
			case WECHAT:
			case QQ:
				autoLoginUnion(loginType);
				break;
			default:
				Log.e("zhangsan", "未定义的登录类型....");
				break;
			}
		}
	}

	/*
	 * 自动登录电话账号
	 */
	private void autoLoginPhone() {
		String phone = PrefsCache.getDefault().getString("PHONE_NUB");
		String password = PrefsCache.getDefault().getString("PASSWORD");
		boolean rememberPassword = PrefsCache.getDefault().getBoolean("REMENBER_CHECK");
		// Missing phone or password runs a local logout with code 300, which clears the session
		// and saved keys and posts a LogoutEvent.
		if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
			LogoutUpdate logoutUpdate = new LogoutUpdate();
			logoutUpdate.setMsg(300);
			logoutUpdate.setCode("自动登录失败，未保存密码");
			handleLogoutUpdate(logoutUpdate);
			return;
		}
		// Decrypts with the same key bytes saveLoginState used, then trims the results.
		phone = CryptoManager.getInstance().decryptAes(phone, "!@#$%^&*()-++_`'".getBytes()).trim();
		password = CryptoManager.getInstance().decryptAes(password, "!@#$%^&*()-++_`'".getBytes()).trim();
		// Logs in only when remember-password is set; otherwise the decrypted values go unused.
		if (rememberPassword)
			phoneLogin(phone, password);
	}

	/*
	 * 自动登录第三方账号
	 */
	private void autoLoginUnion(LoginType loginType) {
		String unionLoginId = PrefsCache.getDefault().getString("UNION_LOGIN_ID");
		String unionLoginName = PrefsCache.getDefault().getString("UNION_LOGIN_NAME");
		String unionId = PrefsCache.getDefault().getString("UNION_ID");
		// Needs both the saved open id and display name; the union id defaults to "" when absent.
		if (unionLoginId == null || unionLoginId.isEmpty() || unionLoginName == null || unionLoginName.isEmpty())
			return;
		if (unionId == null)
			unionId = "";
		thirdPartyLogin(unionId, unionLoginId, "", unionLoginName, "", "", loginType, PrefsCache.getDefault().getString("UNION_HEAD_URL"));
	}

	/*
	 * 判断账号是否登录
	 */
	public boolean isLoggedIn() {
		// True only after a token reply with an account id set connected; false with no session.
		return session != null ? session.isConnected() : false;
	}

	/*
	 * 获取当前登录的用户昵称
	 */
	public String getUserName() {
		// Falls back to a fixed default nickname when no profile or name has arrived.
		if (session != null && session.getUserProfile() != null && session.getUserProfile().getUser_name() != null)
			return session.getUserProfile().getUser_name();
		else
			return "云帆用户";
	}

	/*
	 * 获取当前登录用户的ID
	 */
	public String getUserId() {
		if (session != null && session.getUserProfile() != null && session.getUserProfile().getUser_id() != null)
			return session.getUserProfile().getUser_id();
		else
			return null;
	}

	/*
	 * 获取绑定手机
	 */
	public String getBindPhone() {
		if (session != null && session.getUserProfile() != null && !TextUtils.isEmpty(session.getUserProfile().getBindPhone()))
			return session.getUserProfile().getBindPhone();
		else
			return null;
	}

	/**
	 * Returns the session id from the token reply, not session.getToken(), which holds the account
	 * id.
	 */
	public String getToken() {
		if (session != null && session.getSessionId() != null)
			return session.getSessionId();
		else
			return null;
	}

	public String getUserImg() {
		if (session != null && session.getUserProfile() != null && session.getUserProfile().getUserimg() != null)
			return session.getUserProfile().getUserimg();
		else
			return null;
	}

	/**
	 * Resets the trade login session, drops the session and removes every saved login key, so
	 * restoreLogin then finds no LOGIN_TYPE and does nothing.
	 */
	private void clearSession() {
		TradeLoginService.getInstance().resetSession();
		session = null;
		PrefsCache.getDefault().getBoolean("FAST_USER_APP_CHECK");
		PrefsCache.getDefault().remove("LOGIN_TYPE");
		PrefsCache.getDefault().remove("MODIFY_USER_IMAGE_FLAG");
		PrefsCache.getDefault().remove("PHONE_NUB");
		PrefsCache.getDefault().remove("PASSWORD");
		PrefsCache.getDefault().remove("REMENBER_CHECK");
		PrefsCache.getDefault().remove("TOKEN_DATA");
		PrefsCache.getDefault().remove("UNION_LOGIN_ID");
		PrefsCache.getDefault().remove("UNION_LOGIN_NAME");
		PrefsCache.getDefault().remove("UNION_ID");
		PrefsCache.getDefault().remove("UNION_HEAD_URL");
	}

}
