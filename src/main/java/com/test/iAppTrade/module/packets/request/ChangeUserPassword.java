/*
 * Login-password change request of packet type 2019, carrying user, orgpwd and pwd strings that
 * are set through setters after construction and stay null until then.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * 修改登录密码
 */
public class ChangeUserPassword extends BasePacket {
	private String user;
	private String orgpwd;
	private String pwd;
	/**
	 * is_verified is a plain int, so it reads 0 when it is never set.
	 */
	private int is_verified;
	/**
	 * 构造方法
	 */
	public ChangeUserPassword() {
		super();
		setPt(2019);
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getOrgpwd() {
		return orgpwd;
	}
	public void setOrgpwd(String orgpwd) {
		this.orgpwd = orgpwd;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public int getIs_verified() {
		return is_verified;
	}
	public void setIs_verified(int is_verified) {
		this.is_verified = is_verified;
	}
	
	
}
